/*
 * Shows an expandable list with one group holding one child, and answers a tap on the child at
 * position 0 with a dialog that offers three external links. SetStandardGroups builds the groups
 * from parallel arrays, and the adapter binds them to the list. MyOnChildClickListener calls
 * dialogSelector, which turns the chosen dialog row into an ACTION_VIEW intent.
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

public class MainUtilsServersActivity extends AdmobHelperGaldaren {

	private ExpandableListView ExpandList;
	private ArrayList<UtilGroup> ExpListItems;
	private UtilExpandableListAdapter ExpAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_utils_servers);
		adMobGaldaren();
		
		ExpandList = (ExpandableListView) findViewById(R.id.utils_exp_list);
		ExpListItems = SetStandardGroups();
		ExpAdapter = new UtilExpandableListAdapter(
		MainUtilsServersActivity.this, ExpListItems);

		ExpandList.setAdapter(ExpAdapter);
		
		ExpandList.setOnChildClickListener( new MyOnChildClickListener());
	}
	
	/**
	 * The group position is ignored, so childPosition 0 in any group opens the same dialog.
	 * Returning false reports the click as not handled.
	 */
	private class MyOnChildClickListener implements ExpandableListView.OnChildClickListener {		
		
		@Override
		public boolean onChildClick(ExpandableListView parent,
				View v, int groupPosition, int childPosition,
				long id) {
			Log.i("servers", childPosition + " - " + id);
			
			if(childPosition==0){
				dialogSelector("http://unturned-servers.net/", "https://twitter.com/unturned_", "https://www.facebook.com/servers.unturned");
			}
			return false;
		}

	}

	public ArrayList<UtilGroup> SetStandardGroups() {
		// The arrays are parallel: group_names sets the group count, while country_names and
		// Images need at least as many entries as there are groups, because j indexes them.
		String group_names[] = { "UNTURNED-SERVER.NET", };

		String country_names[] = { getResources().getString(
				R.string.utils_tex_server_usnet_child), };

		int Images[] = { R.drawable.ic_listforge, };

		int group_images[] = { R.drawable.ic_listforge, };

		ArrayList<UtilGroup> list = new ArrayList<UtilGroup>();
		ArrayList<UtilChild> ch_list;

		// j is never reset. The first group takes child 0 and size grows to 2, so a second group
		// would take only child 1; with one group the result is one group with one child.
		int size = 1, j = 0;

		for (String group_name : group_names) {
			UtilGroup gru = new UtilGroup();
			gru.setName(group_name);

			ch_list = new ArrayList<UtilChild>();
			// Each image is set in turn, so the group keeps the last entry in group_images.
			for (int group_image : group_images) {
				gru.setImage(group_image);
			}
			for (; j < size; j++) {
				UtilChild ch = new UtilChild();
				ch.setName(country_names[j]);
				ch.setImage(Images[j]);
				ch_list.add(ch);
			}
			gru.setItems(ch_list);
			list.add(gru);
			size = size + 1;
		}
		return list;
	}
	
	/**
	 * Each choice builds an ACTION_VIEW intent for the matching address, and a which outside 0 to
	 * 2 opens nothing.
	 */
	public void dialogSelector(final String urlWeb, final String urlTwitter, final String urlFacebook) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The "which" index follows the order of utils_array_servers_dialog_selector: web, Twitter,
		// Facebook.
		builder.setItems(R.array.utils_array_servers_dialog_selector, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Uri uriUrl = Uri.parse(urlWeb);
					Intent cargarServers = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(cargarServers);
				}
				else if(which==1){
					Uri uriUrl = Uri.parse(urlTwitter);
					Intent cargarServers = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(cargarServers);
				}
	
				else if(which==2){
					Uri uriUrl = Uri.parse(urlFacebook);
					Intent cargarServers = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(cargarServers);
				}
			}
		}).create().show();
	}

}
