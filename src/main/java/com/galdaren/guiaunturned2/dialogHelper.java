/*
 * Builds the app's AlertDialogs: detail dialogs for craft recipes, items, vehicles and other
 * objects, plus a map dialog, a collaborators dialog, link selectors and a feedback-mail dialog.
 * Most builder methods inflate a layout, fill its views from string arguments, attach click
 * listeners and return an AlertDialog.Builder that the caller shows. The selector and list methods
 * show their dialog themselves. In the craft dialog, tapping a component or tool runs a name
 * lookup over two databases (newItemDialog or newItemDialog22), which opens a nested craft or item
 * dialog for the first matching row. Feedback goes from a dialog's help label through
 * dialogHelperMail to enviarCorreo and enviar, which read the activity field, so that field must
 * hold an Activity before the send button runs; the help listeners assign it first, and the
 * selector methods need it from a constructor.
 */
package com.galdaren.guiaunturned2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Every layout here is inflated with a null parent because the AlertDialog gives the view its
 * parent when setView attaches it; the annotation silences the lint warning for that pattern.
 */
@SuppressLint("InflateParams") 
public class dialogHelper extends dialogHelperExtension {
	
	// VARIABLES
	private Activity activity;
	/**
	 * Assigned only by the two-argument constructor.
	 */
	private Context context;
	// CONSTRUCTOR
	public dialogHelper() {
		
	}
	
	// CONSTRUCTOR
	public dialogHelper(Activity contexto) {
		
		// Only the Activity is kept; the builder methods still take their own Activity argument
		// for inflating and resources.
		activity = contexto;
		
	}
	
	/**
	 * Stores both references, so the activity field is ready for the selectors and the mail path
	 * without waiting for a help tap.
	 */
	public dialogHelper(Activity contexto, Context context) {
		
		activity = contexto;
		this.context = context;
		
	}
	
