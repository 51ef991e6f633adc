/*
 * Maps category codes stored in the item tables to display values. traducirObjeto turns a code
 * into a localized string resource, imagenObjeto turns it into a drawable name, and marcarVacio
 * replaces an empty value with a placeholder. The two language methods read the device's default
 * locale. Only traducirObjeto uses the activity, so the no-argument constructor serves for the
 * rest; Vehicle builds it that way to call imagenObjeto.
 */
package com.galdaren.guiaunturned2;

import android.app.Activity;
import android.util.Log;

import java.util.Locale;

public class helperItemTraductor {
	
	/**
	 * Supplies the resources for traducirObjeto; it is null when the no-argument constructor is
	 * used.
	 */
	private Activity activity;
	
	public helperItemTraductor() {
		
	}
	
	public helperItemTraductor(Activity act) {
		this.activity = act;
	}
	
	/**
	 * Compares obj to each code in turn, ignoring case, and returns the matching string from the
	 * activity's resources; for example, "weapon" yields item_weapon. Any other code returns "N/A"
	 * without touching the activity. A match requires an instance built with an Activity.
	 */
	public String traducirObjeto(String obj) {
		String transObj;
		
		Log.i("NOTRASN", obj);
		
		if (obj.equalsIgnoreCase("AMUNITION")) {
			transObj = activity.getResources().getString(R.string.item_ammo);
		} else if (obj.equalsIgnoreCase("ATTACHMENTS")) {
			transObj = activity.getResources().getString(R.string.item_attachments);
		} else if (obj.equalsIgnoreCase("BARRICADE")) {
			transObj = activity.getResources().getString(R.string.item_barricade);
		} else if (obj.equalsIgnoreCase("CLOTHING")) {
			transObj = activity.getResources().getString(R.string.item_clothing);
		} else if (obj.equalsIgnoreCase("COMPONENTS")) {
			transObj = activity.getResources().getString(R.string.item_components);
		} else if (obj.equalsIgnoreCase("FOOD")) {
			transObj = activity.getResources().getString(R.string.item_food);
		} else if (obj.equalsIgnoreCase("GEAR")) {
			transObj = activity.getResources().getString(R.string.item_gear);
		} else if (obj.equalsIgnoreCase("MEDICAL")) {
			transObj = activity.getResources().getString(R.string.item_medical);
		} else if (obj.equalsIgnoreCase("SLEEPING")) {
			transObj = activity.getResources().getString(R.string.item_sleeping);
		} else if (obj.equalsIgnoreCase("STORAGE")) {
			transObj = activity.getResources().getString(R.string.item_storage);
		} else if (obj.equalsIgnoreCase("STRUCTURES")) {
			transObj = activity.getResources().getString(R.string.item_structures);
		} else if (obj.equalsIgnoreCase("SUPPLIES")) {
			transObj = activity.getResources().getString(R.string.item_supplies);
		} else if (obj.equalsIgnoreCase("WATER")) {
			transObj = activity.getResources().getString(R.string.item_water);
		} else if (obj.equalsIgnoreCase("FARMING")) {
			transObj = activity.getResources().getString(R.string.item_farming);
		} else if (obj.equalsIgnoreCase("WEAPON")) {
			transObj = activity.getResources().getString(R.string.item_weapon);
		} else if (obj.equalsIgnoreCase("CRAFTING")) {
			transObj = activity.getResources().getString(R.string.item_crafting);
		} else if (obj.equalsIgnoreCase("THROWABLE")) {
			transObj = activity.getResources().getString(R.string.item_throwable);
		} else if (obj.equalsIgnoreCase("CONSUMABLES")) {
			transObj = activity.getResources().getString(R.string.item_consumables);
		} else if (obj.equalsIgnoreCase("TRAPS")) {
			transObj = activity.getResources().getString(R.string.item_traps);
		} else if (obj.equalsIgnoreCase("OTHER")) {
			transObj = activity.getResources().getString(R.string.item_other);
		} else if (obj.equalsIgnoreCase("MATERIALS")) {
			transObj = activity.getResources().getString(R.string.item_materials);
		} else if (obj.equalsIgnoreCase("VEHICLES")) {
			transObj = activity.getResources().getString(R.string.item_vehicles);
		} else if (obj.equalsIgnoreCase("ARMOR")) {
			transObj = activity.getResources().getString(R.string.item_armor);
		} else if (obj.equalsIgnoreCase("TOOLS")) {
			transObj = activity.getResources().getString(R.string.item_tools);
		} else {
			transObj = "N/A";
		}
		
		Log.i("TRASN", transObj);
		
		return transObj;
	}
	
