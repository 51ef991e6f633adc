/*
 * Loads the recent posts of a profile page into a list and lets the user open the first link found
 * in a post. onCreate prepares the header and the list, then runs getWeb. Its steps are a
 * non-cancelable progress dialog in onPreExecute, a Jsoup fetch and parse into items and provList
 * in doInBackground, and dismissal plus loadList in onPostExecute. A tapped row stores its link in
 * the shared http field, which the dialog built by twitterDialog reads when the view button is
 * pressed.
 */
package com.galdaren.guiaunturned2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NoticesTwitterGaldaren extends AdmobHelperGaldaren
{

	/**
	 * List rows, replaced by every fetch and handed to the adapter in loadList.
	 */
	private ArrayList<CraftList> items;
	private AdaptadorDB db;
	private ListView lv;
	private TextView tv;
	private helperItemTraductor hIt;

	public String titu;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private ProgressDialog mProgressDialog;
	private AdaptadorDBHelper dbh;
	protected CraftListAdapter adapter;

	/**
	 * Text of each matched post in the same order as items, so the tapped position selects the
	 * right post.
	 */
	private ArrayList<String> provList;

	/**
	 * Link of the last tapped post; "00" stands for no link because it contains no scheme, so the
	 * view button shows a toast.
	 */
	private String http = "00";
	private final String url = "https://twitter.com/appmaker_news";
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);

		dialogHelperExtension dbe = new dialogHelperExtension(this);
		setTitle("TWITTER");
		tv = (TextView) findViewById(R.id.tv_item_tittle);
		tv.setText(getResources().getString(R.string.notice_twitter_tittle_neo));
		tv.setTextSize(26f);
		tv.setTextColor(Color.parseColor("#ffffff"));
		tv.setGravity(Gravity.CENTER);

		// Tapping the header opens the profile page in the app that handles web links.
		tv.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String twit = "https://twitter.com/appmaker_news/";
				Uri uriUrl = Uri.parse(twit);
				Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);
				startActivity(cargarWeb);
			}
		});

		dbe.textViewCustom(tv);

		db = new AdaptadorDB(this);

		lv = (ListView) findViewById(R.id.lv_item);

		lv.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Log.i("ELEGIDO", "pos: " + position + "\nPOS ADAP: " + "\n" + "Mod Mia: " + provList.get(position));

				// Forget the link of a previously opened tweet
				http = "00";

				if ((provList.get(position).contains("http://")) || (provList.get(position).contains("https://")))
				{
					int start = provList.get(position).indexOf("http");
					http = provList.get(position).substring(start);
					http = http.replaceAll("\\s", "|");
					int end = http.indexOf("|");
					Log.i("index", start + " - " + end);

					// If nothing follows the link, end is -1 and substring throws; the catch
					// leaves the full tail in http.
					try
					{
						http = http.substring(0, end);
					}
					catch (Exception e)
					{
					}

					Log.v("http", http);
				}
				// The dialog shows the full post text, and http already holds this post's link
				// when it is built.
				twitterDialog(provList.get(position)).show();
			}
		});

		// Failures while starting the task are swallowed, so onCreate goes on to its last call.
		try
		{
			new getWeb().execute();
		}
		catch (Exception e)
		{
		}
		
		adMobGaldaren();
	}

	public void cargarWebNoticias(String url)
	{
		Uri uriUrl = Uri.parse(url);
		Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(cargarWeb);
		// Back to the no-link value until another tap stores a new link.
		http = "00";
	}

	/**
	 * Returns an unshown builder whose message is the post text. The view button reads http only
	 * when pressed, opening it via cargarWebNoticias or showing a toast when it has no scheme.
	 * Either button then cancels the dialog.
	 */
	public AlertDialog.Builder twitterDialog(String msg)
	{		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setTitle(getResources().getString(R.string.notice_twitter_btn_tittle)).setPositiveButton(getResources().getString(R.string.notice_twitter_btn_see), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				if ((http.contains("http://")) || (http.contains("https://")))
				{
					cargarWebNoticias(http);
				}
				else
				{
					Toast.makeText(NoticesTwitterGaldaren.this, getResources().getString(R.string.notice_twitter_btn_nourl), Toast.LENGTH_SHORT).show();
				}
				dialog.cancel();
			}
		}).setNegativeButton(getResources().getString(R.string.notice_twitter_btn_close), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});
		return builder;
	}

	/**
	 * Called on the main thread from onPostExecute; each call binds a new adapter over the current
	 * items.
	 */
	private void loadList()
	{
		adapter = new CraftListAdapter(this, items);
		lv.setAdapter(adapter);
	}

	public void onResume()
	{
		super.onResume();
		// Resume recreates only the database helper and leaves the list as it is.
		db = new AdaptadorDB(this);
	}

	/**
	 * A download may still be running when the screen goes, e.g. on rotation; its dialog goes too.
	 */
	@Override
	public void onDestroy()
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private class getWeb extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create a progressbar
			mProgressDialog = new ProgressDialog(NoticesTwitterGaldaren.this);
			// Set progressbar title
			mProgressDialog.setTitle(getResources().getString(R.string.news_dialog_item_tittle));
			// Set progressbar message
			mProgressDialog.setMessage(getResources().getString(R.string.news_dialog_item_msg));
			mProgressDialog.setIndeterminate(false);
			// Cannot be cancelled by the user; only onPostExecute or onDestroy dismiss it.
			mProgressDialog.setCancelable(false);
			// Show progressbar
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// New lists are made on the worker thread before parsing, and the main thread reads
			// them only in onPostExecute.
			items = new ArrayList<CraftList>();
			provList = new ArrayList<String>();

			int id = 0;

			try
			{
				// Downloads and parses the page with a fixed browser user agent; network or HTTP
				// errors throw IOException.
				Document document = Jsoup.connect(url).userAgent("Mozilla/5.0 (Macintosh; U; Intel Mac OS X; de-de) AppleWebKit/523.10.3 (KHTML, like Gecko) Version/3.0.4 Safari/523.10").get();

				Elements heads2 = document.getElementsByTag("p");
				for (Element head : heads2)
				{
					Log.i("LOL-T0", head.attr("dir=ltr"));
					Log.i("LOL-T1", head.attr("ltr"));
					Log.i("LOL-T2", head.attr("ProfileTweet-text js-tweet-text u-dir"));
					Log.i("LOL-TA", head.attributes().toString());
					Log.i("LOL", head.text());

					// A paragraph counts as a post only if its serialized attributes contain this
					// class string; other paragraphs are just logged. Ids count up from 1.
					if (head.attributes().toString().contains("ProfileTweet-text js-tweet-text u-dir"))
					{
						id = id + 1;

						provList.add(head.text());
						items.add(new CraftList(id, head.text(), url, "drawable/ic_icon_twitter"));
					}
				}
			}
			catch (IOException e)
			{
				// After a failure the lists hold what was added so far, possibly nothing, and that
				// is shown.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			mProgressDialog.dismiss();
			loadList();
		}
	}
}
