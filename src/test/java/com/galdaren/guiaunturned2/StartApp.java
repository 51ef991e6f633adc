/*
 * Renders the first screen of a fresh start and reports its texts, main-list rows and table sizes
 * on standard output. Each table is counted through its own database adapter, which is opened
 * before it is queried. The screen is then sized, laid out and drawn into a bitmap that is written
 * out as a PNG.
 */
package com.galdaren.guiaunturned2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a fresh install, prints what the first screen shows and the row count of each
 * table, and saves a picture of the screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = AppDriver.startMain();
		System.out.println("Title:   " + ((TextView) main.findViewById(R.id.tv_main_tittle)).getText());
		System.out.println("Message: " + ((TextView) main.findViewById(R.id.tv_main_message)).getText());
		System.out.println(((TextView) main.findViewById(R.id.tv_app_version)).getText());
		ListView lv = (ListView) main.findViewById(R.id.lv_main);
		// Each adapter item is cast to CraftList, so the main list must hold only CraftList rows.
		for (int i = 0; i < lv.getCount(); i++) {
			CraftList row = (CraftList) lv.getAdapter().getItem(i);
			System.out.println("Row " + i + ": " + row.getName() + " - " + row.getSubtitle());
		}
		// abrir returns the adapter itself, so the query chains onto it; the printed number is the
		// row count of the cursor over all data.
		System.out.println("craft rows:    " + new AdaptadorDB(main).abrir().obtenerTodosLosDatos().getCount());
		System.out.println("items rows:    " + new AdaptadorDBItems(main).abrir().obtenerTodosLosDatos().getCount());
		System.out.println("vehicles rows: " + new AdaptadorDBVehicles(main).abrir().obtenerTodosLosDatos().getCount());
		System.out.println("others rows:   " + new AdaptadorDBOthers(main).abrir().obtenerTodosLosDatos().getCount());

		// Measuring and laying out by hand gives the view tree a 480 by 800 size before drawing;
		// without these steps the views would have no size to draw into. NATIVE graphics mode
		// makes the draw produce real pixels.
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// The relative path resolves against the working directory, and the target folder must
		// already exist for the stream to open.
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}
}
