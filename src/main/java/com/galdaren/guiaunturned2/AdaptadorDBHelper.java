package com.galdaren.guiaunturned2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Same pattern as AdaptadorDB, but on its own database file and a two-column table; abrir() is
 * required before any other call.
 */
public class AdaptadorDBHelper { 
	
	//Las constantes (estaticas y finales) de la base de datos y las tablas

	// Nombre de la base de datos
	private static final String NOMBRE_BASEDATOS = "MiBDH";
	// Nombre de la Tabla de la base de datos
	private static final String TABLA_BASEDATOS = "listahelper";
	// Version de la base de datos
	private static final int VERSION_BASEDATOS = 1;

	// Tamano y formato de las columnas de la tabla C
	// identificador o ID_FILA
	public static final String KEY_IDFILA = "_id";
		
	/**
	 * The Java name differs from the stored column name, item1; queries by raw name must use
	 * item1.
	 */
	public static final String KEY_NAME = "item1";
	public static final String KEY_OTHER = "other";

	// Posicion o Tag
	private static final String TAG = "AdaptadorBD";

	// Creacion de la base de datos
	
	private static final String CREAR_BASEDATOS = 
			"create table " + TABLA_BASEDATOS
			+" (" + KEY_IDFILA + " integer primary key autoincrement, "		
			+ KEY_NAME + " text not null, "
			+ KEY_OTHER + " text not null"
			 + ");";	//aqui termina el CREAR_BASEDATOS


	// Variable para la clase principal del constructor
	private final Context context; 

	// Objeto helper de Base de datos
	private final DatabaseHelper DBHelper;
	// Base de datos
	private SQLiteDatabase db;


	public AdaptadorDBHelper(Context ctx) 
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
				// A failure here is only printed, leaving the database with no table, so later
				// calls fail.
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
			// Any version bump drops the table, losing all stored rows.
			db.execSQL("DROP TABLE IF EXISTS " + TABLA_BASEDATOS);
			onCreate(db);	//Volvemos a llamar a onCreate()
		}		
	}

	//Abre conexion a base de datos a llamar por la clase principal
	public AdaptadorDBHelper abrir() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}
	//Cierra conexion llamado por la clase principal
	public void cerrar()
	{
		DBHelper.close();
	}

	
	/**
	 * Both values are not null columns; a null makes insert return -1 instead of a row id.
	 */
	public long insertarVideo(String item1, String other)
	{
		ContentValues valoresIniciales	= new ContentValues();
		
		valoresIniciales.put(KEY_NAME, item1);
		valoresIniciales.put(KEY_OTHER, other);
		
		
		return db.insert(TABLA_BASEDATOS, null, valoresIniciales);
	}

	public boolean borrarVideo(long idFila)
	{		
		// False when no row has that id.
		return db.delete(TABLA_BASEDATOS, KEY_IDFILA + "=" + idFila, null) > 0;
	}

	public void borrarListaVideos()
	{
		// This name is a table, not a database file, so the call removes nothing unless a file
		// with that name exists; the next line does the actual removal.
		context.deleteDatabase(TABLA_BASEDATOS);
		try {
			context.deleteDatabase(NOMBRE_BASEDATOS);
		} catch (Exception e) {
		}
		
	}


	//Devuelve todos los registros de la BD
	public Cursor obtenerListaVideos() 
	{
		// Cursor column indexes follow this order: _id, item1, other.
		return db.query(TABLA_BASEDATOS, new String[] {KEY_IDFILA, KEY_NAME, KEY_OTHER}, null, null, null, null, null);
	}

	//Recupera un registro en particular
	public Cursor obtenerVideo(long idFila) throws SQLException 
	{

		Cursor mCursor =
				db.query(true, TABLA_BASEDATOS, new String[] {KEY_IDFILA, KEY_NAME, KEY_OTHER},				 
						KEY_IDFILA + "=" + idFila, null, null, null, null, null);
		if (mCursor != null) 
		{
			// An unknown id leaves an empty cursor; check the move result before reading.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	//Actualizar un registro
	public boolean actualizarVideo(long idFila, String item1, String other)
	{
		ContentValues args = new ContentValues();		
		
		args.put(KEY_NAME, item1);
		args.put(KEY_OTHER, other);
		
		// Both columns are overwritten; false when the id does not exist.
		return db.update(TABLA_BASEDATOS, args, KEY_IDFILA + "=" + idFila, null) > 0;
	}   
	
    
}
