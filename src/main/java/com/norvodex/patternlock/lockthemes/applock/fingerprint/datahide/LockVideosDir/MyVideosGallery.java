package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The gallery's videos; Lock moves the chosen ones into hideVideo, keeps their original path in
 * VaultDB's Videos table and removes them from MediaStore. The video twin of MyPictureGallery, on
 * its layout.
 */
public class MyVideosGallery extends AppCompatActivity {
    public static String hideVideo = Environment.getExternalStorageDirectory() + "/.Applock/.Videos/";

    public ArrayList<String> videoPaths = new ArrayList<>();
    public SparseBooleanArray checked = new SparseBooleanArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_picture_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.selectvideo_text);
        toolbar.setNavigationIcon(R.drawable.ic_cancel);
        toolbar.setNavigationOnClickListener(view -> finish());

        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new ArrayAdapter<String>(this, R.layout.picgrid, videoPaths) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.picgrid, parent, false);
                    view.findViewById(R.id.imgv).setVisibility(View.VISIBLE);
                }
                view.findViewById(R.id.rememberMeCheckBox).setBackgroundResource(checked.get(position) ? R.drawable.iv_check_selected : 0);
                Glide.with(getContext()).load("file://" + getItem(position)).placeholder(R.drawable.iv_photo_back)
                        .into((ImageView) view.findViewById(R.id.picture));
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            checked.put(position, !checked.get(position));
            view.findViewById(R.id.rememberMeCheckBox).setBackgroundResource(checked.get(position) ? R.drawable.iv_check_selected : 0);
        });
        findViewById(R.id.lockImagebutton).setOnClickListener(view -> {
            ArrayList<String> selected = new ArrayList<>();
            for (int i = 0; i < videoPaths.size(); i++) {
                if (checked.get(i)) selected.add(videoPaths.get(i));
            }
            if (selected.isEmpty()) {
                Toast.makeText(this, R.string.selectonevideo, Toast.LENGTH_LONG).show();
            } else {
                new File(hideVideo).mkdirs();
                new LockAsync(this, selected).execute();
            }
        });
    }

    /**
     * Moves the videos (copy and delete where a rename fails) and records each original path.
     */
    public static class LockAsync extends AsyncTask<Void, Void, Void> {
        public MyVideosGallery activity;
        public ArrayList<String> paths;
        private IOException error;

        public LockAsync(MyVideosGallery activity, ArrayList<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        @Override
        public Void doInBackground(Void... voids) {
            Context context = activity.getApplicationContext();
            VaultDB db = new VaultDB(context);
            db.open();
            int copied = 0;
            for (String path : paths) {
                File src = new File(path);
                File dst = new File(hideVideo + src.getName());
                // A name already in the vault is not overwritten: this video gets a free one.
                for (int i = 1; dst.exists(); i++) {
                    dst = new File(hideVideo + i + "_" + src.getName());
                }
                boolean moved = src.renameTo(dst);
                if (!moved) {
                    try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dst.delete();
                        error = e;
                        continue;
                    }
                    src.delete();
                    copied++;
                }
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{src.getPath()});
                ContentValues row = new ContentValues();
                row.put("filename", dst.getName());
                row.put("filepath", src.getPath());
                db.database.insert("Videos", null, row);
            }
            db.close();
            if (copied > 0) {
                Utils.savePreferenceInt(context, "videos_count", copied);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            LockVideos.isPefresh = true;
            if (error != null) {
                Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, R.string.videoencrydone, Toast.LENGTH_LONG).show();
            }
            activity.finish();
        }
    }
}
