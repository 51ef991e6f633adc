/*
 * Downloads a Steam news page with Jsoup in an AsyncTask each time the activity resumes, then
 * lists its headlines. doInBackground fills two lists from each div.headline: items, which holds
 * the "title / date" rows for the adapter, and provList, which holds each headline's link. Both
 * are appended in the same loop, so a row's position is used to look up its link. onPostExecute
 * closes the progress dialog and binds items to the ListView. Tapping a row opens its link with a
 * view intent.
 */
package com.galdaren.guiaunturned2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Notices extends AdmobHelperGaldaren {

	private ProgressDialog mProgressDialog;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private ListView lv;
	private TextView tv;
	public String titu;
	private AdaptadorDB db;
	private helperItemTraductor hIt;
	private String http;
	private ArrayList <String> provList;
	private AdaptadorDBHelper dbh;
	protected CraftListAdapter adapter;
	/**
	 * The page that is scraped; inside the headline loop a local url variable hides this field.
	 */
	private final String url = "http://store.steampowered.com/news/?appids=304930";
	private ArrayList<CraftList> items;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);
		
		//TITULO
		setTitle("NOTICIAS");
		tv = (TextView) findViewById(R.id.tv_item_tittle);
		tv.setText(getResources().getString(R.string.news_item_tittle));
		
		db = new AdaptadorDB(Notices.this);
		dbh = new AdaptadorDBHelper(Notices.this);
		hIt = new helperItemTraductor();
		
		//LISTVIEW
		lv = (ListView) findViewById(R.id.lv_item);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("ELEGIDO", "pos: " + position + "\nPOS ADAP: " + lv.getAdapter().getItemId(position) + "\n OTRO: " + "\nMod Mia: " + provList.get(position));
                // provList is only set by the download task, which adds one link per headline in
                // the same loop that builds the rows.
                cargarWebNoticias(provList.get(position));
			}
		});
        
        adMobGaldaren();
	}
	
	//CARGAR WEB
	public void cargarWebNoticias(String url){
		Uri uriUrl = Uri.parse(url);
		Intent cargarWeb = new Intent(android.content.Intent.ACTION_VIEW, uriUrl);
		startActivity(cargarWeb);
	}
	
	private void loadList() {
        
        adapter = new CraftListAdapter(Notices.this, items);
        lv.setAdapter(adapter);
    }
	
    @Override
    public void onResume() {
        super.onResume();
        db = new AdaptadorDB(Notices.this);
        
        try {
            // Runs on every resume, so returning to this screen downloads the page and rebuilds
            // the list again.
            new getWeb().execute();

        } catch (Exception e) {

        }

    }

    /**
     * A download may still be running when the screen goes, e.g. on rotation; its dialog goes too.
     */
    @Override
    public void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
    
  //Descarga las noticias de Steam y las muestra en la lista
  	private class getWeb extends AsyncTask<Void, Void, Void> {
  		
  		
  		@Override
  		protected void onPreExecute() {
  			super.onPreExecute();
  			// Not cancelable, so the user waits until onPostExecute dismisses it.
  			mProgressDialog = new ProgressDialog(Notices.this);
  			mProgressDialog.setTitle(getResources().getString(R.string.news_dialog_item_tittle));
  			mProgressDialog.setMessage(getResources().getString(R.string.news_dialog_item_msg));
  			mProgressDialog.setIndeterminate(false);
  			mProgressDialog.setCancelable(false);
  			mProgressDialog.show();
  		}

  		@Override
  		protected Void doInBackground(Void... params) {
  			// New lists are made on each run; the UI thread reads them in onPostExecute, after
  			// this method returns.
  			items = new ArrayList<CraftList>();
  			provList = new ArrayList<String>();
  			try {
  				//Connect to the website
  				Document document = Jsoup.connect(url)
  				        .userAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10")
  				        .get();

  				// Each matching headline div becomes one entry. text() joins the text of all
  				// matching descendants, and attr returns the href of the first anchor that has
  				// one, or an empty string if none has it.
  				Elements heads = document.select("div.headline");

  				int id = 0;
  				//iterate each headline div
  				for (Element head : heads) {
  					Log.i("date", head.getElementsByClass("date").text());
  					Log.i("posttitle", head.getElementsByClass("posttitle").text());
  					Log.i("posttitle_A", head.getElementsByTag("a").attr("href"));
  					String date = head.getElementsByClass("date").text();
  					String posttitle = head.getElementsByClass("posttitle").text();
  					String url = head.getElementsByTag("a").attr("href");
  					// Numbering starts at 1 for the first headline.
  					id++;
  					
  					// We add the link to the List :
  					provList.add(url);
  					try{
  					items.add(new CraftList(id, posttitle+" / "+date, url, "drawable/ic_news_2"));
  					} catch(Exception e){
  						
  					}
  				}
  			} catch (IOException e) {
  				// On a network or parse failure the lists keep whatever was read so far, possibly
  				// nothing, and that is what the list shows.
  				e.printStackTrace();
  			}
  			return null;
  		}

  		@Override
  		protected void onPostExecute(Void result) {
  			mProgressDialog.dismiss();
  			// Runs on the UI thread, so the adapter can be bound here safely after the download.
  			loadList();
  		}
  	}
}
