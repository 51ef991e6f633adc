package com.galdaren.guiaunturned2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the rows of AdaptadorDB whose name equals the "craftselected" extra, and a dialog with a
 * row's details on tap.
 */
public class CraftItem extends ActionBarActivity {
	//Definimos los siguientes objetos necesarios para mostrar lo guardado.
	private TextView tv;
	private ListView lv;
	// Creamos los objetos de Adaptadores para DB y DBHelper
	private AdaptadorDB db;
	private AdaptadorDBHelper dbh;
	//Creamos objecto para instanciar el helperDialog
	private dialogHelper dH;
	//Tipo de objeto elegido, del extra "craftselected"
	private String craftSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Llamada al layout base (super).
		super.onCreate(savedInstanceState);
		//Llamamos al xml (layout)
		setContentView(R.layout.activity_craft);
		//Modificamos el titulo principal por el del tipo de objeto
		setTitle(cargarTipoItem());
		//Obtener el TextView del titulo del layout por su id
		tv= (TextView) findViewById(R.id.tv_craft_tittle);
		//Obtenemos el archivo string por el id y yo reemplazamos por preferencia
		tv.setText(getResources().getString(R.string.craf_item_tittle));
		//Crear los adaptadores de la base de datos y el helper de dialogos
		db = new AdaptadorDB(this);
		dbh = new AdaptadorDBHelper(this);
		dH = new dialogHelper(this);
		//Se define que la lista sera igual a la del archivo xml.
		lv = (ListView) findViewById(R.id.lv_craft);
		// cuando el usuario clickee un elemento de la lista(lv) se disparara el evento.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter item id is taken as the row _id; obtenerDato leaves the cursor on
				// that row, or empty if none, in which case getString throws.
				db.abrir();
				Cursor c = db.obtenerDato(lv.getAdapter().getItemId(position));
				Long pos = lv.getAdapter().getItemId(position);
				// Guards that the row read back has the same _id that was tapped; otherwise only a
				// log line is written.
				if(pos == Long.parseLong(c.getString(0))){
					// Columns 11 and 12 are passed in swapped order to match the objective,
					// description parameter order.
					dH.dialogInfoCraft(CraftItem.this,
						c.getString(2),//item1
						c.getString(3),//quant1
						c.getString(4),//item2
						c.getString(5),//quant2
						c.getString(6),//item3
						c.getString(7),//quant3
						c.getString(8),//item4
						c.getString(9),//quant4
						c.getString(10),//item5
						c.getString(12),//objetive
						c.getString(11),//description
						c.getString(13)//drawable
					).show();
					Log.e("A VER",
							c.getString(2)+", "+c.getString(3));
					Log.d("Es igual", "pos: "+pos+"dbId: "+c.getString(0));
				}else{
					Log.e("no es igual", "pos: "+pos+"dbId: "+c.getString(0));
				}
				// The database is opened and closed on each tap, since no connection is kept
				// between clicks.
				c.close();
				db.cerrar();
			}
		});
	}
	
	//Metodo que obtiene de la base de datos los registros del objeto seleccionado
	private ArrayList<CraftList> obtenerItems(){
		//Lista provisional con los nombres agregados.
		ArrayList<String> provList = new ArrayList<String>();
		//Lista principal donde se guardan los datos.
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		db.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = db.obtenerTodosLosDatos();
		if (c.moveToFirst()){
			do {
				Log.v("CRAFT", c.getString(1));
				//Solo los registros del objeto seleccionado
				if(c.getString(1).equalsIgnoreCase(cargarTipoItem())){
					provList.add(c.getString(1));
					//Long id es el numero de la celda
					Long id = c.getLong(0);
					// Column 13 holds the image name; the "drawable/" prefix forms the resource
					// path CraftListAdapter expects.
					String drawable = "drawable/"+c.getString(13);
					Log.i("drawable", c.getString(13));
					items.add(new CraftList(id, c.getString(2), c.getString(3),
							drawable));
					Log.v("CRAFITEM", c.getString(2)+" - "+c.getString(3));
				}
			} while(c.moveToNext());
		}
		c.close();
		db.cerrar();
		//Retorna los datos obtenidos de la base de datos a una lista para poder mostrarlo en lv.
		return items;
	}
	
	public void reloadList() {
		/* Verificamos que la lista(lv) contenga items
		 * Cuando la lista obtenga items se cumpliran las funciones:
		 *  - Obtener la lista con los elementos.
		 *  - El adaptador se instancia en items de obtener items
		 *  - Se le carga la lista inicial con los items obtenidos
		 *  - El metodo setAdapter (build in) intentara reemplazar la lista vieja con la nueva.
		 */
		if (obtenerItems().isEmpty()==false) {
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(CraftItem.this, itemsLista);
			lv.setAdapter(adapter);
		} else {
			/*Cuando la lista(lv) no obtenga items se cumpliran las funciones:
			 *  - Obtener la lista con los items que estan en blanco(o ninguno).
			 *  - El adaptador se instancia en los items en blanco de obtener items.
			 *  - Se le carga la lista inicial con los items en blanco.
			 *  - El metodo setAdapter (build in) intentara reemplazar la lista vieja con la nueva.
			 */
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(CraftItem.this, itemsLista);
			lv.setAdapter(adapter);
		}
	}	
	
	/**
	 * Re-reads the intent extra on every call, so craftSelected always follows the current intent.
	 */
	public String cargarTipoItem(){
		//Obtenemos los valor guardado por param.
		craftSelected = getIntent().getStringExtra("craftselected");
		return craftSelected;
	}
		
		
	@Override
	public void onResume(){
		super.onResume(); 

		// Rebuilding the list on resume picks up changes made while the screen was hidden.
		db = new AdaptadorDB(this);
		
		//Instanciamos el adapter de nuestra clase personalizada CraftListAdapter
		ArrayList<CraftList> itemsLista = obtenerItems();
		CraftListAdapter adapter = new CraftListAdapter(CraftItem.this, itemsLista);
		lv.setAdapter(adapter);
		Log.v("CRAFT", "RESUME CRAFT");
	}
}
