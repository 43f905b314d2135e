/*
 * Full-screen pager over hidden picture files whose paths arrive in the MediaObjects extra, with a
 * close button back to LockPictures and an unlock button that restores the shown picture. Unhiding
 * looks up the former folder in VaultDB, moves the file there by rename or by copy and delete,
 * adds it to the MediaStore image table, drops its vault row and rebuilds the pager. The activity
 * and adapter share one ArrayList, so a removal changes both. attachBaseContext applies the saved
 * language before any layout is inflated.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPictures;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class ShowPicture extends AppCompatActivity {
    public int currentApiVersion;
    /**
     * Paths of the pictures; the adapter holds this same list, so removals show in both.
     */
    public ArrayList<String> objects;
    public PicturePagerAdapter pagerAdapter;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    public ViewPager viewPager;

    /**
     * One page per path; each page gets its own close and unlock buttons, bound to that page's
     * position.
     */
    public class PicturePagerAdapter extends PagerAdapter {
        public ArrayList<String> data = null;
        public Context mContext = null;

        public PicturePagerAdapter(Context context, ArrayList<String> arrayList) {
            this.mContext = context;
            this.data = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // Captured for the click handler and fixed even if the list later shrinks, which is
            // why unlocking rebuilds the adapter.
            final int position = i;
            View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.picadapter, null);
            ImageViewTouch imageViewTouch = inflate.findViewById(R.id.fullScreenImageView);
            ImageButton ivunlock = inflate.findViewById(R.id.unlockImagebutton);
            ImageView imageButton = inflate.findViewById(R.id.ivclose);
            imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            final String string = this.data.get(i);
            DrawableRequestBuilder placeholder = Glide.with(this.mContext).load(CommonUtils.newBuilderFromText("file://").append(string).toString()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.iv_photo_back);
            placeholder.into(imageViewTouch);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns to the LockPictures list and closes this viewer.
                    CommonUtils.startActivityOfClass(ShowPicture.this, LockPictures.class);
                    ShowPicture.this.finish();
                }
            });
            ivunlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String parent;
                    ProgressDialog progressDialog = new ProgressDialog(ShowPicture.this);
                    progressDialog.setMessage("Unhiding photos... ");
                    progressDialog.show();
                    File dataFile = new File(string);
                    VaultDB vaultDB = new VaultDB(ShowPicture.this);
                    vaultDB.open();
                    // Empty when the vault has no row for this name.
                    String originalPath = vaultDB.originalPath(dataFile.getName());
                    if (TextUtils.isEmpty(originalPath)) {
                        // With no recorded origin, the picture goes to the external storage root.
                        parent = Environment.getExternalStorageDirectory().getPath();
                    } else {
                        parent = new File(originalPath).getParent();
                    }
                    // Creates that folder first in case it was removed while the picture was
                    // hidden.
                    ShowPicture.this.generatedir(parent);
                    // The restored file keeps the vault file's name: a vault file a.jpg recorded
                    // under /DCIM/Camera/b.jpg lands at /DCIM/Camera/a.jpg.
                    File mvfile = new File(CommonUtils.newBuilderTwoStrings(parent, "/").append(dataFile.getName()).toString());
                    // renameTo moves the file without copying but can fail, for example across
                    // storage volumes, in which case the copy branch runs.
                    if (dataFile.renameTo(mvfile)) {
                        ContentValues values = new ContentValues();
                        // Registers the restored file in the MediaStore image table with its path
                        // and modification time, so galleries list it again.
                        values.put("_data", mvfile.getPath());
                        values.put("datetaken", Long.valueOf(mvfile.lastModified()));
                        ShowPicture.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        ShowPicture.this.getContentResolver().notifyChange(Uri.parse(CommonUtils.newBuilderFromText("file://").append(mvfile.getPath()).toString()), null);
                        // Removes the vault row only after the file has moved.
                        vaultDB.deletePath(dataFile.getName());
                    } else {
                        try {
                            // Copies into the target; on success the vault file is deleted below,
                            // which completes a move by copy.
                            ShowPicture.this.copyFile(dataFile, mvfile);
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                            // The picture stays in the vault; only the partial copy is removed.
                            mvfile.delete();
                            // Ends the click here, so the list and pager stay unchanged and the
                            // picture remains on screen.
                            vaultDB.close();
                            progressDialog.dismiss();
                            Toast.makeText(ShowPicture.this, iOException.toString(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        ContentValues values = new ContentValues();
                        values.put("_data", mvfile.getPath());
                        values.put("datetaken", Long.valueOf(mvfile.lastModified()));
                        ShowPicture.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        ShowPicture.this.getContentResolver().notifyChange(Uri.parse(CommonUtils.newBuilderFromText("file://").append(mvfile.getPath()).toString()), null);
                        vaultDB.deletePath(dataFile.getName());
                        dataFile.delete();
                    }
                    vaultDB.close();
                    // Drops the unhidden path from the shared list, shifting later pictures down
                    // by one.
                    PicturePagerAdapter.this.data.remove(position);
                    PicturePagerAdapter.this.notifyDataSetChanged();
                    // With nothing left, the viewer closes; finish only schedules that, so the
                    // steps below still run.
                    if (PicturePagerAdapter.this.data.size() == 0) {
                        ShowPicture.this.finish();
                    }
                    // A new adapter forces every page to be rebuilt, so each click handler
                    // captures its new position.
                    PicturePagerAdapter pagerAdapter = ShowPicture.this.new PicturePagerAdapter(ShowPicture.this, PicturePagerAdapter.this.data);
                    ShowPicture.this.pagerAdapter = pagerAdapter;
                    ShowPicture.this.viewPager.setAdapter(ShowPicture.this.pagerAdapter);
                    // ViewPager clamps the index to the last page: unhiding the third of three
                    // pictures leaves two, and index 2 shows index 1.
                    ShowPicture.this.viewPager.setCurrentItem(position);
                    LockPictures.isPefresh = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View) object);
        }
    }

    /**
     * Runs before onCreate, so the locale set here covers every resource the activity loads.
     */
    @Override
    public void attachBaseContext(Context context) {
        Locale locale;
        this.sp = context.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        this.sphelp = new SharedPrefHelper(context);
        // The presence of lang is checked in the cache_prefs file, while its value is read through
        // SharedPrefHelper; without it, English is used.
        if (this.sp.contains("lang")) {
            locale = CommonUtils.setDefaultLocale(this.sphelp.getString("lang"));
        } else {
            locale = CommonUtils.setDefaultLocale("en");
        }
        // From API 25, a copied configuration yields a new context; up to API 24, the shared
        // Resources configuration is changed in place.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.attachBaseContext(context);
    }

    /**
     * Returns true whether or not it copied; a source and target with the same absolute path are
     * left untouched.
     */
    public boolean copyFile(File source, File target) throws IOException {
        if (!source.getAbsolutePath().toString().equals(target.getAbsolutePath().toString())) {
            // Both streams close even when reading or writing throws; opening the output stream
            // truncates any existing target first.
            try (FileInputStream fileInputStream = new FileInputStream(source);
                 FileOutputStream fileOutputStream = new FileOutputStream(target)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
        }
        return true;
    }

    /**
     * Creates the folder and any missing parents, printing whether mkdirs succeeded; nothing is
     * returned.
     */
    public void generatedir(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            try {
                if (file.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_picture);
        ButterKnife.bind(this);
        this.currentApiVersion = Build.VERSION.SDK_INT;
        this.viewPager = findViewById(R.id.pager);
        // Requires the MediaObjects extra, a serialized ArrayList of picture paths.
        this.objects = (ArrayList) getIntent().getExtras().getSerializable("MediaObjects");
        try {
            this.pagerAdapter = new PicturePagerAdapter(this, this.objects);
            this.viewPager.setAdapter(this.pagerAdapter);
            if (getIntent().hasExtra("Position")) {
                this.viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
            }
            this.viewPager.setOffscreenPageLimit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on each focus change, so the full-screen flags come back after the window
        // regains focus.
        if (this.currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            // Immersive full-screen: hide navigation and status bars
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
