package com.norvodex.patternlock.lockthemes.applock.fingerprint.vault;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the vault tests share: storage permission granted, a MediaStore that keeps the rows the
 * tests and the app write, background work run in place, and small real image / video files.
 */
public final class VaultTestSupport {
    private VaultTestSupport() {
    }

    static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // JobIntentService keeps each service's job queue (and the JobScheduler of the first
            // test's Application) in a static map: start every test with a fresh one.
            java.lang.reflect.Field queues = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            queues.setAccessible(true);
            ((java.util.Map<?, ?>) queues.get(null)).clear();
            // FileProvider keeps the first test's storage roots the same way.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return app;
    }

    /** Screens built by next/show; destroyed after each test so none stays on the EventBus. */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> SHOWN = new java.util.ArrayList<>();

    static <T extends Activity> T show(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        SHOWN.add(controller);
        idle();
        return controller.get();
    }

    static void tearDown() {
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            try {
                SHOWN.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        SHOWN.clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A small real JPEG (or any bytes for a video) at the path, with its MediaStore row. */
    static File photo(String path) throws IOException {
        File file = ext(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        }
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
        return file;
    }

    static File video(String path) throws IOException {
        File file = ext(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        }
        row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file);
        return file;
    }

    public static void row(Uri table, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    static int rows(Uri table, File file) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            return cursor.getCount();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lock home, as the app opens it once the app is set up and unlocked. */
    static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock home() {
        return show(com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock.class,
                new Intent(RuntimeEnvironment.getApplication(),
                        com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock.class));
    }

    /** The activity the given one started last, built with that intent and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return show((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays the view out at phone size, so lists and pagers hold their item views. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void clickItem(RecyclerView list, int position) {
        layOut(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Presses the given button of the dialog showing now. */
    static void answer(int which) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /**
     * The phone's MediaStore for the tests: the images and video tables as rows of a SQLite
     * database, with the columns the app reads and writes.
     */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, "
                        + "bucket_display_name TEXT, date_modified INTEGER, datetaken INTEGER)");
            }
            return true;
        }

        private static String table(Uri uri) {
            return uri.getPathSegments().contains("video") ? "video" : "images";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
