/*
 * Keeps the installed-apps list in memory and syncs it with the SQLite table through the shared
 * MySqliteInstalledAppController. runGetCacheAppsTask loads the table on a pool thread into
 * mCacheApps. getCacheApps hands that list to a listener, waiting up to ten seconds if it is not
 * loaded yet. saveCacheApps updates memory first and then rewrites the table in the background.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.ApplockDbListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.List;

import unnamed.CommonUtils;

public class MyAppDbHelper {
    public Context mContext;
    public CountDownTimer mCountDownTimer;
    public static MyAppDbHelper instance;

    /**
     * Lazily creates the single shared helper, so any context passed after the first call is
     * ignored.
     */
    public static MyAppDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MyAppDbHelper(context);
        }
        return instance;
    }

    /**
     * Volatile so that a list written on a pool thread is seen by the timer callbacks that poll
     * it.
     */
    public volatile List<AppEntity> mCacheApps;

    public MyAppDbHelper(Context context) {
        this.getClass().getSimpleName();
        mContext = context.getApplicationContext();
    }

    /**
     * The listener is called once. Example: the load lands 650 ms after this call, so ticks at
     * about 0, 200, 400 and 600 ms see null and the tick at about 800 ms delivers the list.
     */
    public void getCacheApps(ApplockDbListener<List<AppEntity>> dbListener) {
        long currentTime = System.currentTimeMillis();
        mCountDownTimer = new CountDownTimer(10000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCacheApps != null) {
                    CommonUtils.newBuilderFromText("getCacheApp time : ").append(System.currentTimeMillis() - currentTime).toString();
                    dbListener.onSuccess(mCacheApps);
                    // Cancelling stops later ticks and onFinish, so the listener is not called a
                    // second time.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                CommonUtils.newBuilderFromText("getCacheApp time : ").append(System.currentTimeMillis() - currentTime).toString();
                // Reached only if no list arrived within ten seconds; it may pass null.
                dbListener.onSuccess(mCacheApps);
                cancel();
            }
        };

        if (mCacheApps == null) {
            mCountDownTimer.start();
        } else {
            dbListener.onSuccess(mCacheApps);
        }
    }

    public MySqliteInstalledAppController getSqliteInstalledAppController() {
        if (MySqliteInstalledAppController.instance == null) {
            MySqliteInstalledAppController.instance = new MySqliteInstalledAppController(mContext.getApplicationContext());
        }
        return MySqliteInstalledAppController.instance;
    }

    public void runGetCacheAppsTask() {
        new AsyncTask<Void, Void, List<AppEntity>>() {
            @Override
            protected List<AppEntity> doInBackground(Void... params) {
                // The field is set from the worker thread only if no list was saved meanwhile, and a
                // pending getCacheApps timer picks it up on its next tick.
                List<AppEntity> apps = getSqliteInstalledAppController().getInstalledApps();
                synchronized (MyAppDbHelper.this) {
                    if (mCacheApps == null) {
                        mCacheApps = apps;
                    }
                    return mCacheApps;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Memory changes before the disk write, so getCacheApps sees the new list at once, and a
     * pending load keeps it because of its null check.
     */
    public void saveCacheApps(List<AppEntity> list) {
        synchronized (this) {
            mCacheApps = list;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs on a pool thread, and the controller's synchronized save keeps overlapping
                // saves from interleaving.
                getSqliteInstalledAppController().saveCacheApps(list);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
