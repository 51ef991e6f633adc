package com.galdaren.guiaunturned2;

import android.content.Intent;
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
 * Lists each distinct object name from AdaptadorDB once; tapping one opens CraftItem with that
 * name.
 */
public class Craft extends ActionBarActivity {
	private TextView tv;
	private ListView lv;
	private AdaptadorDB db;
	private AdaptadorDBHelper dbh;
	protected CraftListAdapter adapter;
	private ArrayList<String> provList;
	private helperItemTraductor hIt;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_craft);
		setTitle("CRAFT");
		tv= (TextView) findViewById(R.id.tv_craft_tittle);
		tv.setText(getResources().getString(R.string.craf_item_tittle));
		//Crear los adaptadores de la base de datos y el traductor de objetos
		db = new AdaptadorDB(this);
		dbh = new AdaptadorDBHelper(this);
		hIt = new helperItemTraductor(this);
		//Se define que la lista sera igual a la del archivo xml.
		lv = (ListView) findViewById(R.id.lv_craft);
		// cuando el usuario clickee un elemento de la lista(lv) se disparara el evento.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// provList is filled by obtenerItems in onResume, so it is always set before a
				// click can happen; its order matches the adapter positions.
				Log.i("ELEGIDO", 
						"pos: "+position+"\nPOS ADAP: "+lv.getAdapter().getItemId(position)+
						"\n OTRO: \nMod Mia: "+provList.get(position));
				//Declaramos el intent dentro del itemClick.
				Intent i1 = new Intent(Craft.this, CraftItem.class);
				//Le enviamos por extras al pr&oacute;ximo activity lo recaudado.
				i1.putExtra("craftselected", provList.get(position));
				// Iniciamos el activity contenido dentro del intent i1.
				startActivity(i1);
			}
		});
	}
	//Metodo que obtiene los objetos de la base de datos, sin repetir nombres
	private ArrayList<CraftList> obtenerItems(){
		//Lista provisional con los nombres ya agregados.
		provList = new ArrayList<String>();
		//Lista principal donde se guardan los datos.
		ArrayList<CraftList> items = new ArrayList<CraftList>();
		db.abrir();
		Log.v("SCRAT", "obtenerItems");
		Cursor c = db.obtenerTodosLosDatos();
		if (c.moveToFirst()){
			do {
				Log.v("CRAFT", c.getString(1));
				//Agregamos condicion para evitar objetos duplicados
				if(!provList.contains(c.getString(1))){
					provList.add(c.getString(1));
					//Long id es el numero de la celda
					Long id = c.getLong(0);
					items.add(new CraftList(id,
							c.getString(1),
							hIt.traducirObjeto(c.getString(1)), 
							//Agregamos el path del recurso drawable de la imagen
							"drawable/"+hIt.imagenObjeto(c.getString(1))
							));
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
			// obtenerItems runs twice here, opening the database and rebuilding provList each
			// time; both branches do the same thing.
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(Craft.this, itemsLista);
			lv.setAdapter(adapter);
		} else {
			/*Cuando la lista(lv) no obtenga items se cumpliran las funciones:
			 *  - Obtener la lista con los items que estan en blanco(o ninguno).
			 *  - El adaptador se instancia en los items en blanco de obtener items.
			 *  - Se le carga la lista inicial con los items en blanco.
			 *  - El metodo setAdapter (build in) intentara reemplazar la lista vieja con la nueva.
			 */
			ArrayList<CraftList> itemsLista = obtenerItems();
			CraftListAdapter adapter = new CraftListAdapter(Craft.this, itemsLista);
			lv.setAdapter(adapter);
		}
	}	
		
	@Override
	public void onResume(){
		super.onResume(); 

		// A fresh adapter is built on every resume so rows added elsewhere appear when the user
		// returns.
		db = new AdaptadorDB(this);
		
		//Instanciamos el adapter de nuestra clase personalizada CraftListAdapter
		ArrayList<CraftList> itemsLista = obtenerItems();
		adapter = new CraftListAdapter(Craft.this, itemsLista);
		lv.setAdapter(adapter);
		Log.v("CRAFT", "RESUME CRAFT");
	}
}
