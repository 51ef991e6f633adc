/*
 * Robolectric tests for the recipe screens: category list, recipe list and recipe dialog. They
 * also cover the links out of the dialog to component dialogs, the uses list, the mail report and
 * the crafting tree. barricades() is the shared route to the recipe list of the second craft
 * category. The last test calls appHelper.itemsErrors directly, with no activity at all.
 */
package com.galdaren.guiaunturned2;

import static com.galdaren.guiaunturned2.AppDriver.*;
import static com.galdaren.guiaunturned2.ItemsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaren.guiaunturned2.packhelper.appHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CraftTest {

	/**
	 * Row 1 of the craft category list is Barricades, so this returns that category's recipe list.
	 */
	static CraftItem barricades() {
		Craft craft = fromAllItems(1, Craft.class);
		click(list(craft, R.id.lv_craft), 1);
		return next(craft, CraftItem.class);
	}

	/**
	 * Collects the text of every TextView under the view, depth first and in child order. The
	 * crafting tree can then be compared as one flat list string.
	 */
	private static void texts(View view, List<String> out) {
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void craftGoesFromCategoryToTheCraftDialogAndItsLinks() {
		Craft craft = fromAllItems(1, Craft.class);
		ListView lv = list(craft, R.id.lv_craft);
		assertEquals("Materials Barricades", row(lv, 0).getSubtitle() + " " + row(lv, 1).getSubtitle());
		click(lv, 1);
		CraftItem recipes = next(craft, CraftItem.class);
		lv = list(recipes, R.id.lv_craft);
		assertEquals("WOOD BARRICADE", row(lv, 1).getName());
		click(lv, 1);
		AlertDialog barricade = lastAlert();
		assertEquals("2 BOARD 4 NAIL 1 WOOD POST HAMMER", text(barricade, R.id.tv_craft_component1_ud) + " "
				+ text(barricade, R.id.tv_craft_component1) + " " + text(barricade, R.id.tv_craft_component2_ud) + " "
				+ text(barricade, R.id.tv_craft_component2) + " " + text(barricade, R.id.tv_craft_component3_ud) + " "
				+ text(barricade, R.id.tv_craft_component3) + " " + text(barricade, R.id.tv_craft_tool_ed));
		assertEquals("Blocks doors and windows.", text(barricade, R.id.tv_craft_observation_ed));
		// WOOD BARRICADE's dialog hides its uses link. The tap on tv_craft_items further down is
		// made in the NAIL dialog instead.
		assertEquals(View.GONE, barricade.findViewById(R.id.tv_craft_items).getVisibility());

		// Tapping a component name opens that component's own recipe dialog on top of the first
		// one.
		tap(barricade, R.id.tv_craft_component2);
		AlertDialog nail = lastAlert();
		assertEquals("NAIL", shadowOf(nail).getTitle().toString());
		// The NAIL recipe has a single component, so the second and third slots and the plus sign
		// are expected to be hidden.
		assertEquals(View.GONE, nail.findViewById(R.id.tv_craft_component2).getVisibility());
		assertEquals(View.GONE, nail.findViewById(R.id.id_text_plus).getVisibility());
		assertEquals(View.GONE, nail.findViewById(R.id.tv_craft_component3).getVisibility());
		tap(nail, R.id.tv_craft_tool_ed);
		assertEquals("Hammer", text(lastAlert(), R.id.tv_item_nom_espa));

		tap(nail, R.id.tv_craft_items);
		// The uses list is started from the recipe list activity, because the dialogs belong to it
		// even when opened from a nested dialog.
		ItemsCraftList uses = next(recipes, ItemsCraftList.class);
		lv = list(uses, R.id.lv_craft);
		assertEquals(1, lv.getCount());
		click(lv, 0);
		assertEquals("WOOD BARRICADE", shadowOf(lastAlert()).getTitle().toString());

		tap(barricade, R.id.tv_craft_improved);
		AlertDialog mail = lastAlert();
		press(mail, AlertDialog.BUTTON_POSITIVE);
		// The positive button starts a chooser, and the send intent wrapped inside it carries the
		// report text.
		Intent send = shadowOf(recipes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("CRAFT: WOOD BARRICADE\n"));
	}

	@Test
	public void createFieldStartsTheCraftingListOnlyForAPositiveNumber() {
		CraftItem recipes = barricades();
		click(list(recipes, R.id.lv_craft), 1);
		AlertDialog dialog = lastAlert();
		EditText number = (EditText) dialog.findViewById(R.id.craft_et_create_ed);
		String noPossible = recipes.getString(R.string.craf_item_dialog_create_nopossible);
		// Empty text and non-numeric text must both show the not-possible toast. The toast is
		// reset each time, so a toast from the earlier turn cannot pass the check.
		for (String wrong : new String[] { "", "abc" }) {
			ShadowToast.reset();
			number.setText(wrong);
			tap(dialog, R.id.craft_btn_create);
			assertEquals(noPossible, ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		// Zero is neither accepted nor rejected: no activity starts and no toast shows.
		number.setText("0");
		tap(dialog, R.id.craft_btn_create);
		assertNull(shadowOf(recipes).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());

		number.setText("3");
		tap(dialog, R.id.craft_btn_create);
		Intent intent = shadowOf(recipes).peekNextStartedActivity();
		// The item name and the count travel as string extras named item and number.
		assertEquals("WOOD BARRICADE", intent.getStringExtra("item"));
		assertEquals("3", intent.getStringExtra("number"));
		CraftingListMaker maker = next(recipes, CraftingListMaker.class);
		List<String> tree = new ArrayList<String>();
		texts(maker.findViewById(R.id.clm_linearlayout_01), tree);
		// For 3 barricades each component count is multiplied by 3: 2 BOARD, 4 NAIL and 1 WOOD
		// POST become 6, 12 and 2. Each entry is followed by what it is crafted from.
		assertEquals("[6 - BOARD --> , 2 - LOG --> , 12 - NAIL --> , 6 - SCRAP METAL --> , TOOL: HAMMER, "
				+ "2 - WOOD POST --> , 1 - LOG --> , 4 - STICK --> , 1 - BOARD --> , 1 - LOG --> , TOOL: HAMMER]", tree.toString());
		// The test expects no image for ROCK.
		assertNull(new appHelper(maker).getImageDrawableDim("ROCK"));
	}

	@Test
	public void itemsErrorsRules() {
		// The rule is checked on its own through the no-argument helper. Each pair of item and
		// count gives its own result code, for example 3 for LOG to BOARD and 8 for BOARD to WOOD
		// POST.
		appHelper helper = new appHelper();
		assertEquals(3, helper.itemsErrors("LOG", 10, "BOARD", 10));
		assertEquals(2, helper.itemsErrors("BOARD", 8, "STICK", 8));
		assertEquals(8, helper.itemsErrors("BOARD", 8, "WOOD POST", 8));
		assertEquals(1, helper.itemsErrors("SCRAP METAL", 5, "ROCK", 5));
	}
}