	// CRAFT DIALOG
	public Builder dialogInfoCraft(Activity contexto, String title, String tit_es, String lvl_craft, String com1_ud, String com_1, String com2_ud, String com_2, String com3_ud, String com_3, String tool, String obs, String imagen ){

		// Logs all text arguments except imagen at verbose level under the ITEM_ tag before any
		// view is built, so the incoming row can be compared with what the dialog shows.
		Log.v("ITEM_", "TIT: " + title + ", TIT_ES: " + tit_es +
				", LVL: " + lvl_craft +
				", COM1_UD: " + com1_ud + ", COM1: " + com_1 +
				", COM2_UD: " + com2_ud + ", COM2 : " + com_2 +
				", COM3_UD: " + com3_ud + ", COM3 : " + com_3 +
				", TOOL: " + tool + ", OBS: " + obs);
		
		// The inflater and the extension helper are tied to contexto, the Activity passed in, not
		// to the activity field; the two may differ.
		LayoutInflater factory1 = LayoutInflater.from(contexto);
		dialogHelperExtension extension1 = new dialogHelperExtension(contexto);
		
		// Funcion de los TextView.
		View craftDialog1 = factory1.inflate(R.layout.craft_item_dialog, null);
        // Every view below comes from craft_item_dialog. An id missing from that layout would give
        // null and fail at the first setText or setOnClickListener call further down.
        TextView tv_tit_esp = (TextView) craftDialog1.findViewById(R.id.tv_craft_nom_espa); 
        TextView tv_lvl_craft = (TextView) craftDialog1.findViewById(R.id.tv_craft_lvlcraft_ud); 
        TextView tv_com_1_ud = (TextView) craftDialog1.findViewById(R.id.tv_craft_component1_ud); 
        TextView tv_com_1 = (TextView) craftDialog1.findViewById(R.id.tv_craft_component1); 
        TextView tv_com_2_ud = (TextView) craftDialog1.findViewById(R.id.tv_craft_component2_ud); 
        TextView tv_com_2 = (TextView) craftDialog1.findViewById(R.id.tv_craft_component2); 
        TextView tv_com_3_ud = (TextView) craftDialog1.findViewById(R.id.tv_craft_component3_ud); 
        TextView tv_com_3 = (TextView) craftDialog1.findViewById(R.id.tv_craft_component3); 
        TextView tv_tool = (TextView) craftDialog1.findViewById(R.id.tv_craft_tool_ed); 
        TextView tv_obs = (TextView) craftDialog1.findViewById(R.id.tv_craft_observation_ed); 
        // The two plus-sign labels sit between the component rows; each is hidden together with
        // component 2 or 3 below.
        TextView tv_plus1 = (TextView) craftDialog1.findViewById(R.id.id_text_plus); 
        TextView tv_plus2 = (TextView) craftDialog1.findViewById(R.id.id_text_plus_2);
        TextView tv_help = (TextView) craftDialog1.findViewById(R.id.tv_craft_improved);
        TextView tv_craft = (TextView) craftDialog1.findViewById(R.id.tv_craft_items);
		
		// CRAFT_DIALOG - EditText y Button
		final EditText et_craft_create = (EditText) craftDialog1.findViewById(R.id.craft_et_create_ed);
		Button btn_craft_create = (Button) craftDialog1.findViewById(R.id.craft_btn_create);
		// CRAFT_DIALOG - ONCLICKLISTENER
		btn_craft_create.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Empty input shows the not-possible toast. Otherwise the text must parse as a
			// positive int: "3" starts CraftingListMaker with item set to this dialog's title and
			// number set to "3"; "0" or "-2" parse but start nothing and show no toast; "abc", or
			// a value beyond int range, throws NumberFormatException, which the catch turns into
			// the same toast.
			String texto = et_craft_create.getText().toString();
			if (texto.equalsIgnoreCase("")){

				Toast.makeText(activity,
						activity.getResources().getString(R.string.craf_item_dialog_create_nopossible),
						Toast.LENGTH_SHORT).show();

			} else {
				// Creamos un integer comprobando si se puede parsar a Integer.
				try{
					// The parsed value is only tested; the extra sent is still the raw text, so
					// input "007" arrives in CraftingListMaker as "007", not "7".
					int number = Integer.parseInt(texto);
					if (number > 0){
						Log.i("DIALOG_NUMBER", number + "-" + texto);
						Intent intent = new Intent(activity,
								CraftingListMaker.class);
						intent.putExtra("item",
								title);
						intent.putExtra("number",
								texto);
						activity.startActivity(intent);
					}
				} catch (Exception x) {
					// Si no se puede parsar a Integer mostramos un Toast.
					Toast.makeText(activity,
							activity.getResources().getString(R.string.craf_item_dialog_create_nopossible),
							Toast.LENGTH_SHORT).show();
				}
			}
			}
        });	
		// ASIGNAR CONTENIDO A LOS TextView.
        tv_tit_esp.setText( tit_es );
        // Every text is set before the emptiness checks, so hidden views still hold their empty
        // strings.
        tv_lvl_craft.setText( lvl_craft );
        tv_com_1_ud.setText( com1_ud );
        tv_com_1.setText( com_1 );
        tv_com_2_ud.setText( com2_ud );
        tv_com_2.setText( com_2 );
        tv_com_3_ud.setText( com3_ud );
        tv_com_3.setText( com_3 );
        tv_tool.setText( tool );
        tv_obs.setText( obs );
		
		// CONDICIONALES PARA EVITAR MOSTRAR VACÍOS.
		// 2º Componente => Está Vacío? SI -> Oculta Objeto (Ocultaría el "+" también)
		if (com_2.equalsIgnoreCase("")){
			// com_2 and com_3 are compared with equalsIgnoreCase, so neither may be null. An empty
			// second component hides its amount, its name and the first plus sign; an empty third
			// hides its own pair and the second plus. Component 1 and the tool are never hidden.
			tv_com_2.setVisibility(View.GONE);
			tv_com_2_ud.setVisibility(View.GONE);
			tv_plus1.setVisibility(View.GONE);
		}
		// 3º Componente => Está Vacío? SI -> Oculta Objeto (Ocultaría el "+" también)
		if (com_3.equalsIgnoreCase("")){
			tv_com_3.setVisibility(View.GONE);
			tv_com_3_ud.setVisibility(View.GONE);				
			tv_plus2.setVisibility(View.GONE);
		}
		
		// TODOS LOS ONCLICKLISTENER

        // 1º Componente 
		tv_com_1.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
            	 // Tapping a component looks up its shown name and opens a nested dialog. On
            	 // GINGERBREAD (API 9) or later the check picks newItemDialog, which calls
            	 // String.isEmpty; on older systems it picks newItemDialog22, which compares with
            	 // the empty string instead.
            	 if (androidMayorQue22()){
	        		 newItemDialog(tv_com_1.getText().toString(), contexto);
	        	 }else{
	        		 newItemDialog22(tv_com_1.getText().toString(), contexto);
	        	 }
            }
        });
		
		// 2º Componente 
		tv_com_2.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
            	 // Same lookup for the second component's text.
            	 if (androidMayorQue22()){
	        		 newItemDialog(tv_com_2.getText().toString(), contexto);
	        	 }else{
	        		 newItemDialog22(tv_com_2.getText().toString(), contexto);

	        	 }	 
            }
        });

		// 3º Componente
		tv_com_3.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
            	 // Same lookup for the third component's text.
            	 if (androidMayorQue22()){
	        		 newItemDialog(tv_com_3.getText().toString(), contexto);
	        	 }else{
	        		 newItemDialog22(tv_com_3.getText().toString(), contexto);
	        	 }    
            }
        });
        
		// Herramienta 
		tv_tool.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
            	 // The tool label uses the same lookup, so a tool that is itself a recipe opens
            	 // its own craft dialog.
            	 if (androidMayorQue22()){
	        		 newItemDialog(tv_tool.getText().toString(), contexto);
	        	 }else{
	        		 newItemDialog22(tv_tool.getText().toString(), contexto);
	        	 }     
            }
        });
		
		// Mejorar
		tv_help.setOnClickListener(new OnClickListener()
        {
            // Assigning the field here lets enviarCorreo and enviar, reached from the mail
            // dialog's send button, load the subject, toast and start the mail chooser. The mail
            // dialog gets type CRAFT, an empty location and the observation text currently shown.
            public void onClick(View v)
            {								
            	// Objeto "Activity" para poder hacer el "enviarCorreo()" resto del código abajo..
				activity = contexto;
            	// Establecer nuevo diálogo  
				Builder dialogHelperMail = dialogHelperMail(contexto, title, "CRAFT", "", tv_obs.getText().toString());		
				dialogHelperMail.show();      
            }
        });

		// CRAFTEO
		tv_craft.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v) {
				// Opens ItemsCraftList in craft mode with this recipe's title as the list key; the
				// item dialog sends the same two extras with mode item.
				Intent intent = new Intent(contexto, ItemsCraftList.class);
				intent.putExtra("itemorcraft", "craft");
				intent.putExtra("listitems", title);
				contexto.startActivity(intent);
			}
        });

		// Crear Craft
		try {
			// thereAreItemsCraft decides whether the craft link shows; if it throws, the label
			// keeps whatever visibility the layout gives it.
			boolean thereisitem = extension1.thereAreItemsCraft(contexto, title);
			if (thereisitem == true)
				tv_craft.setVisibility(View.VISIBLE);
			else
				tv_craft.setVisibility(View.GONE);
		} catch (Exception e) {}



		// Custom Phonet
        extension1.textViewCustom(tv_com_1);
        extension1.textViewCustom(tv_com_2);
        extension1.textViewCustom(tv_com_3);
        extension1.textViewCustom(tv_tool);
        extension1.textViewCustom(tv_help);
		extension1.textViewCustom(tv_craft);
		
		// CONSRTUIR EL DIÁlOGO 
        // Buscar nombre de la imagen en res/drawable para cargarla despues.
		int resID = contexto.getResources().getIdentifier(imagen , "drawable", contexto.getPackageName());
			   
        // Usamos un alertBuilder para mostrar el diálogo.
		Builder alert = new AlertDialog.Builder(contexto);

		// resID is 0 when no drawable has the imagen name, which is getIdentifier's not-found
		// result. The builder is returned unshown, so the caller decides when to show it, as the
		// lookup methods do right away.
		alert.setIcon(resID)
				.setTitle(title)
				.setView(craftDialog1)
				.setNegativeButton(contexto.getResources().getString(R.string.craf_item_dialog_negbtn), new DialogInterface.OnClickListener() {
					// Cancel closes only this dialog; dialogs opened from component taps stack on
					// top of each other and each one is closed separately.
					public void onClick(DialogInterface dialog, int whichButton) {
						// Close Dialog
						dialog.cancel();
					}
				});

		// Devolver Diálogo.
        return alert;
	}
	/**
	 * Searches AdaptadorDB for a row whose column 2 equals nombre, ignoring case, and shows its
	 * craft dialog. Only when none matches does it search AdaptadorDBItems on column 3 and show an
	 * item dialog. Recipe columns 12 and 11 are passed as tool and obs, in that order. The loop
	 * reads every row, but itemEncontrado keeps it to one dialog, the first match. Any exception,
	 * such as a null column value, is swallowed, and the tap then does nothing. NewApi is
	 * suppressed because of String.isEmpty.
	 */
	@SuppressLint("NewApi")
	private void newItemDialog(String nombre, Activity contexto){

		boolean itemEncontrado = false;

		try{

			// ITEMS
			if (!nombre.isEmpty()){
				// ADAPTADOR DB
				AdaptadorDB baseDatos = new AdaptadorDB(contexto);
				baseDatos.abrir();
				// DATA
				Cursor c = baseDatos.obtenerTodosLosDatos(); 
				// moveToFirst returns false on an empty table, so the do-while never reads from an
				// empty cursor.
				if (c.moveToFirst()) {
				     //Recorremos el cursor hasta que no haya más registros
				     do {
						 // Solo se muestra el primer resultado
						 if (c.getString(2).equalsIgnoreCase(nombre) && itemEncontrado == false){
							 // Encontrado
							 itemEncontrado = true;
							 // Ejecutar Diálogo.
							 Builder dialogDataCraft = dialogInfoCraft(contexto, c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(12), c.getString(11), c.getString(13));
							 // The craft dialog shown here can start further lookups from its own
							 // labels, so dialogs nest as deep as the recipes chain.
							 dialogDataCraft.show();
						 }
				     } while(c.moveToNext());
				}
				c.close();
				baseDatos.cerrar();

				// ITEMS
				// Si no se ha encontrado
				if (!nombre.isEmpty() && itemEncontrado == false){
					// Reached only when no recipe row matched, so each name opens at most one
					// dialog, and a recipe wins over an item of the same name.
					Log.i("itemnoencontrado", nombre);
					// ADAPTADOR DB ITEMS
					AdaptadorDBItems baseDatos2 = new AdaptadorDBItems(contexto);
					// ABRIR DB ITEMS
					baseDatos2.abrir();
					Cursor c2 = baseDatos2.obtenerTodosLosDatos();
					if (c2.moveToFirst()) {
						do {
							// Solo se muestra el primer resultado
							if (c2.getString(3).equalsIgnoreCase(nombre) && itemEncontrado == false){
								itemEncontrado = true;
								// Item rows pass column 3 as title, 4 as tit_es, 5 as location, 11
								// as observation, 14 as image and 13 as item0orcraft.
								Builder dialogDataItems = dialogInfoItems(contexto, c2.getString(3), c2.getString(4), c2.getString(5), c2.getString(11), c2.getString(14), c2.getString(13));
								dialogDataItems.show();
							}
						} while(c2.moveToNext());
					}
					// CERRAR BASE DE DATOS
					c2.close();
					baseDatos2.cerrar();
				}


			}

		} catch (Exception ww) {}


	}
	/**
	 * Same two-database lookup as newItemDialog, step for step, except that emptiness is tested
	 * with equalsIgnoreCase against the empty string rather than with String.isEmpty, which lets
	 * it run on systems older than API 9.
	 */
	@SuppressLint("NewApi")
	private void newItemDialog22(String nombre, Activity activity){

		boolean itemEncontrado = false;

		try{

			// ITEMS
			if (!nombre.equalsIgnoreCase("")){
				// ADAPTADOR DB
				AdaptadorDB baseDatos1 = new AdaptadorDB(activity);
				baseDatos1.abrir();
				// DATA
				Cursor c = baseDatos1.obtenerTodosLosDatos();
				// An empty table skips the loop, and the item database is then searched.
				if (c.moveToFirst()) {
				     //Recorremos el cursor hasta que no haya más registros
				     do {
						 // Solo se muestra el primer resultado
						 if (c.getString(2).equalsIgnoreCase(nombre) && itemEncontrado == false){
							 // Encontrado
							 itemEncontrado = true;
							 // Ejecutar Diálogo.
							 Builder dialogDataCraft = dialogInfoCraft(activity, c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(12), c.getString(11), c.getString(13));
							 dialogDataCraft.show();
						 }
				     } while(c.moveToNext());
				}
				c.close();
				baseDatos1.cerrar();

				// ITEMS
				// Si no se ha encontrado
				if (!nombre.equalsIgnoreCase("") && itemEncontrado == false){
					Log.i("itemnoencontrado", nombre);
					// ADAPTADOR DB ITEMS
					AdaptadorDBItems baseDatos2 = new AdaptadorDBItems(activity);
					// ABRIR DB ITEMS
					baseDatos2.abrir();
					Cursor c2 = baseDatos2.obtenerTodosLosDatos();
					if (c2.moveToFirst()) {
						do {
							// Solo se muestra el primer resultado
							if (c2.getString(3).equalsIgnoreCase(nombre) && itemEncontrado == false){
								itemEncontrado = true;
								Builder dialogDataItems = dialogInfoItems(activity, c2.getString(3), c2.getString(4), c2.getString(5), c2.getString(11), c2.getString(14), c2.getString(13));
								dialogDataItems.show();
							}
						} while(c2.moveToNext());
					}
					// CERRAR BASE DE DATOS
					c2.close();
					baseDatos2.cerrar();
				}
			}

		} catch (Exception ww) {}

		
	}
	
	// ÍTEM DIALOG
	public Builder dialogInfoItems(Activity contexto, String title, String tit_es, String location, String observation, String image, String item0orcraft){

		// Extension Activity
		dialogHelperExtension extension2 = new dialogHelperExtension(contexto);
		// LayoutInflater
		LayoutInflater factory1 = LayoutInflater.from(contexto);
		// Fills item_item_dialog from the arguments. Unlike the craft dialog, it sets no title on
		// the builder, so only the layout's own labels name the item.
		View itemDialog2 = factory1.inflate(R.layout.item_item_dialog, null);
        // Funcion de los TextView.
        TextView tv_tit_esp = (TextView) itemDialog2.findViewById(R.id.tv_item_nom_espa); 
        TextView tv_location = (TextView) itemDialog2.findViewById(R.id.tv_item_location_ed); 
        TextView tv_obs = (TextView) itemDialog2.findViewById(R.id.tv_item_observation_ed); 
        ImageView iv_image = (ImageView) itemDialog2.findViewById(R.id.iv_item_image);
        TextView tv_help = (TextView) itemDialog2.findViewById(R.id.tv_item_improved);
        TextView tv_craft = (TextView) itemDialog2.findViewById(R.id.tv_item_crafting);
        // Contenido al TextView de los componentes.
        tv_tit_esp.setText( tit_es );
        tv_location.setText( location );
		// Tratado de la observación
		String obs2 = "- " + observation.replaceAll("\\\\n", "\\\n- ");
        tv_obs.setText( obs2 );
        // Evento para el ImageView		
        iv_image.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });
		// CRAFTEO
		tv_craft.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {

					// Opens ItemsCraftList in item mode with this item's title as the list key, so
					// the list can show what the item is used for.
					Intent intent = new Intent(contexto, ItemsCraftList.class);
					intent.putExtra("listitems", title);
					intent.putExtra("itemorcraft", "item");
					contexto.startActivity(intent);

			}
        });
        // Evento HELP
        tv_help.setOnClickListener(new OnClickListener()
        {
            // Same mail path as the craft help link, but with type ITEM and the location text
            // currently shown.
            public void onClick(View v)
            { 
            	// Objeto "Activity" para poder hacer el "enviarCorreo()" resto del código abajo..
				activity = contexto;
            	// Establecer nuevo diálogo  
				Builder dialogHelperMail = dialogHelperMail(contexto, title, "ITEM", tv_location.getText().toString(), tv_obs.getText().toString());		
				dialogHelperMail.show();
            }
        });
		// Custom Phonet
        extension2.textViewCustom(tv_craft);
        extension2.textViewCustom(tv_help);
        // Buscar nombre de la imagen en res/drawable para cargarla despues.
		int resID = contexto.getResources().getIdentifier(image , "drawable", contexto.getPackageName());
        // Imagen del ítem
        try{
        	// Any exception while loading the image is ignored, and the dialog is still built
        	// without it.
        	iv_image.setImageResource(resID);
        } catch (Exception e){}

		// CRAFTEO
		try {
			// Uses thereAreItems, not the craft variant, to decide whether the link shows; if it
			// throws, the layout's visibility is kept.
			boolean thereisitem = extension2.thereAreItems(contexto, title);
			if (thereisitem == true)
				tv_craft.setVisibility(View.VISIBLE);
			else
				tv_craft.setVisibility(View.GONE);
		} catch (Exception e) {}

		// Usamos un builder para mostrar el diálogo emergente.
        Builder alert = new AlertDialog.Builder(contexto);      
        // The icon reuses the item's own drawable id, which is 0 when the name was not found.
        alert.setIcon(resID)
        .setView(itemDialog2)
        .setNegativeButton(contexto.getResources().getString(R.string.item_item_dialog_negbtn), 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
        }
       });
        return alert;
        
	}
	
	// VEHÍCULO DIALOG
	public Builder dialogInfoVehicle(Activity contexto, String title, String tit_es, String speed_km, String seats, String fuel, String spawn, String make, String other, String image){
		// Fills vehicle_item_dialog: title goes to the name label, tit_es and make joined by " - "
		// go to the type label, and the remaining labels get the numbers with unit suffixes.
		LayoutInflater factory = LayoutInflater.from(contexto);           
	    View itemDialog = factory.inflate(R.layout.vehicle_item_dialog, null);
	    // Funcion de los TextView.
	    TextView tv_name = (TextView) itemDialog.findViewById(R.id.tv_item_name_ed); 
	    TextView tv_type = (TextView) itemDialog.findViewById(R.id.tv_item_type_ed); 
	    TextView tv_speed = (TextView) itemDialog.findViewById(R.id.tv_item_speed_ed); 
	    TextView tv_seats = (TextView) itemDialog.findViewById(R.id.tv_item_seats_ed); 
	    TextView tv_gas = (TextView) itemDialog.findViewById(R.id.tv_item_gas_ed); 
        TextView tv_spawn = (TextView) itemDialog.findViewById(R.id.tv_item_spawn_ed);
        ImageView iv_image = (ImageView) itemDialog.findViewById(R.id.iv_item_image);
	    // Contenido al TextView de los componentes.
		tv_name.setText(title);
		tv_type.setText(tit_es + " - " + make);

		// MILLAS
		float km_to_mph = 0.6213712f;
		// speed_km must parse as a float; a NumberFormatException is not caught here and reaches
		// the caller before any dialog exists. Example: "100" gives 100 * 0.6213712 = 62.13712,
		// formatted with two decimals as "62.14" in the default locale, so some locales print
		// "62,14".
		float speed_km_value = Float.parseFloat(speed_km);
		float speed_mph_value = speed_km_value * km_to_mph;
		String speed_mph = String.format("%.2f", speed_mph_value);

		// The first line keeps the original km text as given, so "100" shows as "100 km/h" above
		// "62.14 mph".
		tv_speed.setText(speed_km + " km/h\n" + speed_mph + " mph");

		tv_seats.setText(seats);
		// Fuel and spawn get fixed unit suffixes; seats, fuel and spawn are shown exactly as
		// passed, with no parsing.
		tv_gas.setText(fuel + " fu/ud");
		tv_spawn.setText(spawn + " %");
	    // Buscar nombre de la imagen en res/drawable para cargarla despues.
		int resID = contexto.getResources().getIdentifier(image , "drawable", contexto.getPackageName());	
		// Imagen del vehículo 	
        try{
        	iv_image.setImageResource(resID);
        } catch (Exception e){}
   
        // Usamos un builder para mostrar el diálogo emergente.
        Builder alert = new AlertDialog.Builder(contexto);
        // Vehicles always get the car icon as the dialog icon; the per-vehicle drawable only fills
        // the image view.
        alert.setIcon(R.drawable.ic_icon_car)
        .setView(itemDialog)
        .setNegativeButton(contexto.getResources().getString(R.string.item_item_dialog_negbtn), 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
        }
       });
        return alert;        
	}
	
	// OTHER DIALOG
	public Builder dialogInfoOthers(Activity contexto, String type, String name, String function, String observations, String imagen){
		// Shows name, type and one text block: a tab, the function, a blank line, a tab, then the
		// observations. It uses the same view ids and car icon as the vehicle dialog.
		LayoutInflater factory = LayoutInflater.from(contexto);           
	    View itemDialog = factory.inflate(R.layout.others_item_dialog, null);
	    // Funcion de los TextView.           
	    TextView tv_name = (TextView) itemDialog.findViewById(R.id.tv_item_name_ed); 
	    TextView tv_type = (TextView) itemDialog.findViewById(R.id.tv_item_type_ed); 
	    TextView tv_obser = (TextView) itemDialog.findViewById(R.id.tv_item_obser_ed); 
        ImageView iv_image = (ImageView) itemDialog.findViewById(R.id.iv_item_image);
	    // Contenido al TextView de los componentes.
	    tv_name.setText(name);
	    tv_type.setText(type);    
	    tv_obser.setText("\t" + function + "\n\n\t" + observations);
	    // Buscar nombre de la imagen en res/drawable para cargarla despues.
		int resID = contexto.getResources().getIdentifier(imagen , "drawable", contexto.getPackageName());	
		// Imagen del objeto 	
        try{
        	iv_image.setImageResource(resID);
        } catch (Exception e){}
        // Usamos un builder para mostrar el diálogo emergente.
        Builder alert = new AlertDialog.Builder(contexto);
        alert.setIcon(R.drawable.ic_icon_car)
        .setView(itemDialog)
        .setNegativeButton(contexto.getResources().getString(R.string.item_item_dialog_negbtn), 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
        }
       });
        return alert;                  

	}
	
	// MAPS DIALOG
	public Builder dialogInfoMap(Activity contexto){
		// PARA COJER EL ELEMENTO DEL VIEW DEL DIÁLOGO.
		LayoutInflater factory = LayoutInflater.from(contexto);
		// No data is bound here: the dialog is just the map layout with the maps title and a close
		// button.
		View itemDialog = factory.inflate(R.layout.map_item_dialog, null);			
		
		Builder alert = new AlertDialog.Builder(contexto);
		alert.setIcon(R.drawable.ic_map_min)
		.setTitle(contexto.getResources().getString(R.string.title_activity_maps))
		.setView(itemDialog)
		.setNegativeButton(contexto.getResources().getString(R.string.item_item_dialog_negbtn), 
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		//Close Dialog
			dialog.cancel();
			}
		});
		return alert;  
	}
	
	// ENVÍO ELECTRÓNICO DE CORREO NUEVO
	public Builder dialogHelperMail(Activity contexto, String name, String type, String location, String observation){
	    // Cargar layout personalizado
	    View itemDialog = LayoutInflater.from(contexto).inflate(R.layout.activity_helper_send, null);			
	    // GUI				
	    final TextView tv_tittle = (TextView) itemDialog.findViewById(R.id.tv_help_name); 
	    // Location and observation go into EditTexts, and the send button reads their current
	    // text, so whatever is in those fields when send is pressed is what gets mailed.
	    final EditText et_loc = (EditText) itemDialog.findViewById(R.id.et_help_location);
	    final EditText et_obs = (EditText) itemDialog.findViewById(R.id.et_help_obs);					
	    // RELLENAR CON RESTO DATOS
	    tv_tittle.setText(name);
	    et_loc.setText(location);
	    et_obs.setText(observation);
	    // CONSRTUIR DIÁLOGO 			
	    final Builder alert = new AlertDialog.Builder(contexto);
	    alert.setIcon(R.drawable.ic_unknow)
	    .setTitle(name)
	    .setView(itemDialog)
	    .setPositiveButton(contexto.getResources().getString(R.string.impro_dialog_send_btn), new DialogInterface.OnClickListener() {
		// The subject comes from the activity field, not from contexto, which is why the help
		// listeners assign that field before opening this dialog.
		public void onClick(DialogInterface dialog, int whichButton) {
								
			// Configuración básica				

			String tit, loc, obs, mess;
			// Example: type ITEM, name Axe, location Forest and observation Rare give "ITEM: Axe",
			// then " LOC: Forest", then " OBS: Rare", on three lines.
			tit = type + ": " + tv_tittle.getText().toString() + "\n";
			loc = " LOC: " + et_loc.getText().toString() + "\n";
			obs = " OBS: " + et_obs.getText().toString();
			
			// Mensaje con los datos a enviar.
			mess = tit + loc + obs;
			
			// Enviar Mensaje.
			enviarCorreo(mess, activity.getResources().getString(R.string.impro_asunto));
			
			//Close Dialog
			dialog.cancel();
			}
	    }).setNegativeButton(contexto.getResources().getString(R.string.item_item_dialog_negbtn), 
	    new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
			//Close Dialog
			dialog.cancel();
			  }
	    });				
	    return alert; 			
	}
	
	// ENVÍO ELECTRÓNICO DE CORREO
	public void enviarCorreo(String mess, String asunto){
		
		// Any exception from enviar becomes a short toast shown on the activity field.
		try{
			// Asignar destinatario
			String[] to = {"contact@mail.example"};
			// Abrir cliente de correo.
			enviar(to,asunto,mess);
		} catch (Exception e){
			Toast.makeText(activity, "No se puede enviar.", Toast.LENGTH_SHORT).show(); 
		}

	}
	
	// ENVIAR
    private void enviar(String [] to, String asunto, String mensaje) {
	    // Puts the recipients, subject and body into an ACTION_SEND intent with the message/rfc822
	    // type, then always wraps it in a chooser, so the user picks the mail app.
	    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    emailIntent.setData(Uri.parse("mailto:"));
	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);
	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mensaje);
	    emailIntent.setType("message/rfc822");
		activity.startActivity(Intent.createChooser(emailIntent, "Email "));	
	}
    
    // COLABORADORES
    public Builder dialogColaborators(Activity contexto){

        dialogHelperExtension extension_ = new dialogHelperExtension(contexto);
		// LayoutInflater
		// PARA COJER EL ELEMENTO DEL VIEW DEL DIÁLOGO.
		LayoutInflater factory = LayoutInflater.from(contexto);           
	    View itemDialog = factory.inflate(R.layout.colaborators_dialog, null);	
        // Each of the six rows opens a link read from a string resource through ACTION_VIEW. The
        // rows are passed to LinearLayoutCustom before the builder is returned unshown.
        LinearLayout ll01 =  (LinearLayout) itemDialog.findViewById(R.id.colaborator_layour_01);
        LinearLayout ll02 =  (LinearLayout) itemDialog.findViewById(R.id.colaborator_layour_02);
        LinearLayout ll03 =  (LinearLayout) itemDialog.findViewById(R.id.colaborator_layour_03);
        LinearLayout ll04 =  (LinearLayout) itemDialog.findViewById(R.id.colaborator_layour_04);
        LinearLayout ll05 =  (LinearLayout) itemDialog.findViewById(R.id.colaborator_layour_05);
        LinearLayout ll06 =  (LinearLayout) itemDialog.findViewById(R.id.colaborator_layour_06);

        // EVENTOS

        ll01.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v){  
                // startActivity has no catch here, so on a device with no app for the link the
                // click throws ActivityNotFoundException.
                Uri uriUrl = Uri.parse(contexto.getResources().getString(R.string.colaborator_tex_vio_twitter));  
                Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);  
                contexto.startActivity(cargarWeb);   
        	}
        });
        
        ll02.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v){  
                Uri uriUrl = Uri.parse(contexto.getResources().getString(R.string.colaborator_tex_kili_twitter));  
                Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);  
                contexto.startActivity(cargarWeb);   
        	}
        });
        
        ll03.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v){  
                Uri uriUrl = Uri.parse(contexto.getResources().getString(R.string.colaborator_tex_jonatan_twitter));  
                Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);  
                contexto.startActivity(cargarWeb);   
        	}
        });

        ll04.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v){  
                Uri uriUrl = Uri.parse(contexto.getResources().getString(R.string.colaborator_tex_ss_vk));  
                Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);  
                contexto.startActivity(cargarWeb);   
        	}
        });
        
        ll05.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v){  
                Uri uriUrl = Uri.parse(contexto.getResources().getString(R.string.colaborator_tex_corentin_twitter));  
                Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);  
                contexto.startActivity(cargarWeb);   
        	}
        });
        

        ll06.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v){  
                Uri uriUrl = Uri.parse(contexto.getResources().getString(R.string.colaborator_tex_enzo_twitter));  
                Intent cargarWeb = new Intent(Intent.ACTION_VIEW, uriUrl);  
                contexto.startActivity(cargarWeb);   
        	}
        });
        
        // CARGAR LAYOUTCUSTOM FONTS
        extension_.LinearLayoutCustom(ll01);
        extension_.LinearLayoutCustom(ll02);
        extension_.LinearLayoutCustom(ll03);
        extension_.LinearLayoutCustom(ll04);
        extension_.LinearLayoutCustom(ll05);
        extension_.LinearLayoutCustom(ll06);

        // CREAR Y RETORNAR DIÁLOGO
        Builder alert = new AlertDialog.Builder(contexto);

        alert.setIcon(R.drawable.face_01)
        .setView(itemDialog)
        .setNegativeButton(contexto.getResources().getString(R.string.item_item_dialog_negbtn), 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
        }
       });

        return alert;

        
    }
    
    // SELECTOR DIÁLOGO YOUTUBE - FACEBOOK - TWITTER
    public void dialogSelectorYFT(final String urlYoutube, final String urlTwitter, final String urlFacebook){
    	
    	// Shown at once on the activity field. Positions follow
    	// utils_array_youtube_dialog_selector: 0 opens urlYoutube, 1 urlTwitter and 2 urlFacebook;
    	// any other position does nothing. Reordering that array changes which URL each row opens.
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	
		builder.setItems(R.array.utils_array_youtube_dialog_selector, new DialogInterface.OnClickListener() {
			
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	if (which == 0){  
			    		// Youtube                   
		                Uri uriUrl = Uri.parse(urlYoutube);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers); 
			    	} else if (which == 1){
			    		// Twitter                  
		                Uri uriUrl = Uri.parse(urlTwitter);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers); 
			    	} else if (which == 2){
			    		// Facebook                   
		                Uri uriUrl = Uri.parse(urlFacebook);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers);           
			    	}
			    	
			    }
			    
		}).create().show();    	
        
    }
    
    // SELECTOR DIÁLOGO STEAM
    public void dialogSelectorSteam(final String urlSpa, final String urlEng){
    	
    	// Position 0 opens urlSpa and 1 opens urlEng, matching the order of
    	// utils_array_steam_dialog_selector; other positions do nothing.
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	
		builder.setItems(R.array.utils_array_steam_dialog_selector, new DialogInterface.OnClickListener() {
			
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	if (which == 0){  
			    		// Español                   
		                Uri uriUrl = Uri.parse(urlSpa);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers); 
			    	} else if (which == 1){
			    		// Inglés                  
		                Uri uriUrl = Uri.parse(urlEng);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers); 
			    	}
			    	
			    }
			    
		}).create().show();    	
        
    }
    
    // SELECTOR DIÁLOGO NELSON
    public void dialogSelectorNelson(final String nelsonSteam, final String nelsonTwitter, final String nelsonTwitch){
    	
    	// Positions 0, 1 and 2 of utils_array_nelson_dialog_selector open the first, second and
    	// third URL arguments in that order.
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	
		builder.setItems(R.array.utils_array_nelson_dialog_selector, new DialogInterface.OnClickListener() {
			
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	if (which == 0){  
			    		// Steam                   
		                Uri uriUrl = Uri.parse(nelsonSteam);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers); 
			    	} else if (which == 1){
			    		// Twitter                  
		                Uri uriUrl = Uri.parse(nelsonTwitter);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers); 
			    	} else if (which == 2){
			    		// Twitch                   
		                Uri uriUrl = Uri.parse(nelsonTwitch);  
		                Intent cargarServers = new Intent(Intent.ACTION_VIEW, uriUrl);  
		                activity.startActivity(cargarServers);           
			    	}
			    	
			    }
			    
		}).create().show();    	
        
    }

    // DIALOGO ARRAY LIST
    public void showArrayListDialog(String tittle, final String[] items){
    	
    	// Choosing an entry only logs it under the Dialogos tag; the list closes and nothing else
    	// happens.
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    	builder.setTitle(tittle)
    	    .setItems(items, new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int item) {
    	            // 'item' contiene la posición del elemento elegido
    	        	Log.i("Dialogos", "Opci\ufffdn elegida: " + items[item]);
    	        }
    	    });
    	builder.create();
    	builder.show();
    }
	
	// ANDROID >= 9 (GINGERBREAD)
    public boolean androidMayorQue22() {
		// Returns true on GINGERBREAD (API 9) and above and false below it, logging the level
		// either way. Example: SDK_INT 8 gives false, so component taps use newItemDialog22.
		int currentapiVersion = Build.VERSION.SDK_INT;
		boolean version;

		if (currentapiVersion >= Build.VERSION_CODES.GINGERBREAD) {
			Log.i("VERSION", "MAYOR: " + currentapiVersion);
			version = true;
		} else {
			Log.i("VERSION", "MENOR: " + currentapiVersion);
			version = false;
		}
		return version;
	}


}
