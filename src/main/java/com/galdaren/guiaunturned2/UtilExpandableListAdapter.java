/*
 * Feeds an expandable list from a list of UtilGroup objects, each a row with a name and an image
 * plus its own list of UtilChild rows. Group and child positions index straight into those lists.
 * Groups and children are drawn by the same helper, since a UtilGroup is itself a UtilChild; only
 * the layout differs. Ids are plain positions: within the group list for groups, and within one
 * group for children.
 */
package com.galdaren.guiaunturned2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adaptador de las listas expandibles de servidores, YouTube y Steam.
 */
public class UtilExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<UtilGroup> groups;

	public UtilExpandableListAdapter(Context context, ArrayList<UtilGroup> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Both positions must be in range, and the group's item list must have been set with
		// setItems, or there is no list to read.
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart in every group, so the first child of each group has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		// The cast always holds, because getChild returns an element of an ArrayList<UtilChild>.
		return fillRow(view, parent, R.layout.util_child_row, (UtilChild) getChild(groupPosition, childPosition));
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This has the same precondition as getChild: the group's item list must be set.
		return groups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		return fillRow(view, parent, R.layout.util_group_row, groups.get(groupPosition));
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	// Los hijos deben ser seleccionables para que las pantallas reciban onChildClick.
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * A recycled view is reused as it is, so both layouts must have util_row_name and
	 * util_row_image. The image value is taken as a resource id and set directly.
	 */
	private View fillRow(View view, ViewGroup parent, int layout, UtilChild row) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) view.findViewById(R.id.util_row_name)).setText(row.getName());
		((ImageView) view.findViewById(R.id.util_row_image)).setImageResource(row.getImage());
		return view;
	}
}
