package com.galdaren.guiaunturned2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Table of six text columns in its own database; abrir() must be called first.
 */
public class AdaptadorDBOthers { 
	
	//Las constantes (estaticas y finales) de la base de datos y las tablas

	// Nombre de la base de datos
	private static final String NOMBRE_BASEDATOS = "MiBDOthers";
	// Nombre de la Tabla de la base de datos
	private static final String TABLA_BASEDATOS = "unturnedothers";
	// Version de la base de datos
	private static final int VERSION_BASEDATOS = 1;

	// Tamano y formato de las columnas de la tabla C
	// identificador o ID_FILA
	public static final String KEY_IDFILA = "_id";
		
	public static final String KEY_ICLASS = "iclass";
	public static final String KEY_TYPE = "type";
	public static final String KEY_NAME = "name";
	/**
	 * Java names differ from stored names: KEY_OBSER is observation and KEY_OTHER is other1.
	 */
	public static final String KEY_OBSER = "observation";
	public static final String KEY_OTHER = "other1";
	public static final String KEY_DRAWABLE = "drawable";

	// Posicion o Tag
	private static final String TAG = "AdaptadorBDOthers";

	// Creacion de la base de datos
	
	private static final String CREAR_BASEDATOS = 
			"create table " + TABLA_BASEDATOS
			+" (" + KEY_IDFILA + " integer primary key autoincrement, "		
			+ KEY_ICLASS + " text not null, "
			+ KEY_TYPE + " text not null, "
			+ KEY_NAME + " text not null, "
			+ KEY_OBSER + " text not null, "
			+ KEY_OTHER + " text not null, "
			+ KEY_DRAWABLE + " text not null"
			 + ");";	//aqui termina el CREAR_BASEDATOS


	// Variable para la clase principal del constructor
	private final Context context; 

	// Objeto helper de Base de datos
	private final DatabaseHelper DBHelper;
	// Base de datos
	private SQLiteDatabase db;


	public AdaptadorDBOthers(Context ctx) 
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
				// A failed create is only printed, leaving no table for later calls.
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
			// A version bump drops the table and recreates it empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLA_BASEDATOS);
			onCreate(db);	//Volvemos a llamar a onCreate()
		}		
	}

	//Abre conexion a base de datos a llamar por la clase principal
	public AdaptadorDBOthers abrir() throws SQLException
	{
		// Must run before any data method, since db starts null.
		db = DBHelper.getWritableDatabase();
		return this;
	}
	//Cierra conexion llamado por la clase principal
	public void cerrar()
	{
		// Reopen with abrir() before using the adapter again.
		DBHelper.close();
	}

	
	/**
	 * other1 is placed before drawable, matching the column order; all six must be non-null.
	 */
	public long insertarDato(String iclass, String type, String name, String observation, String other1, String drawable)
	{
		ContentValues valoresIniciales	= new ContentValues();
		
		valoresIniciales.put(KEY_ICLASS, iclass);
		valoresIniciales.put(KEY_TYPE, type);
		valoresIniciales.put(KEY_NAME, name);
		valoresIniciales.put(KEY_OBSER, observation);
		valoresIniciales.put(KEY_OTHER, other1);
		valoresIniciales.put(KEY_DRAWABLE, drawable);
		
		// Returns -1 when the insert is rejected.
		return db.insert(TABLA_BASEDATOS, null, valoresIniciales);
	}

	public boolean borrarDato(long idFila)
	{		
		// False when no row has that id.
		return db.delete(TABLA_BASEDATOS, KEY_IDFILA + "=" + idFila, null) > 0;
	}

	public void borrarDatos()
	{
		// Deletes a file named after the table, not the database; the next call removes the actual
		// database file.
		context.deleteDatabase(TABLA_BASEDATOS);
		try {
			context.deleteDatabase(NOMBRE_BASEDATOS);
		} catch (Exception e) {
		}
		
	}


	//Devuelve todos los datos de la BD
	public Cursor obtenerTodosLosDatos() 
	{
		// Cursor indexes follow this order, with _id at 0 and drawable last at 6.
		return db.query(TABLA_BASEDATOS, new String[] {KEY_IDFILA, KEY_ICLASS, KEY_TYPE, KEY_NAME, 
				KEY_OBSER, KEY_OTHER, KEY_DRAWABLE}, null, null, null, null, null);
	}

	//Recupera un dato en particular
	public Cursor obtenerDato(long idFila) throws SQLException 
	{

		Cursor mCursor =
				db.query(true, TABLA_BASEDATOS, new String[] {KEY_IDFILA,
						KEY_ICLASS, KEY_TYPE, KEY_NAME, 
						KEY_OBSER, KEY_OTHER, KEY_DRAWABLE}, 
						KEY_IDFILA + "=" + idFila, null, null, null, null, null);
		if (mCursor != null) 
		{
			// An unknown id gives an empty cursor; check the move result before reading.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	//Actualizar un dato
	public boolean actualizarDato(long idFila, String iclass, String type, String name, String observation, String other1, String drawable)
	{
		ContentValues args = new ContentValues();
		
		args.put(KEY_ICLASS, iclass);
		args.put(KEY_TYPE, type);
		args.put(KEY_NAME, name);
		args.put(KEY_OBSER, observation);
		args.put(KEY_OTHER, other1);
		args.put(KEY_DRAWABLE, drawable);
		
		// Overwrites all six columns; false when the id is missing.
		return db.update(TABLA_BASEDATOS, args, KEY_IDFILA + "=" + idFila, null) > 0;
	}   
	
}
