/*
 * SQLite store named MediaDB that holds, for each hidden file, its name and original path. Callers
 * must call open() before any query and close() afterwards, since the query methods and close use
 * the database field that open() sets.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VaultDB extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public VaultDB(Context context) {
        // Version 1; onCreate builds the tables only when the file is first created.
        super(context, "MediaDB", null, 1);
    }

    @Override
    public void close() {
        this.database.close();
    }

    public void deletePath(String fileName) {
        // Deletes every Images row with this name, so duplicates go together.
        this.database.delete("Images", "filename = ?", new String[]{fileName});
    }

    public void insertImage(String fileName, String filePath) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("filename", fileName);
        contentValues.put("filepath", filePath);
        this.database.insert("Images", null, contentValues);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE  IF NOT EXISTS Images ( id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS Videos ( id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT )");
        // Videos and Hacks are created here, but no method of this class reads or writes them.
        db.execSQL("CREATE TABLE  IF NOT EXISTS Hacks ( id INTEGER PRIMARY KEY AUTOINCREMENT, filepath TEXT, timestamp TEXT, packageName TEXT )");
    }

    /**
     * Empty: with the version fixed at 1, it is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        this.database = getWritableDatabase();
    }

    public String originalPath(String fileName) {
        Cursor cursor = this.database.rawQuery("SELECT filepath FROM Images WHERE filename=?", new String[]{fileName});
        String path = "";
        // Takes the first matching row and returns an empty string when none exists.
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex("filepath"));
        }
        cursor.close();
        return path;
    }
}
