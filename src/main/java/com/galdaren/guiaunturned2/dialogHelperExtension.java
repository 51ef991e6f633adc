/*
 * Gives views a touch highlight and checks whether an item name appears in the main table. The
 * three touch methods attach a listener that sets a pressed background on ACTION_DOWN and a
 * resting one on ACTION_UP or ACTION_CANCEL, leaving ACTION_MOVE alone. They differ only in the
 * resting color and the view type. The two check methods open AdaptadorDB, scan every row and
 * close it again. No method reads the stored activity or context, so the constructor chosen does
 * not change any result.
 */
package com.galdaren.guiaunturned2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class dialogHelperExtension {

	/**
	 * Each constructor fills only the fields it receives; the other fields stay null.
	 */
	private Activity activity;
	private Context context;

	public dialogHelperExtension(Activity act) {
		this.activity = act;
	}

	public dialogHelperExtension(Context ctx) {
		this.context = ctx;
	}

	public dialogHelperExtension(Activity act, Context ctx) {
		this.activity = act;
		this.context = ctx;
	}

	@SuppressWarnings("unused")
	public dialogHelperExtension() {

	}

	/**
	 * The listener returns false, so the event is not consumed and the view's own click handling
	 * still runs after the color change.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void textViewCustom(final TextView tv) {
		tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tv.setBackgroundColor(Color.parseColor("#8050a2ff"));
					break;
				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
					tv.setBackgroundColor(Color.parseColor("#00ffffff"));
					break;
				case MotionEvent.ACTION_UP:
					tv.setBackgroundColor(Color.parseColor("#00ffffff"));
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Same press feedback as textViewCustom, but with a different resting color after release or
	 * cancel.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void textViewCustom01(final TextView tv) {
		tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tv.setBackgroundColor(Color.parseColor("#8050a2ff"));
					break;
				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
					tv.setBackgroundColor(Color.parseColor("#30000000"));
					break;
				case MotionEvent.ACTION_UP:
					tv.setBackgroundColor(Color.parseColor("#30000000"));
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Same press feedback applied to a LinearLayout, with its own resting color.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void LinearLayoutCustom(final LinearLayout linearLayout) {
		linearLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					linearLayout.setBackgroundColor(Color
							.parseColor("#8050a2ff"));
					break;
				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
					linearLayout
							.setBackgroundColor(Color.parseColor("#30ffffff"));
					break;
				case MotionEvent.ACTION_UP:
					linearLayout
							.setBackgroundColor(Color.parseColor("#30ffffff"));
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Returns true if any row holds item in column 6, 8, 10 or 12, ignoring case. The scan
	 * continues to the last row even after a match, and an empty table gives false.
	 */
	public boolean thereAreItems(Activity act, String item) {

		boolean thereAreItems = false;
		String name;

		ArrayList<String> provList = new ArrayList<String>();

		AdaptadorDB db = new AdaptadorDB(act);
		db.abrir();

		Cursor c = db.obtenerTodosLosDatos();
		if (c.moveToFirst()) {
			do {

				name = c.getString(1);
				Log.v("CRAFT", name);

				if ((c.getString(6).equalsIgnoreCase(item) || c.getString(8)
						.equalsIgnoreCase(item)

						|| c.getString(10).equalsIgnoreCase(item) || c
								.getString(12).equalsIgnoreCase(item))
						&& !provList.contains(c.getString(1))) {

					thereAreItems = true;

				}

			} while (c.moveToNext());
		}

		c.close();
		db.cerrar();
		return thereAreItems;

	}

	/**
	 * Applies the same four-column test as thereAreItems, but checks column 2 instead of column 1
	 * against provList.
	 */
	public boolean thereAreItemsCraft(Activity act, String item) {

		boolean thereAreItems = false;
		String name;

		ArrayList<String> provList = new ArrayList<String>();

		AdaptadorDB db = new AdaptadorDB(act);
		db.abrir();

		Cursor c = db.obtenerTodosLosDatos();
		if (c.moveToFirst()) {
			do {

				name = c.getString(1);
				Log.v("CRAFT", name);

				if ((c.getString(6).equalsIgnoreCase(item) || c.getString(8)
						.equalsIgnoreCase(item)

						|| c.getString(10).equalsIgnoreCase(item) || c
								.getString(12).equalsIgnoreCase(item))
						&& !provList.contains(c.getString(2))) {

					thereAreItems = true;

				}

			} while (c.moveToNext());
		}

		c.close();
		db.cerrar();
		return thereAreItems;

	}

}
