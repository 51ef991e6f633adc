package com.galdaren.guiaunturned2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Item table in its own database file; abrir() must run first or db is null.
 */
public class AdaptadorDBItems { 
	
	//Las constantes (estaticas y finales) de la base de datos y las tablas

	// Nombre de la base de datos
	private static final String NOMBRE_BASEDATOS = "MiBDitems";
	// Nombre de la Tabla de la base de datos
	private static final String TABLA_BASEDATOS = "unturneditems";
	// Version de la base de datos
	private static final int VERSION_BASEDATOS = 1;

	// Tamano y formato de las columnas de la tabla C
	// identificador o ID_FILA
	public static final String KEY_IDFILA = "_id";
		
	/**
	 * All fourteen data columns are not null, so insert and update need every value non-null.
	 */
	public static final String KEY_TYPE = "type";
	public static final String KEY_RETYPE = "retype";
	public static final String KEY_NAME = "name";
	public static final String KEY_NOMBRE = "nombre";
	public static final String KEY_LOCALIZATION = "localization";
	public static final String KEY_NA1 = "na1";
	public static final String KEY_NA2 = "na2";
	public static final String KEY_NA3 = "na3";
	public static final String KEY_NA4 = "na4";
	public static final String KEY_NA5 = "na5";
	public static final String KEY_NA6 = "na6";
	public static final String KEY_NA7 = "na7";

	public static final String KEY_OBSERVATION = "observation";
	public static final String KEY_DRAWABLE = "drawable";
	public static final String KEY_OTHER1 = "other1";

	// Posicion o Tag
	private static final String TAG = "AdaptadorBDItems";

	// Creacion de la base de datos
	
	private static final String CREAR_BASEDATOS = 
			"create table " + TABLA_BASEDATOS
			+" (" + KEY_IDFILA + " integer primary key autoincrement, "		
			+ KEY_TYPE + " text not null, "
			+ KEY_RETYPE + " text not null, "
			+ KEY_NAME + " text not null, "
			+ KEY_NOMBRE + " text not null, "
			+ KEY_LOCALIZATION + " text not null, "
			+ KEY_NA1 + " text not null, "
			+ KEY_NA2 + " text not null, "
			+ KEY_NA3 + " text not null, "
			+ KEY_NA4 + " text not null, "
			+ KEY_NA5 + " text not null, "
			+ KEY_NA6 + " text not null, "
			+ KEY_NA7 + " text not null, "
			+ KEY_OBSERVATION + " text not null, "
			+ KEY_DRAWABLE + " text not null, "
			+ KEY_OTHER1 + " text not null"
			
			 + ");";	//aqui termina el CREAR_BASEDATOS


	// Variable para la clase principal del constructor
	private final Context context; 

	// Objeto helper de Base de datos
	private final DatabaseHelper DBHelper;
	// Base de datos
	private SQLiteDatabase db;


