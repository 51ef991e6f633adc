/*
 * Robolectric tests that go from the all-items menu into the search, vehicle and others screens,
 * and check what their lists and dialogs show for the bundled English data. Each test starts a
 * fresh MainActivity through ItemsTest.fromAllItems, which picks the menu row by position: 2 is
 * search, 3 is vehicles, and 4 and 5 are the two others lists.
 */
package com.galdaren.guiaunturned2;

import static com.galdaren.guiaunturned2.AppDriver.*;
import static com.galdaren.guiaunturned2.ItemsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void searchFindsItemsOrRecipes() {
		ItemsSearch search = fromAllItems(2, ItemsSearch.class);
		ListView lv = list(search, R.id.lv_item);
		MultiAutoCompleteTextView query = (MultiAutoCompleteTextView) search.findViewById(R.id.mAc_tv);
		search.findViewById(R.id.tv_search).performClick();
		// Before any search the list has no adapter. A null adapter here shows that the empty
		// query set no results.
		assertNull("an empty query does nothing", lv.getAdapter());

		query.setText("board");
		search.findViewById(R.id.tv_search).performClick();
		assertEquals(1, lv.getCount());
		click(lv, 0);
		assertEquals("Board", text(lastAlert(), R.id.tv_item_nom_espa));

		((RadioButton) search.findViewById(R.id.actsearch_radio1)).setChecked(true);
		query.setText("wood");
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("WOOD POST", row(lv, 0).getName());
		assertEquals(2, lv.getCount());
		click(lv, 1);
		assertEquals("WOOD BARRICADE", shadowOf(lastAlert()).getTitle().toString());
	}

	@Test
	public void vehiclesGoFromTypeToTheVehicleDialog() {
		Vehicle types = fromAllItems(3, Vehicle.class);
		ListView lv = list(types, R.id.lv_craft);
		// The vehicle screen first lists types; a type row then opens the vehicles of that type.
		assertEquals("CAR TRUCK", row(lv, 0).getName() + " " + row(lv, 1).getName());
		click(lv, 0);
		VehicleItem cars = next(types, VehicleItem.class);
		lv = list(cars, R.id.lv_craft);
		assertEquals(2, lv.getCount());
		click(lv, 0);
		AlertDialog dialog = lastAlert();
		assertEquals("SEDAN", text(dialog, R.id.tv_item_name_ed));
		assertEquals("CAR - Civilian", text(dialog, R.id.tv_item_type_ed));
		// The speed of 100 km/h is shown together with its mph value, 62.14, rounded to two
		// decimals.
		assertEquals("100 km/h\n62.14 mph", text(dialog, R.id.tv_item_speed_ed));
		assertEquals("4", text(dialog, R.id.tv_item_seats_ed));
		assertEquals("500 fu/ud", text(dialog, R.id.tv_item_gas_ed));
		assertEquals("12 %", text(dialog, R.id.tv_item_spawn_ed));
		assertNotNull(((ImageView) dialog.findViewById(R.id.iv_item_image)).getDrawable());
	}

	@Test
	public void npcAndAchievementsListTheirRows() {
		OthersItem npc = fromAllItems(4, OthersItem.class);
		ListView lv = list(npc, R.id.lv_item);
		// Rows 4 and 5 open the same screen class. The activity title tells which list is shown.
		assertEquals(npc.getString(R.string.main_text_npc), npc.getTitle().toString());
		assertEquals(2, lv.getCount());
		click(lv, 1);
		AlertDialog dialog = lastAlert();
		assertEquals("Field doctor", text(dialog, R.id.tv_item_name_ed));
		assertEquals("Doctor", text(dialog, R.id.tv_item_type_ed));
		// The observation is expected as two tab-indented paragraphs separated by a blank line.
		assertEquals("\tTrades bandages.\n\n\tFound at the hospital.", text(dialog, R.id.tv_item_obser_ed));

		OthersItem achievements = fromAllItems(5, OthersItem.class);
		lv = list(achievements, R.id.lv_item);
		assertEquals("First steps Carpenter", row(lv, 0).getName() + " " + row(lv, 1).getName());
	}
}
