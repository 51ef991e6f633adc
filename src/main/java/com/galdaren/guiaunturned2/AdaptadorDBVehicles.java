/*
 * Stores vehicle records in a local SQLite database with one table of text columns plus an
 * autoincrement id. Call abrir before any insert, query, update or delete, because those methods
 * use the database handle it sets; cerrar closes the helper afterwards. Both query methods return
 * cursors whose columns always come in the same order, from _id and name through to drawable, so
 * callers can read them by index. DatabaseHelper creates the table on first open and rebuilds it
 * when the schema version changes.
 */
package com.galdaren.guiaunturned2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AdaptadorDBVehicles {
	public static final String KEY_IDFILA = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_TYPE = "type";
	public static final String KEY_SPEED = "speed";
	public static final String KEY_SEATS = "seats";
	public static final String KEY_GAS = "gas";
	public static final String KEY_SPAWN = "spawn";
	public static final String KEY_OTHER = "other1";
	public static final String KEY_OTHER2 = "other2";
	public static final String KEY_DRAWABLE = "drawable";
	
	private static final String TAG = "AdaptadorBDVehicles";
	private static final String NOMBRE_BASEDATOS = "MiBDVehicles";

	private static final String TABLA_BASEDATOS = "unturnedvehicles";
	private static final int VERSION_BASEDATOS = 1;
	/**
	 * Every data column is text not null, so a null argument to insertarDato makes the insert fail
	 * and return -1 instead of a row id.
	 */
	private static final String CREAR_BASEDATOS =
		"create table "+TABLA_BASEDATOS+" ("+KEY_IDFILA+" integer primary key autoincrement, "
		+KEY_NAME+" text not null, "+KEY_TYPE+" text not null, "+KEY_SPEED+" text not null, "
		+KEY_SEATS+" text not null,"+KEY_GAS+" text not null, "+KEY_SPAWN+" text not null, "
		+KEY_OTHER+" text not null, "+KEY_OTHER2+" text not null, " +KEY_DRAWABLE+" "
		+"text not null);";
	private final Context context;
	private final DatabaseHelper DBHelper;
	/**
	 * Stays null until abrir runs.
	 */
	private SQLiteDatabase db;
	
	public AdaptadorDBVehicles(Context ctx){
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	
	/**
	 * getWritableDatabase runs onCreate or onUpgrade when needed. Returning this allows chaining,
	 * for example new AdaptadorDBVehicles(ctx).abrir().insertarDato(...).
	 */
	public AdaptadorDBVehicles abrir() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	public void cerrar() {
		DBHelper.close();
	}
	
	/**
	 * Returns the new row's _id, or -1 if SQLite rejects the row.
	 */
	public long insertarDato(String name, String type, String speed, String seats, String gas,
			String spawn, String other1, String other2, String drawable) {
		ContentValues valoresIniciales = new ContentValues();
		valoresIniciales.put(KEY_NAME, name);
		valoresIniciales.put(KEY_TYPE, type);
		valoresIniciales.put(KEY_SPEED, speed);
		valoresIniciales.put(KEY_SEATS, seats);
		valoresIniciales.put(KEY_GAS, gas);
		valoresIniciales.put(KEY_SPAWN, spawn);
		valoresIniciales.put(KEY_OTHER, other1);
		valoresIniciales.put(KEY_OTHER2, other2);
		valoresIniciales.put(KEY_DRAWABLE, drawable);

		return db.insert(TABLA_BASEDATOS, null, valoresIniciales);
	}
	
	/**
	 * Returns true only if a row matched. For example, if id 7 is absent, zero rows are deleted
	 * and the method returns false.
	 */
	public boolean borrarDato(long idFila){
		return db.delete(TABLA_BASEDATOS, KEY_IDFILA + "=" + idFila, null) > 0;
	}
	
	/**
	 * Deleting the NOMBRE_BASEDATOS file removes every record, so the next abrir builds an empty
	 * table through onCreate.
	 */
	public void borrarDatos() {
		context.deleteDatabase(TABLA_BASEDATOS);
		try{
		context.deleteDatabase(NOMBRE_BASEDATOS);
		}catch (Exception e) {}
	}
	
	public Cursor obtenerTodosLosDatos() {
		return db.query(
				TABLA_BASEDATOS, 
				new String[] {KEY_IDFILA, KEY_NAME, KEY_TYPE, KEY_SPEED, KEY_SEATS, KEY_GAS,
						KEY_SPAWN, KEY_OTHER, KEY_OTHER2, KEY_DRAWABLE}, 
				null, null, null, null, null
		);
	}
	
	/**
	 * moveToFirst places the cursor on the matching row. If no row has that id, the cursor is
	 * empty and reading a column throws.
	 */
	public Cursor obtenerDato(long idFila) throws SQLException {
		Cursor mCursor = db.query(
			true, TABLA_BASEDATOS, 
			new String[] {KEY_IDFILA, KEY_NAME, KEY_TYPE, KEY_SPEED, KEY_SEATS, KEY_GAS,
					KEY_SPAWN, KEY_OTHER, KEY_OTHER2, KEY_DRAWABLE}, 
			KEY_IDFILA + "=" + idFila, null, null, null, null, null
		);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * Overwrites all nine data columns of the row and returns true when at least one row changed.
	 */
	public boolean actualizarDato(long idFila, String name, String type, String speed, String seats,
			String gas, String spawn, String other1, String other2, String drawable) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAME, name);
		args.put(KEY_TYPE, type);
		args.put(KEY_SPEED, speed);
		args.put(KEY_SEATS, seats);
		args.put(KEY_GAS, gas);
		args.put(KEY_SPAWN, spawn);
		args.put(KEY_OTHER, other1);
		args.put(KEY_OTHER2, other2);
		args.put(KEY_DRAWABLE, drawable);

		return db.update(TABLA_BASEDATOS, args, KEY_IDFILA + "=" + idFila, null) > 0;
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, NOMBRE_BASEDATOS, null, VERSION_BASEDATOS);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(CREAR_BASEDATOS);
			} catch (SQLException e) {
				e.printStackTrace();
			}		
		}

		/**
		 * Runs when VERSION_BASEDATOS is raised above the stored version, for example from 1 to 2.
		 * It drops the table and recreates it, so all stored rows are lost.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG,"Actualizando base de datos de versi\ufffdn "+oldVersion+" a "+newVersion
					+", lo que destruir\ufffd todos los viejos datos");
			db.execSQL("DROP TABLE IF EXISTS "+TABLA_BASEDATOS);
			onCreate(db);
		}
		
	}
	
}