	public AdaptadorDBItems(Context ctx) 
	{
		//Pasa a esta clase el contexto de la clase principal
		//Asi podremos llamar cosas de la clase original
		//cuando usemos esta clase
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	//Clase DatabaseHelper (clase privada)
	//Hereda de SQLiteOpenHelper para poder crear una instancia de
	//Base de datos en dispositivos Android

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			
			//Los parametros que envia el constructor:
			//Contexto de la clase principal (de donde se llama) context
			//nombre de la base de datos NOMBRE_BASEDATOS
			//null								factory
			//version de la base de datos (para acrualizacion) VERSION_BASEDATOS
			super(context, NOMBRE_BASEDATOS, null, VERSION_BASEDATOS);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			//Lanzamos la instruccion sql para crear nuestra base de datos
			try {
				// A failed create is only printed, so later calls see no table.
				db.execSQL(CREAR_BASEDATOS); 
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		//Si queremos hacer una accion al actualizar la base datos
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG,"Actualizando base de datos de versi\ufffdn " + oldVersion +" a " + newVersion + ", lo que destruir\ufffd todos los viejos datos");
			// Any version bump drops and recreates the table empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLA_BASEDATOS);
			onCreate(db);	//Volvemos a llamar a onCreate()
		}		
	}

	//Abre conexion a base de datos a llamar por la clase principal
	public AdaptadorDBItems abrir() throws SQLException
	{
		// The first open runs onCreate; later opens reuse the connection until cerrar().
		db = DBHelper.getWritableDatabase();
		return this;
	}
	//Cierra conexion llamado por la clase principal
	public void cerrar()
	{
		// db keeps the closed handle, so abrir() is needed before further use.
		DBHelper.close();
	}

	
	/**
	 * Parameter order matches the column order here and in actualizarDato.
	 */
	public long insertarDato(String type, String retype, String name, String nombre, String localization, String na1, String na2, String na3, String na4, String na5, String na6, String na7,  String observation, String drawable, String other1)
	{
		ContentValues valoresIniciales	= new ContentValues();
		
		valoresIniciales.put(KEY_TYPE, type);
		valoresIniciales.put(KEY_RETYPE, retype);
		valoresIniciales.put(KEY_NAME, name);
		valoresIniciales.put(KEY_NOMBRE, nombre);
		valoresIniciales.put(KEY_LOCALIZATION, localization);		
		valoresIniciales.put(KEY_NA1, na1);
		valoresIniciales.put(KEY_NA2, na2);
		valoresIniciales.put(KEY_NA3, na3);
		valoresIniciales.put(KEY_NA4, na4);
		valoresIniciales.put(KEY_NA5, na5);
		valoresIniciales.put(KEY_NA6, na6);
		valoresIniciales.put(KEY_NA7, na7);
		valoresIniciales.put(KEY_OBSERVATION, observation);
		valoresIniciales.put(KEY_DRAWABLE, drawable);
		valoresIniciales.put(KEY_OTHER1, other1);
		
		// Returns -1 when SQLite rejects the row, for example a null value.
		return db.insert(TABLA_BASEDATOS, null, valoresIniciales);
	}

	public boolean borrarDato(long idFila)
	{		
		// False when no row has that id.
		return db.delete(TABLA_BASEDATOS, KEY_IDFILA + "=" + idFila, null) > 0;
	}

	public void borrarDatos()
	{
		// Deletes a file named after the table, which is not the database file; the next call
		// removes the real one.
		context.deleteDatabase(TABLA_BASEDATOS);
		try {
			context.deleteDatabase(NOMBRE_BASEDATOS);
		} catch (Exception e) {
		}
		
	}


	//Devuelve todos los datos de la BD
	public Cursor obtenerTodosLosDatos() 
	{
		// Callers reading by index depend on this order, with _id at 0 and type, retype, name,
		// nombre after it.
		return db.query(TABLA_BASEDATOS, new String[] {KEY_IDFILA, KEY_TYPE, KEY_RETYPE, KEY_NAME, KEY_NOMBRE, 
					KEY_LOCALIZATION, KEY_NA1, KEY_NA2, KEY_NA3, KEY_NA4, KEY_NA5, KEY_NA6, KEY_NA7, 
					KEY_OBSERVATION, KEY_DRAWABLE, KEY_OTHER1}, null, null, null, null, null);
	}

	//Recupera un dato en particular
	public Cursor obtenerDato(long idFila) throws SQLException 
	{

		Cursor mCursor =
				db.query(true, TABLA_BASEDATOS, new String[] {KEY_IDFILA,
						KEY_TYPE, KEY_RETYPE, KEY_NAME, KEY_NOMBRE, 
						KEY_LOCALIZATION, KEY_NA1, KEY_NA2, KEY_NA3, KEY_NA4, KEY_NA5, KEY_NA6, KEY_NA7, 
						KEY_OBSERVATION, KEY_DRAWABLE, KEY_OTHER1}, 
						KEY_IDFILA + "=" + idFila, null, null, null, null, null);
		if (mCursor != null) 
		{
			// An unknown id gives an empty cursor; check the move result before reading.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	//Actualizar un dato
	public boolean actualizarDato(long idFila, String type, String retype, String name, String nombre, String localization, String na1, String na2, String na3, String na4, String na5, String na6, String na7,  String observation, String drawable, String other1)
	{
		ContentValues args = new ContentValues();
		
		args.put(KEY_TYPE, type);
		args.put(KEY_RETYPE, retype);
		args.put(KEY_NAME, name);
		args.put(KEY_NOMBRE, nombre);
		args.put(KEY_LOCALIZATION, localization);		
		args.put(KEY_NA1, na1);
		args.put(KEY_NA2, na2);
		args.put(KEY_NA3, na3);
		args.put(KEY_NA4, na4);
		args.put(KEY_NA5, na5);
		args.put(KEY_NA6, na6);
		args.put(KEY_NA7, na7);
		args.put(KEY_OBSERVATION, observation);
		args.put(KEY_DRAWABLE, drawable);
		args.put(KEY_OTHER1, other1);
		
		// Replaces every data column; false when the id is missing.
		return db.update(TABLA_BASEDATOS, args, KEY_IDFILA + "=" + idFila, null) > 0;
	}   
	
}
