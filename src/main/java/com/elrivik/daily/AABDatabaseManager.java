/*
 * Keeps one string setting in a SQLite table. The constructor opens a writable database through
 * the inner helper, creating the table on first use, and holds it in db until close. updatefieldr
 * writes the value into the row with id 1, and getRowAsString reads that row back, so every read
 * and write must come before close.
 */
package com.elrivik.daily;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The settings screen's store: one row in a SQLite table holding its On/Off value.
 */
public class AABDatabaseManager {
	private static final String DB_NAME = "daily";
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "settings";
	private static final String TABLE_ROW_ID = "id";
	private static final String TABLE_ROW_VALUE = "value";
	private SQLiteDatabase db;

	public AABDatabaseManager(Context context) {
		// getWritableDatabase runs the helper's onCreate when the database doesn't exist yet, so
		// the table is there before any read or write below.
		db = new CustomSQLiteOpenHelper(context).getWritableDatabase();
	}

	// Stores value as the one row, replacing what was there
	public void updatefieldr(String value) {
		ContentValues values = new ContentValues();
		// The id is always 1 and is declared integer primary key, so replace overwrites the same
		// row each time instead of adding another.
		values.put(TABLE_ROW_ID, 1);
		values.put(TABLE_ROW_VALUE, value);
		db.replace(TABLE_NAME, null, values);
	}

	// The stored value, or null before anything is stored
	public String getRowAsString() {
		Cursor cursor = db.query(TABLE_NAME, new String[] { TABLE_ROW_VALUE }, null, null, null, null, null);
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return value;
	}

	public void close() {
		db.close();
	}

	private class CustomSQLiteOpenHelper extends SQLiteOpenHelper {
		public CustomSQLiteOpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table " + TABLE_NAME + " (" + TABLE_ROW_ID + " integer primary key, " + TABLE_ROW_VALUE + " text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
