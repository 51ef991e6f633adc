/*
 * Robolectric tests for the item screens. The file also holds the static helpers that the other
 * test classes import: row reads a list row back as a CraftList, list finds a ListView, and
 * fromAllItems opens the all-items menu and one of its rows. Each test builds its own MainActivity
 * and waits for its loaders, so every test starts from freshly loaded tables.
 */
package com.galdaren.guiaunturned2;

import static com.galdaren.guiaunturned2.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

	static CraftList row(ListView lv, int position) {
		// This works for any list backed by a CraftListAdapter or a subclass, since getItem
		// returns the CraftList itself.
		return (CraftList) lv.getAdapter().getItem(position);
	}

	static ListView list(android.app.Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** MainActivity, its first row, then the row of the all-items menu. */
	static <T extends android.app.Activity> T fromAllItems(int position, Class<T> type) {
		// Each call starts a new MainActivity and waits for its loaders. The type passed must be
		// the activity that the chosen row starts, or next throws an AssertionError.
		MainActivity main = startMain();
		// Row 0 of the main menu opens the all-items menu.
		click(list(main, R.id.lv_main), 0);
		MainAllItemsActivity all = next(main, MainAllItemsActivity.class);
		click(list(all, R.id.utils_lv), position);
		return next(all, type);
	}

	@Test
	public void itemsGoFromCategoryToTheItemDialog() {
		Items items = fromAllItems(0, Items.class);
		ListView lv = list(items, R.id.lv_item);
		assertEquals("Materials", row(lv, 0).getSubtitle());
		assertEquals("Tools", row(lv, 1).getSubtitle());
		click(lv, 0);
		ItemsRe re = next(items, ItemsRe.class);
		// Materials has two subtypes, so ItemsRe stays open and lists them.
		assertEquals(2, list(re, R.id.lv_item).getCount());
		click(list(re, R.id.lv_item), 0);
		ItemsItem item = next(re, ItemsItem.class);
		lv = list(item, R.id.lv_item);
		// The rows keep the table's order: LOG, BOARD, STICK.
		assertEquals("LOG BOARD STICK", row(lv, 0).getName() + " " + row(lv, 1).getName() + " " + row(lv, 2).getName());
		click(lv, 1);
		AlertDialog dialog = lastAlert();
		assertEquals("Board", text(dialog, R.id.tv_item_nom_espa));
		assertEquals("Farms and sawmills", text(dialog, R.id.tv_item_location_ed));
		assertNotNull(((ImageView) dialog.findViewById(R.id.iv_item_image)).getDrawable());
		// The crafting link is expected to be visible for BOARD.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_item_crafting).getVisibility());
		click(lv, 0);
		dialog = lastAlert();
		assertEquals("- Cut trees with an axe.\n- Heavy to carry.", text(dialog, R.id.tv_item_observation_ed));

		// The dialog shown now is LOG's, so the uses list holds the recipes that take LOG.
		tap(dialog, R.id.tv_item_crafting);
		ItemsCraftList uses = next(item, ItemsCraftList.class);
		lv = list(uses, R.id.lv_craft);
		assertEquals("BOARD WOOD POST", row(lv, 0).getName() + " " + row(lv, 1).getName());
		click(lv, 1);
		assertEquals("WOOD POST", shadowOf(lastAlert()).getTitle().toString());

		tap(dialog, R.id.tv_item_improved);
		AlertDialog mail = lastAlert();
		assertEquals("LOG", text(mail, R.id.tv_help_name));
		press(mail, AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(item).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The report puts the name, location and observation each after its own label and on its
		// own line.
		assertEquals("ITEM: LOG\n LOC: Forests\n OBS: - Cut trees with an axe.\n- Heavy to carry.", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void singleSubtypeGoesStraightToTheItems() {
		Items items = fromAllItems(0, Items.class);
		click(list(items, R.id.lv_item), 1);
		ItemsRe re = next(items, ItemsRe.class);
		// Tools has one subtype, so ItemsRe finishes at once and starts ItemsItem by itself.
		assertTrue(re.isFinishing());
		ItemsItem item = next(re, ItemsItem.class);
		assertEquals("HAMMER", row(list(item, R.id.lv_item), 0).getName());
	}

	@Test
	public void categoryTranslation() {
		MainActivity main = startMain();
		helperItemTraductor hIt = new helperItemTraductor(main);
		assertEquals("Barricades", hIt.traducirObjeto("barricade"));
		// An unknown category name gives N/A, while an image name with no mapping comes back
		// unchanged, as veh_jeep does below.
		assertEquals("N/A", hIt.traducirObjeto("SPACESHIP"));
		assertEquals("barricade_1", hIt.imagenObjeto("BARRICADE"));
		assertEquals("veh_jeep", hIt.imagenObjeto("veh_jeep"));
	}
}