	/**
	 * Returns a drawable base name for the codes in the chain: mostly the lower-case code plus
	 * "_1", with MATERIALS mapping to "mat_log". Codes not listed here, such as WEAPON or TOOLS,
	 * are returned unchanged.
	 */
	public String imagenObjeto(String obj) {
		String imageNameObj;
		
		if (obj.equalsIgnoreCase("AMUNITION")) {
			imageNameObj = "amunition_1";
		} else if (obj.equalsIgnoreCase("ATTACHMENTS")) {
			imageNameObj = "attachments_1";
		} else if (obj.equalsIgnoreCase("BARRICADE")) {
			imageNameObj = "barricade_1";
		} else if (obj.equalsIgnoreCase("CLOTHING")) {
			imageNameObj = "clothing_1";
		} else if (obj.equalsIgnoreCase("COMPONENTS")) {
			imageNameObj = "components_1";
		} else if (obj.equalsIgnoreCase("FOOD")) {
			imageNameObj = "food_1";
		} else if (obj.equalsIgnoreCase("GEAR")) {
			imageNameObj = "gear_1";
		} else if (obj.equalsIgnoreCase("MEDICAL")) {
			imageNameObj = "medical_1";
		} else if (obj.equalsIgnoreCase("SLEEPING")) {
			imageNameObj = "sleeping_1";
		} else if (obj.equalsIgnoreCase("STORAGE")) {
			imageNameObj = "storage_1";
		} else if (obj.equalsIgnoreCase("STRUCTURES")) {
			imageNameObj = "structures_1";
		} else if (obj.equalsIgnoreCase("SUPPLIES")) {
			imageNameObj = "supplies_1";
		} else if (obj.equalsIgnoreCase("WATER")) {
			imageNameObj = "water_1";
		} else if (obj.equalsIgnoreCase("FARMING")) {
			imageNameObj = "farming_1";
		} else if (obj.equalsIgnoreCase("MATERIALS")) {
			imageNameObj = "mat_log";
		} else {
			imageNameObj = obj;
		}

		return imageNameObj;
	}
	
	/**
	 * Only the empty string is replaced, with "---"; whitespace-only text is returned as is, and a
	 * null item throws on the equalsIgnoreCase call.
	 */
	public String marcarVacio(String item) {
		
		if (item.equalsIgnoreCase("")) {
			item = "---";
		}
		
		return item;
	}
	
	/**
	 * Compares only the language part of the default locale, so any Spanish region, for example
	 * es-MX, counts as Spanish. The locale is read on each call, so a change in device settings
	 * shows on the next call.
	 */
	public boolean spanishLanguage() {
		boolean language = false;

		String actualLang = Locale.getDefault().getLanguage();

		if (actualLang.equalsIgnoreCase("es")) {
			language = true;
			Log.v("SPANISH", "SI" + "\n" + actualLang);
		} else {
			language = false;
			Log.v("SPANISH", "NO" + "\n" + actualLang);
		}

		return language;
	}
	
	/**
	 * Same check for the "fr" language code; both branches log, and the non-French one logs under
	 * the tag ENG.
	 */
	@SuppressWarnings("unused")
	public boolean frenchLanguage() {
		boolean language = false;

		String actualLang = Locale.getDefault().getLanguage();

		if (actualLang.equalsIgnoreCase("fr")) {
			language = true;
			Log.v("FRENCH", "SI" + "\n" + actualLang);
		} else {
			language = false;
			Log.v("ENG", "NO" + "\n" + actualLang);
		}

		return language;
	}
}
