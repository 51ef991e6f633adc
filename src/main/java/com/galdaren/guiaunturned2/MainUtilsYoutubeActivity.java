/*
 * Shows an expandable list of two groups of content creators and, on a tap, lets the user pick one
 * of three social links for that creator. onCreate builds the groups with SetStandardGroups and
 * binds them through UtilExpandableListAdapter. The child-click listener maps each (group, child)
 * position to a fixed set of YouTube, Twitter and Facebook URLs and passes them to dialogSelector,
 * which shows the choice and opens the selected URL with a view intent. The positions tested in
 * the listener only match while SetStandardGroups keeps its current order of groups and children.
 */
package com.galdaren.guiaunturned2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainUtilsYoutubeActivity extends AdmobHelperGaldaren {
	
	/**
	 * Set once in onCreate; ExpListItems must be filled before the adapter is created, because the
	 * adapter takes it at construction.
	 */
	private ExpandableListView ExpandList;
	private ArrayList<UtilGroup> ExpListItems;
	private UtilExpandableListAdapter ExpAdapter;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Set before findViewById, which only searches the current content view.
			setContentView(R.layout.activity_main_utils_youtube);
			
			//ADMOB
			adMobGaldaren();
			
			//EXPANDABLE LIST
			ExpandList = (ExpandableListView) findViewById(R.id.utils_exp_list);
			ExpListItems = SetStandardGroups();
			ExpAdapter = new UtilExpandableListAdapter(MainUtilsYoutubeActivity.this, ExpListItems);
			ExpandList.setAdapter(ExpAdapter);
			
			ExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
						long id) {
					Log.i("servers", childPosition + " - " + id);
					
					// Positions are zero-based in the order SetStandardGroups adds items. For
					// example, the first child of the second group is (1, 0) and gets the third
					// set of links.
					if(groupPosition == 0 && childPosition == 0){
						String urlYoutube = "https://www.youtube.com/playlist?list=EXAMPLE_LIST_ONE";
						String urlTwitter = "https://twitter.com/example_player_one";
						String urlFacebook = "https://www.facebook.com/example.player.one";
						// Nothing opens yet; the dialog decides which of the three URLs is
						// launched.
						dialogSelector(urlYoutube, urlTwitter, urlFacebook);
					}
					if(groupPosition == 0 && childPosition == 1){
						String urlYoutube = "https://www.youtube.com/watch?v=EXAMPLE_VIDEO_TWO&list=EXAMPLE_LIST_TWO";
						String urlTwitter = "https://twitter.com/example_player_two";
						String urlFacebook = "https://www.facebook.com/example.player.two";
						dialogSelector(urlYoutube, urlTwitter, urlFacebook);
					}
					if(groupPosition == 1 && childPosition == 0){
						String urlYoutube = "https://www.youtube.com/watch?v=EXAMPLE_VIDEO_THREE&list=EXAMPLE_LIST_THREE";
						String urlTwitter = "https://twitter.com/example_player_three";
						String urlFacebook = "https://www.facebook.com/example.player.three";
						dialogSelector(urlYoutube, urlTwitter, urlFacebook);
					}
					// This row has no links, so it only shows a short toast instead of the dialog.
					if(groupPosition == 1 && childPosition == 1){
						Toast.makeText(MainUtilsYoutubeActivity.this, "No unturned English Guides, send mail if you have one.", Toast.LENGTH_SHORT).show();
					}
					// Returning false reports the click as not consumed.
					return false;
				}
			});
		}

		/**
		 * Builds a new list on each call from string and drawable resources, and gives each group
		 * its own child list. The click listener relies on the order of the add calls here.
		 */
		public ArrayList<UtilGroup> SetStandardGroups() {
				ArrayList<UtilGroup> list = new ArrayList<UtilGroup>();
				ArrayList<UtilChild> ch_list;
				
				UtilGroup gru1 = new UtilGroup();
				UtilChild ch1_1 = new UtilChild();
				ch_list = new ArrayList<UtilChild>();
				gru1.setName(getResources().getString(R.string.utils_tex_youtube_group_esp));
				gru1.setImage(R.drawable.ic_youtube);
				ch1_1.setName(getResources().getString(R.string.utils_tex_youtube_group_esp_child_1));
				ch1_1.setImage(R.drawable.ic_youtube_buckfer);
				ch_list.add(ch1_1);
				UtilChild ch1_2 = new UtilChild();
				ch1_2.setName(getResources().getString(R.string.utils_tex_youtube_group_esp_child_2));
				ch1_2.setImage(R.drawable.ic_youtube_val);
				ch_list.add(ch1_2);
				gru1.setItems(ch_list);
				list.add(gru1);
				
				UtilGroup gru2 = new UtilGroup();
				gru2.setName(getResources().getString(R.string.utils_tex_youtube_group_eng));
				gru2.setImage(R.drawable.ic_youtube);
				ArrayList<UtilChild> ch_list_2 = new ArrayList<UtilChild>();
				UtilChild ch2_1 = new UtilChild();
				ch2_1.setName(getResources().getString(R.string.utils_tex_youtube_group_eng_child_1));
				ch2_1.setImage(R.drawable.ic_entak);
				ch_list_2.add(ch2_1);
				UtilChild ch2_2 = new UtilChild();
				ch2_2.setName(getResources().getString(R.string.utils_tex_youtube_group_eng_child_2));
				ch2_2.setImage(R.drawable.ic_youtube);
				ch_list_2.add(ch2_2);
				gru2.setItems(ch_list_2);
				list.add(gru2);      

				return list;
		}
		
		/**
		 * Shows a list dialog whose rows come from the string array resource. The zero-based index
		 * of the tapped row selects the URL: 0 for YouTube, 1 for Twitter, 2 for Facebook, and any
		 * other index does nothing. The parameters are final so the anonymous listener can read
		 * them after this method returns.
		 */
		public void dialogSelector(final String urlYoutube, final String urlTwitter, final String urlFacebook){
			AlertDialog.Builder builder = new AlertDialog.Builder(MainUtilsYoutubeActivity.this);
			
			builder.setItems(R.array.utils_array_youtube_dialog_selector, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					if(which == 0){
						Uri uriUrl = Uri.parse(urlYoutube);
						Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarServers);
					} else if(which == 1){
						Uri uriUrl = Uri.parse(urlTwitter);
						Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarServers);
					} else if (which == 2){
						Uri uriUrl = Uri.parse(urlFacebook);
						Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarServers);
					}
				}
			});
			// Shown right away; the listener fires later, on a tap.
			builder.create().show();
		}

}
