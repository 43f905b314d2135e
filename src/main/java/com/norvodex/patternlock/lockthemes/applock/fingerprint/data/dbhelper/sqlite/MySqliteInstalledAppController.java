/*
 * Maps rows of the installed_apps table to AppEntity objects and back. getInstalledApps reads
 * every row in table order through getFromCursor. saveCacheApps replaces the whole table with the
 * given list using getContentValues. The two methods mirror the same mapping: appId to packageName
 * and isSystemApp to appType.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.CommonUtils;

public class MySqliteInstalledAppController extends MySqliteDataController {
    /**
     * The singleton set by MyAppDbHelper.getSqliteInstalledAppController.
     */
    public static MySqliteInstalledAppController instance;

    public MySqliteInstalledAppController(Context context) {
        super(context);
    }

    public List<AppEntity> getInstalledApps() {
        long time = System.currentTimeMillis();
        String SQL_GET = "SELECT * FROM installed_apps";
        List<AppEntity> list = new ArrayList<>();
        AppEntity item;
        try {
            openDatabase();
            Cursor cursor = getDatabase().rawQuery(SQL_GET, null);
            // On an empty table the cursor is already after the last row, so the loop is skipped
            // and an empty list returns.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                item = getFromCursor(cursor);
                list.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            // Rows read before a failure stay in the returned list.
            Timber.d(CommonUtils.appendExceptionMessage(e, CommonUtils.newBuilderFromText("getListOperation ERROR: ")));
        } finally {
        }
        Timber.d(CommonUtils.newBuilderFromText("getInstalledApps delay: ").append(list.size()).append("|").append(System.currentTimeMillis() - time).toString());
        return list;
    }

    public AppEntity getFromCursor(Cursor cursor) {
        AppEntity app = new AppEntity();
        app.name = cursor.getString(cursor.getColumnIndex("name"));
        app.packageName = cursor.getString(cursor.getColumnIndex("appId"));
        app.description = cursor.getString(cursor.getColumnIndex("description"));
        // getColumnInt turns unreadable values into 0 instead of throwing.
        app.appType = getColumnInt(cursor, "isSystemApp");
        app.priority = getColumnInt(cursor, "priority");
        return app;
    }

    public ContentValues getContentValues(AppEntity item) {
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("appId", item.packageName);
        values.put("description", item.description);
        values.put("isSystemApp", item.getAppType());
        values.put("priority", item.getPriority());
        return values;
    }

    /**
     * Synchronized on this instance. The delete and each insert run as separate statements without
     * a transaction, so a concurrent reader may see the table part-filled.
     */
    public synchronized void saveCacheApps(List<AppEntity> list) {
        try {
            openDatabase();
            // A null where clause removes every row before the list is written.
            getDatabase().delete("installed_apps", null, null);
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = getContentValues(list.get(i));
                getDatabase().insert("installed_apps", null, values);
            }
        } catch (Exception e) {
            Timber.d("deleteEmails error: " + e.getMessage());
        } finally {
        }
    }
}
