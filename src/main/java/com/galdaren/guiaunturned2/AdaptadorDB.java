package com.galdaren.guiaunturned2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one SQLite database with one table; abrir() must be called before any query, insert,
 * update or delete, since db stays null until then.
 */
public class AdaptadorDB { 
	
	//Las constantes (estaticas y finales) de la base de datos y las tablas

	// Nombre de la base de datos
	private static final String NOMBRE_BASEDATOS = "MiBD";
	// Nombre de la Tabla de la base de datos
	private static final String TABLA_BASEDATOS = "unturned";
	// Version de la base de datos
	private static final int VERSION_BASEDATOS = 1;

	// Tamano y formato de las columnas de la tabla C
	// identificador o ID_FILA
	public static final String KEY_IDFILA = "_id";
		
	/**
	 * Every column below is declared text not null, so each value passed to insert or update must
	 * be non-null or SQLite rejects the row.
	 */
	public static final String KEY_TYPE = "type";
	public static final String KEY_ITEMP = "item";
	public static final String KEY_ITEMP_ESPA = "itemspa";
	public static final String KEY_LEVELCRAFT = "levelcraft";
	public static final String KEY_UD1 = "ud1";
	public static final String KEY_COMPONENT1 = "component1";
	public static final String KEY_UD2 = "ud2";
	public static final String KEY_COMPONENT2 = "component2";
	public static final String KEY_UD3 = "ud3";
	public static final String KEY_COMPONENT3 = "component3";
	public static final String KEY_CRAFTEO = "crafteofuego";
	public static final String KEY_OBSERVATION = "observation";
	public static final String KEY_DRAWABLE = "drawable";
	public static final String KEY_OTHER1 = "other1";

	// Posicion o Tag
	private static final String TAG = "AdaptadorBD";

	// Creacion de la base de datos
	
	private static final String CREAR_BASEDATOS = 
			"create table " + TABLA_BASEDATOS
			+" (" + KEY_IDFILA + " integer primary key autoincrement, "		
			+ KEY_TYPE + " text not null, "
			+ KEY_ITEMP + " text not null, "
			+ KEY_ITEMP_ESPA + " text not null, "
			+ KEY_LEVELCRAFT + " text not null,"
			+ KEY_UD1 + " text not null, "
			+ KEY_COMPONENT1 + " text not null, "
			+ KEY_UD2 + " text not null, "
			+ KEY_COMPONENT2 + " text not null, "
			+ KEY_UD3 + " text not null, "
			+ KEY_COMPONENT3 + " text not null, "
			+ KEY_CRAFTEO + " text not null, "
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


