/*
 * Shows an expandable list of two groups of Steam links and opens the tapped link in whatever app
 * handles a view intent. onCreate builds the group data with SetStandardGroups, hands it to
 * UtilExpandableListAdapter and then maps each (group, child) position pair to a fixed URL in the
 * child-click listener. Those positions are only right while SetStandardGroups keeps adding groups
 * and children in its current order. dialogSelector offers a choice of three URLs through a list
 * dialog.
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

import java.util.ArrayList;

public class MainUtilsSteamActivity extends AdmobHelperGaldaren {
	
	/**
	 * Filled once in onCreate; the adapter reads ExpListItems, so the list must exist before
	 * setAdapter is called.
	 */
	private ExpandableListView ExpandList;
	private ArrayList<UtilGroup> ExpListItems;
	private UtilExpandableListAdapter ExpAdapter;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout has to be set first, since findViewById below only finds views in the
			// current content view and returns null otherwise.
			setContentView(R.layout.activity_main_utils_steam);
			
			//ADMOB
			adMobGaldaren();
			
			//EXPANDABLE LIST
			ExpandList = (ExpandableListView) findViewById(R.id.utils_exp_list);
			// Data is built before the adapter is created, because the adapter is given this list
			// at construction.
			ExpListItems = SetStandardGroups();
			ExpAdapter = new UtilExpandableListAdapter(MainUtilsSteamActivity.this, ExpListItems);
			ExpandList.setAdapter(ExpAdapter);
			
			ExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
						long id) {
					Log.i("servers", childPosition + " - " + id);
					
					// Positions are zero-based and follow SetStandardGroups: group 0 is the first
					// group added and child 1 its second child. For example, tapping the second
					// row under the second group gives (1, 1) and opens the games page.
					if(groupPosition == 0 && childPosition == 0){
						Uri uriUrl = Uri.parse("http://steamcommunity.com/groups/example-group-esp");
						Intent cargarSteam = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarSteam);
					}
					if(groupPosition == 0 && childPosition == 1){
						Uri uriUrl = Uri.parse("http://steamcommunity.com/groups/example-player-one");
						Intent cargarSteam = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarSteam);
					}
					if(groupPosition == 1 && childPosition == 0){
						Uri uriUrl = Uri.parse("http://steamcommunity.com/groups/example-group-eng");
						Intent cargarSteam = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarSteam);
					}
					if(groupPosition == 1 && childPosition == 1){
						Uri uriUrl = Uri.parse("http://steamcommunity.com/games/304930");
						Intent cargarSteam = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(cargarSteam);
					}
					// Returning false tells the list the click was not consumed, so its default
					// handling still runs.
					return false;
				}
			});
		}

		/**
		 * Builds a new list on each call from string and drawable resources, and gives each group
		 * its own child list. The order of the add calls sets the positions that the click
		 * listener tests.
		 */
		public ArrayList<UtilGroup> SetStandardGroups() {
				ArrayList<UtilGroup> list = new ArrayList<UtilGroup>();
				ArrayList<UtilChild> ch_list;
				
				UtilGroup gru1 = new UtilGroup();
				UtilChild ch1_1 = new UtilChild();
				ch_list = new ArrayList<UtilChild>();
				gru1.setName(getResources().getString(R.string.utils_tex_steam_group_esp));
				gru1.setImage(R.drawable.ic_steam);
				ch1_1.setName(getResources().getString(R.string.utils_tex_steam_group_esp_child_1));
				ch1_1.setImage(R.drawable.ic_icon_unt_galdaren);
				ch_list.add(ch1_1);
				UtilChild ch1_2 = new UtilChild();
				ch1_2.setName(getResources().getString(R.string.utils_tex_steam_group_esp_child_2));
				ch1_2.setImage(R.drawable.ic_youtube_buckfer);
				ch_list.add(ch1_2);
				gru1.setItems(ch_list);
				list.add(gru1);
				
				UtilGroup gru2 = new UtilGroup();
				gru2.setName(getResources().getString(R.string.utils_tex_steam_group_eng));
				gru2.setImage(R.drawable.ic_steam);
				ArrayList<UtilChild> ch_list_2 = new ArrayList<UtilChild>();
				UtilChild ch2_1 = new UtilChild();
				ch2_1.setName(getResources().getString(R.string.utils_tex_steam_group_eng_child_1));
				ch2_1.setImage(R.drawable.ic_icon_unt_galdaren);
				ch_list_2.add(ch2_1);
				UtilChild ch2_2 = new UtilChild();
				ch2_2.setName(getResources().getString(R.string.utils_tex_steam_group_eng_child_2));
				ch2_2.setImage(R.drawable.ic_unturned_official);
				ch_list_2.add(ch2_2);
				gru2.setItems(ch_list_2);
				list.add(gru2);      

				return list;
		}
		
		/**
		 * Shows a list dialog whose rows come from the string array resource. The zero-based index
		 * of the tapped row selects the URL: 0 for YouTube, 1 for Twitter, 2 for Facebook, and any
		 * higher index does nothing. The parameters are final so the anonymous listener can
		 * capture them.
		 */
		public void dialogSelector(final String urlYoutube, final String urlTwitter, final String urlFacebook){
			AlertDialog.Builder builder = new AlertDialog.Builder(MainUtilsSteamActivity.this);
			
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
			// The dialog is built and shown at once; the listener runs later, on a tap.
			builder.create().show();
		}

}
