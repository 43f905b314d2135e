/*
 * A SQLiteOpenHelper for cache_list_app.sqlite at version 1 that keeps one static open
 * SQLiteDatabase for every instance and subclass. openDatabase makes sure the file and schema
 * exist through getWritableDatabase, then opens the file read-write into that static field.
 * getDatabase returns the field and is null until openDatabase has run. isCreatedDatabase checks
 * for the file under DB_PATH and creates it if absent. getColumnInt reads integer columns with a
 * fallback of 0.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

import unnamed.CommonUtils;

/**
 * Works on a prebuilt SQLite file copied from assets when one ships; otherwise onCreate makes the
 * schema.
 */
public class MySqliteDataController extends SQLiteOpenHelper {
    // The Android's default system path of your application database.
    public static String DB_PATH = "//data//data//%s//databases//";
    /**
     * Used both as the helper's file name and as the asset name copied over it.
     */
    public static String DB_NAME = "cache_list_app.sqlite";

    /**
     * Static, so it is opened once and shared by every controller until it is closed.
     */
    public static SQLiteDatabase mDatabase;
    public Context appContext;

    public static MySqliteDataController instance;

    public MySqliteDataController(Context context) {
        super(context, DB_NAME, null, 1);
        this.getClass().getSimpleName();
        // Fills in the package, e.g. "com.example.app" gives
        // "//data//data//com.example.app//databases//".
        DB_PATH = String.format(DB_PATH, context.getPackageName());
        this.appContext = context;
        new Gson();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema of the installed-apps cache (no prebuilt asset ships with the app).
        db.execSQL("CREATE TABLE IF NOT EXISTS installed_apps (name TEXT, appId TEXT, description TEXT, isSystemApp INTEGER, priority INTEGER)");
    }

    /**
     * The helper stays at version 1, and no migration step is defined.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Overwrites the file at DB_PATH + DB_NAME with the asset of the same name, streaming it in 1
     * KB chunks.
     */
    public final void copyDatabaseFromAsset() {
        InputStream mInput = null;
        try {
            mInput = appContext.getAssets().open(DB_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without the asset the schema made by onCreate stays; opening the output would empty the file.
        if (mInput == null) {
            return;
        }
        FileOutputStream mOutput = null;
        try {
            mOutput = new FileOutputStream(DB_PATH + DB_NAME);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Retries the copy after an IOException
        while (true) {
            try {
                // read returns -1 at the end of the stream, which ends the loop.
                while ((mLength = mInput.read(mBuffer)) > 0) {
                    mOutput.write(mBuffer, 0, mLength);
                }
                mOutput.flush();
                mOutput.close();
                mInput.close();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            Timber.d("SqliteDataController getDatabase failed, mDatabase is null");
        }
        return mDatabase;
    }

    /**
     * Returns whether the file already existed. If it did not, the helper creates it, which runs
     * onCreate, and then any shipped asset is copied over it.
     */
    public boolean isCreatedDatabase() {
        boolean isCreatedDatabase = false;
        try {
            File folder = new File(DB_PATH + DB_NAME);
            if (folder.exists()) {
                isCreatedDatabase = true;
            }
        } catch (Exception e) {
            isCreatedDatabase = false;
        }
        if (!isCreatedDatabase) {
            this.getReadableDatabase();
            try {
                this.copyDatabaseFromAsset();
            } catch (Exception e) {
                Timber.d("isCreatedDatabase %s", "Error copying mDatabase: ");
                return true;
            }
        }
        return isCreatedDatabase;
    }

    /**
     * Any exception while reading is logged and gives 0, so callers never see an exception from
     * here.
     */
    public int getColumnInt(Cursor cursor, String columnName) {
        try {
            return cursor.getInt(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
            Timber.d(CommonUtils.appendExceptionMessage(e, CommonUtils.newBuilderThreeStrings("getInt Error: ", columnName, "|")));
            return 0;
        }
    }

    /**
     * Synchronized so that two threads cannot both open a handle and replace the shared field.
     */
    public synchronized void openDatabase() {
        String myPath = appContext.getDatabasePath(DB_NAME).getPath();
        // Reuses the handle already open instead of opening a second one.
        if (mDatabase != null && mDatabase.isOpen()) {
            Timber.d("openDatabase : db is already opened");
            return;
        }
        // Creates the file and its schema on first use.
        getWritableDatabase();
        // A custom error handler replaces the default one, so corruption is only logged here.
        mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                Timber.d("openDatabase error onCorruption");
            }
        });
        Timber.d("openDatabase ");
    }

}
