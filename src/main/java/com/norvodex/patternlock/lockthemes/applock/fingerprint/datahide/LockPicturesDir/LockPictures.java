package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.ShowPicture;

import java.io.File;
import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The hidden pictures of the old store (MyPictureGallery.hideImage): a tap opens ShowPicture on
 * it, Add opens MyPictureGallery. The picture twin of LockVideos, on the same layout.
 */
public class LockPictures extends AppCompatActivity {
    // Set by MyPictureGallery and ShowPicture when the hidden folder changed.
    public static boolean isPefresh;

    public ArrayList<String> photosPaths = new ArrayList<>();
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_videos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.photovault_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tvnodata)).setText(R.string.photoprotect);
        ((TextView) findViewById(R.id.tvnodata1)).setText(R.string.photonodata);
        findViewById(R.id.unlockImagebutton).setVisibility(View.GONE);
        gridView = findViewById(R.id.gridview);
        findViewById(R.id.addImageButton).setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, MyPictureGallery.class));
            } else {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 126);
            }
        });
        isPefresh = false;
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, MyPictureGallery.class));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pictures MyPictureGallery had to copy (not move) are counted in "photo_count".
        int copied = Utils.readPreferenceSafe(this, "photo_count");
        if (copied > 0) {
            new AlertDialog.Builder(this).setTitle(R.string.app_name)
                    .setMessage(getString(R.string.pleasemove) + copied + " " + getString(R.string.phototointernal))
                    .setPositiveButton(R.string.ok, (dialog, id) -> {
                        Utils.savePreferenceInt(this, "photo_count", 0);
                        dialog.dismiss();
                    }).show();
        }
        if (isPefresh) {
            init();
            isPefresh = false;
        }
    }

    public void init() {
        photosPaths = new ArrayList<>();
        File[] files = new File(MyPictureGallery.hideImage).listFiles();
        if (files != null) {
            for (File file : files) {
                photosPaths.add(file.getPath());
            }
        }
        boolean empty = photosPaths.isEmpty();
        findViewById(R.id.lay_nodata).setVisibility(empty ? View.VISIBLE : View.GONE);
        gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
        gridView.setAdapter(new PicturesAdapter(this, photosPaths));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ShowPicture.class);
            intent.putExtra("MediaObjects", photosPaths);
            intent.putExtra("Position", position);
            startActivity(intent);
        });
    }

    public static class PicturesAdapter extends ArrayAdapter<String> {
        public PicturesAdapter(Context context, ArrayList<String> paths) {
            super(context, R.layout.picgrid, paths);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.picgrid, parent, false);
                view.findViewById(R.id.imgv).setVisibility(View.GONE);
                view.findViewById(R.id.videoimg).setVisibility(View.GONE);
            }
            Glide.with(getContext()).load("file://" + getItem(position)).placeholder(R.drawable.iv_photo_back)
                    .into((ImageView) view.findViewById(R.id.picture));
            return view;
        }
    }
}
