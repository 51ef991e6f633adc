/*
 * Orders strings by their position in a fixed list, ignoring case. A string not in the list takes
 * position items.length, so it sorts after every listed one, and any two unlisted strings compare
 * as equal.
 */
package com.galdaren.guiaunturned2;

import java.util.Comparator;

public final class MyComparatorCrafteo implements Comparator<String> {

    private final String[] items = new String[]{
    	"Pectorales","Hombros", "Triceps", 
    	"Piernas", "Pantorrillas", "Abdominales",  
    	"Espalda", "Biceps", "Antebrazo",
        };

    @Override
    public int compare(String t, String m) {
        // Worked example: "hombros" against "Biceps" gives 1 - 7 = -6, so "hombros" sorts first.
        int ti = items.length;
        int mi = items.length;

        for (int i = 0; i < items.length; i++) {
            if (items[i].equalsIgnoreCase(t)) {
            	ti = i;
            }
            if (items[i].equalsIgnoreCase(m)) {
                mi = i;
            }
        }
        return ti-mi;
    }
}