	public AdaptadorDB(Context ctx) 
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
				// If the create statement fails, the exception is only printed, so the database
				// exists with no table and later queries fail on a missing table.
				db.execSQL(CREAR_BASEDATOS); 
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		//Si queremos hacer una accion al actualizar la base datos
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG,"Actualizando base de datos de version " + oldVersion +" a " + newVersion + ", lo que destruira todos los viejos datos");
			// Any version bump drops the table and recreates it empty, losing every stored row.
			db.execSQL("DROP TABLE IF EXISTS " + TABLA_BASEDATOS);
			onCreate(db);	//Volvemos a llamar a onCreate()
		}		
	}

	//Abre conexion a base de datos a llamar por la clase principal
	public AdaptadorDB abrir() throws SQLException
	{
		// The helper creates the table on first open and returns the same connection on later
		// calls until it is closed.
		db = DBHelper.getWritableDatabase();
		return this;
	}
	//Cierra conexion llamado por la clase principal
	public void cerrar()
	{
		// Closes the shared connection; db still holds the closed handle, so abrir() is needed
		// again before further use.
		DBHelper.close();
	}

	
	/**
	 * Parameter order differs from the column order: observation comes before crafteo here, while
	 * actualizarDato takes crafteofuego before observation. Callers must match each signature
	 * separately.
	 */
	public long insertarDato(String type, String item, String itemspa, String levelcraft, String ud1, String component1,  String ud2, String component2,  String ud3, String component3, String observation, String crafteo, String drawable, String other1)
	{
		ContentValues valoresIniciales	= new ContentValues();
		
		valoresIniciales.put(KEY_TYPE, type);
		valoresIniciales.put(KEY_ITEMP, item);
		valoresIniciales.put(KEY_ITEMP_ESPA, itemspa);
		valoresIniciales.put(KEY_LEVELCRAFT, levelcraft);		
		valoresIniciales.put(KEY_UD1, ud1);
		valoresIniciales.put(KEY_COMPONENT1, component1);
		valoresIniciales.put(KEY_UD2, ud2);
		valoresIniciales.put(KEY_COMPONENT2, component2);
		valoresIniciales.put(KEY_UD3, ud3);
		valoresIniciales.put(KEY_COMPONENT3, component3);
		// Goes to the crafteofuego column, even though it is listed after observation among the
		// parameters.
		valoresIniciales.put(KEY_CRAFTEO, crafteo);
		valoresIniciales.put(KEY_OBSERVATION, observation);
		valoresIniciales.put(KEY_DRAWABLE, drawable);
		valoresIniciales.put(KEY_OTHER1, other1);
		
		// Returns the new row id, or -1 when SQLite rejects the row, for example because a value
		// is null.
		return db.insert(TABLA_BASEDATOS, null, valoresIniciales);
	}

	public boolean borrarDato(long idFila)
	{		
		// True only when at least one row matched; an unknown id deletes nothing and returns
		// false.
		return db.delete(TABLA_BASEDATOS, KEY_IDFILA + "=" + idFila, null) > 0;
	}

	public void borrarDatos()
	{
		// deleteDatabase takes a database file name, so this first call names the table rather
		// than a file and removes nothing unless a file of that name exists.
		context.deleteDatabase(TABLA_BASEDATOS);
		try {
			// Removes the whole database file, leaving no table until the helper creates it again
			// on the next open.
			context.deleteDatabase(NOMBRE_BASEDATOS);
		} catch (Exception e) {
		}
		
	}


	//Devuelve todos los datos de la BD
	public Cursor obtenerTodosLosDatos() 
	{
		// Column order here fixes the cursor indexes callers read by position, with _id at 0 and
		// type at 1.
		return db.query(TABLA_BASEDATOS, new String[] {KEY_IDFILA, KEY_TYPE, KEY_ITEMP, KEY_ITEMP_ESPA,					 
					KEY_LEVELCRAFT, KEY_UD1, KEY_COMPONENT1, KEY_UD2, KEY_COMPONENT2, KEY_UD3, KEY_COMPONENT3, KEY_CRAFTEO, 
					KEY_OBSERVATION, KEY_DRAWABLE, KEY_OTHER1}, null, null, null, null, null);
	}

	//Recupera un dato en particular
	public Cursor obtenerDato(long idFila) throws SQLException 
	{

		// The distinct flag has no effect on the result because _id is unique, so at most one row
		// comes back.
		Cursor mCursor =
				db.query(true, TABLA_BASEDATOS, new String[] {KEY_IDFILA,
						KEY_TYPE, KEY_ITEMP, KEY_ITEMP_ESPA,					 
						KEY_LEVELCRAFT, KEY_UD1, KEY_COMPONENT1, KEY_UD2, KEY_COMPONENT2, KEY_UD3, KEY_COMPONENT3, KEY_CRAFTEO, 
						KEY_OBSERVATION, KEY_DRAWABLE, KEY_OTHER1}, 
						KEY_IDFILA + "=" + idFila, null, null, null, null, null);
		if (mCursor != null) 
		{
			// When the id does not exist, moveToFirst returns false and the cursor stays empty, so
			// callers must check getCount or the move result before reading.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	//Actualizar un dato
	public boolean actualizarDato(long idFila, String type, String item, String itemspa, String levelcraft, String ud1, String component1,  String ud2, String component2,  String ud3, String component3, String crafteofuego, String observation, String drawable, String other1)
	{
		ContentValues args = new ContentValues();
		
		args.put(KEY_TYPE, type);
		args.put(KEY_ITEMP, item);
		args.put(KEY_ITEMP_ESPA, itemspa);
		args.put(KEY_LEVELCRAFT, levelcraft);		
		args.put(KEY_UD1, ud1);
		args.put(KEY_COMPONENT1, component1);
		args.put(KEY_UD2, ud2);
		args.put(KEY_COMPONENT2, component2);
		args.put(KEY_UD3, ud3);
		args.put(KEY_COMPONENT3, component3);
		args.put(KEY_CRAFTEO, crafteofuego);
		args.put(KEY_OBSERVATION, observation);
		args.put(KEY_DRAWABLE, drawable);
		args.put(KEY_OTHER1, other1);
		
		// True only when a row with that id exists; all other columns are replaced, so every
		// argument must be supplied.
		return db.update(TABLA_BASEDATOS, args, KEY_IDFILA + "=" + idFila, null) > 0;
	}   
	
}
