/*
 * Shows the videos in the hidden-video folder as a thumbnail grid and lets the user move chosen
 * ones back to where they came from. GetLockVideos reads the folder into photosPaths, and
 * VideosAdapter binds that list, getting thumbnails from GetthumbnailTask through the shared
 * bitmapArray cache. A long press turns on enableSelectionMode, and the unlock button passes the
 * checked paths to Unhidephotos. Unhidephotos looks up each file's original folder in VaultDB,
 * moves the file, registers it with the media store and calls init() to rebuild the list. Storage
 * permission requests resume loading or the picker through two request codes, and leaving the
 * screen goes through an interstitial ad and then a confirmation dialog.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class LockVideos extends AppCompatActivity {
    /**
     * When true, the next onStart calls init() to reload the grid and clears the flag; onCreate
     * resets it to false.
     */
    public static boolean isPefresh;
    /**
     * Static so onBackPressed can show it once it has loaded; onDestroy sets it back to null.
     */
    public static InterstitialAd mInterestial;

    /**
     * Thumbnail cache keyed by video path. A key mapped to null means a GetthumbnailTask has been
     * started for that path but has not finished yet.
     */
    public WeakHashMap<String, Bitmap> bitmapArray = new WeakHashMap<>();

    /**
     * Set by a long press. Cleared when the checked count drops to zero or after an unhide
     * finishes; while set, taps toggle checks instead of playing the video.
     */
    public boolean enableSelectionMode = false;

    public ProgressDialog loading = null;
    public AdView adView;
    @BindView(R.id.ad_videos)
    public FrameLayout adsVideo;
    public ImageView addButton;

    public TextView tvnodata;

    public TextView tvnodata1;
    @BindView(R.id.gridview)
    public GridView gridView;

    public VideosAdapter imageAdapter;

    public RelativeLayout lay_nodata;
    /**
     * Replaced by a new list on every init() so a reload does not duplicate entries. The adapter
     * wraps this same list instead of a copy.
     */
    public ArrayList<String> photosPaths;

    public FrameLayout frameLayout;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    @BindView(R.id.toolbar)
    public Toolbar toolBar;

    public TextView unlockImagebutton;

    /**
     * Loads the paths of the hidden videos in the background.
     */
    public class GetLockVideos extends AsyncTask<Void, Void, Void> {
        public GetLockVideos() {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the UI thread after the scan. A new adapter is built on every load, so checks
         * from an earlier list are dropped.
         */
        public void onPostExecute(Void photoFilesList) {
            super.onPostExecute(photoFilesList);
            if (LockVideos.this.photosPaths.size() > 0) {
                LockVideos.this.lay_nodata.setVisibility(View.GONE);
                LockVideos.this.gridView.setVisibility(View.VISIBLE);
                LockVideos.this.imageAdapter = new VideosAdapter(LockVideos.this, R.layout.picgrid, photosPaths);
                LockVideos.this.gridView.setAdapter(imageAdapter);
                return;
            }
            LockVideos.this.gridView.setVisibility(View.GONE);
            LockVideos.this.lay_nodata.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // listFiles returns null when the folder is missing or cannot be read. The list then
            // stays empty and the no-data layout is shown.
            File[] listFile = new File(MyVideosGallery.hideVideo).listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    LockVideos.this.photosPaths.add(listFile[i].getPath());
                }
            }
            return null;
        }
    }

    /**
     * Moves the selected videos back to their original folders and registers them with the media store.
     */
    public class Unhidephotos extends AsyncTask<Void, String, Void> {

        /**
         * Absolute paths of the hidden files to restore, taken from the adapter's checked items.
         */
        public ArrayList<String> mTempArry;

        public Unhidephotos(ArrayList<String> arrayList) {
            this.mTempArry = arrayList;
        }

        /**
         * The dialog is created here and kept in the activity field so onProgressUpdate and
         * onPostExecute can reach it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            try {
                LockVideos.this.loading = new ProgressDialog(LockVideos.this);
                LockVideos.this.loading.setMessage(LockVideos.this.getResources().getString(R.string.videodecry));
                LockVideos.this.loading.show();
            } catch (Exception unused) {
            }
        }

        /**
         * progress[0] is a count such as "2/5", and the dialog shows it in front of the localized
         * text.
         */
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            LockVideos.this.loading.setMessage(progress[0] + LockVideos.this.getResources().getString(R.string.videodecry));
        }

        /**
         * After the dialog is dismissed, selection mode ends and init() rescans the folder, so
         * only files that failed to move stay in the grid.
         */
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            try {
                if (LockVideos.this.loading.isShowing()) {
                    LockVideos.this.loading.dismiss();
                }
            } catch (Exception unused) {
            }
            LockVideos.this.enableSelectionMode = false;
            LockVideos.this.init();
            Toast.makeText(LockVideos.this, LockVideos.this.getResources().getString(R.string.videodecrydone), Toast.LENGTH_LONG).show();
        }

        /**
         * For each path, the file name is the key into the Videos table, and the parent of the
         * stored filepath becomes the target folder. For example, a stored "/sdcard/Movies/a.mp4"
         * sends the hidden "a.mp4" back to "/sdcard/Movies/a.mp4". With no row or an empty value,
         * the file goes to the external storage root instead.
         */
        public Void doInBackground(Void... v) {
            int iS = this.mTempArry.size();
            int iCount = 0;
            VaultDB db = new VaultDB(LockVideos.this);
            db.open();
            for (int a = 0; a < this.mTempArry.size(); a++) {
                File hiddenFile = new File(this.mTempArry.get(a));
                String orgpath = "";
                String path = hiddenFile.getName();
                // Only the first matching row is read, so duplicate rows for the same file name do
                // not change the result.
                Cursor cursor = db.database.rawQuery("SELECT filepath FROM Videos WHERE filename=?", new String[]{path});
                if (cursor.moveToFirst()) {
                    orgpath = cursor.getString(cursor.getColumnIndex("filepath"));
                }
                cursor.close();
                if (!TextUtils.isEmpty(orgpath)) {
                    orgpath = new File(orgpath).getParent();
                } else {
                    orgpath = Environment.getExternalStorageDirectory().getPath();
                }
                // The target folder must exist before renameTo, because renaming into a missing
                // folder fails.
                createdir(orgpath);
                File restoredFile = new File(CommonUtils.newBuilderTwoStrings(orgpath, "/").append(hiddenFile.getName()).toString());
                // When the rename fails, nothing else happens for that file: it is not counted,
                // its database row is kept, and it stays in the hidden folder.
                if (hiddenFile.renameTo(restoredFile)) {
                    ContentValues values = new ContentValues();
                    // Registers the moved file by its raw path, with its modification time as the
                    // date taken, so gallery apps can list it.
                    values.put("_data", restoredFile.getPath());
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, restoredFile.lastModified());
                    LockVideos.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    // notifyAll requires holding the monitor of the same object, or Java throws
                    // IllegalMonitorStateException.
                    synchronized (LockVideos.this.getContentResolver()) {
                        LockVideos.this.getContentResolver().notifyAll();
                    }
                    iCount++;
                    String name = hiddenFile.getName();
                    // Only successful moves are counted, while iS is the total selected. With
                    // three selected and the first rename failing, the first message is "1/3".
                    publishProgress(new String[]{String.valueOf(iCount + "/" + iS)});
                    // The row is deleted only after the file has moved, so a file that stays
                    // hidden keeps its original path for a later attempt.
                    db.database.delete("Videos", "filename = ?", new String[]{name});
                }
            }
            db.database.close();
            // Asks for a media rescan of the external storage root after the loop. Newer releases
            // get the scan-file action and older ones get the mounted action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.parse(CommonUtils.newBuilderFromText("file://").append(Environment.getExternalStorageDirectory()).toString()));
                LockVideos.this.sendBroadcast(intent);
            } else {
                StringBuilder sb = CommonUtils.newBuilderFromText("file://");
                sb.append(Environment.getExternalStorageDirectory());
                LockVideos.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(sb.toString())));
            }
            return null;
        }
    }

    /**
     * Selection state lives in booleanArray, keyed by grid position, and mList is the list the
     * activity loaded.
     */
    public class VideosAdapter extends ArrayAdapter<String> {

        public SparseBooleanArray booleanArray = new SparseBooleanArray();

        public ArrayList<String> mList = new ArrayList<>();

        public Context mContext;

        public VideosAdapter(Context context, int i, ArrayList<String> arrayList) {
            super(context, i, arrayList);
            this.mContext = context;
            this.mList = arrayList;
        }

        public int getCount() {
            return this.mList.size();
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Counts the positions in booleanArray that are true, from 0 to size-1. A new adapter
         * starts at zero.
         */
        public Integer getCheckedCountForTextView() {
            Integer checkedItemCount = 0;
            for (int i = 0; i < this.mList.size(); i++) {
                if (this.booleanArray.get(i)) {
                    checkedItemCount = Integer.valueOf(checkedItemCount.intValue() + 1);
                }
            }
            return checkedItemCount;
        }

        /**
         * Returns the checked paths in grid order, ready to pass to Unhidephotos.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> books = new ArrayList<>();
            for (int i = 0; i < this.mList.size(); i++) {
                if (this.booleanArray.get(i)) {
                    books.add(this.mList.get(i));
                }
            }
            return books;
        }

        /**
         * Recycled cells keep their ViewHolder in the view tag. The check mark is set again from
         * booleanArray every time, because a reused cell may still show another position's state.
         */
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.picgrid, null);
                holder = new ViewHolder();
                holder.imgv = convertView.findViewById(R.id.imgv);
                holder.imgplay = convertView.findViewById(R.id.videoimg);
                holder.folderpicture = convertView.findViewById(R.id.picture);
                holder.mCheckBox = convertView.findViewById(R.id.rememberMeCheckBox);
                convertView.findViewById(R.id.picture1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imgv.setVisibility(View.VISIBLE);
            holder.imgplay.setVisibility(View.VISIBLE);
            if (this.booleanArray.get(position)) {
                holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                holder.mCheckBox.setBackgroundResource(0);
            }
            String filename = mList.get(position);
            // The tag records which path this ImageView now shows. GetthumbnailTask compares it
            // before drawing, so a thumbnail that arrives late does not land on a recycled cell.
            holder.folderpicture.setTag(filename);
            try {
                // A cached null is also a hit, so the cell stays blank while its thumbnail is
                // still loading.
                if (LockVideos.this.bitmapArray.containsKey(filename)) {
                    holder.folderpicture.setImageBitmap(LockVideos.this.bitmapArray.get(filename));
                } else {
                    new GetthumbnailTask(holder.folderpicture).execute(new String[]{filename});
                    // The null marker goes in right after the task starts, so scrolling back to
                    // this cell before the task finishes does not start a second decode.
                    LockVideos.this.bitmapArray.put(filename, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In selection mode a tap toggles this position's check; otherwise it opens the video
            // in an outside player.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (LockVideos.this.enableSelectionMode) {
                        boolean isChecked = booleanArray.get(position);
                        ImageButton imageButton = view.findViewById(R.id.rememberMeCheckBox);
                        view.findViewById(R.id.picture1);
                        if (isChecked) {
                            imageButton.setBackgroundResource(0);
                        }
                        if (!isChecked) {
                            imageButton.setBackgroundResource(R.drawable.iv_check_selected);
                        }
                        booleanArray.put(position, !isChecked);
                        // Unchecking the last item ends selection mode and brings back the add
                        // button. For example, after checking two items and unchecking both, the
                        // count is 0.
                        if (getCheckedCountForTextView().intValue() == 0) {
                            LockVideos.this.enableSelectionMode = false;
                        }
                        if (getCheckedCountForTextView().intValue() > 0) {
                            LockVideos.this.addButton.setVisibility(View.GONE);
                            LockVideos.this.unlockImagebutton.setVisibility(View.VISIBLE);
                            return;
                        }
                        LockVideos.this.unlockImagebutton.setVisibility(View.GONE);
                        LockVideos.this.addButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The authority is the package name plus ".provider" and must match the
                    // FileProvider declared for the app.
                    Uri videoPath = FileProvider.getUriForFile(LockVideos.this, LockVideos.this.getApplicationContext().getPackageName() + ".provider", new File(mList.get(position)));
                    Intent intent = new Intent("android.intent.action.VIEW", videoPath);
                    intent.setDataAndType(videoPath, "video/*");
                    // Without this flag the outside player cannot read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    LockVideos.this.startActivity(intent);
                }
            });
            // A long press turns on selection mode and then fires the click handler, so the
            // pressed item is checked at once. Returning true consumes the event so no second
            // click follows.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    LockVideos.this.enableSelectionMode = true;
                    view.performClick();
                    return true;
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the views found once per inflated cell so later bindings skip findViewById.
     */
    static class ViewHolder {
        public ImageView folderpicture;
        public ImageView imgplay;
        public ImageView imgv;
        public ImageButton mCheckBox;

        public ViewHolder() {
        }
    }


    /**
     * Reads the saved "lang" preference, defaulting to "en", and applies that locale before
     * super.attachBaseContext so the activity's resources load in that language. Above API 24 it
     * wraps the context in a new configuration; older releases change the shared Resources
     * configuration in place.
     */
    @Override
    public void attachBaseContext(Context base) {

        sp = base.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(base);

        String lang = "en";
        if (sp.contains("lang")) {
            lang = sphelp.getString("lang");
        }

        Locale locale = CommonUtils.setDefaultLocale(lang);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            base = base.createConfigurationContext(configuration);
        } else {
            Resources resources = base.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        super.attachBaseContext(base);
    }

    /**
     * Asks the user to confirm leaving. OK opens MainActivityHomeLock and finishes this screen, No
     * only closes the dialog, and the dialog cannot be dismissed any other way.
     */
    public void backdialog() {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.backtext)).setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                CommonUtils.startActivityOfClass(LockVideos.this, MainActivityHomeLock.class);
                LockVideos.this.finish();
            }
        }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setCancelable(false).show();
    }

    /**
     * Creates the folder and any missing parents when the path does not exist or is not a folder.
     * The result is only printed, so a folder that could not be made shows up later as a failed
     * rename.
     */
    public void createdir(String path) {
        File f = new File(path);
        if (!f.exists() || !f.isDirectory()) {
            try {
                if (f.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a micro-sized frame from the video and centre-crops it to 80x80 pixels. Returns null
     * when no frame could be decoded.
     */
    public Bitmap generateThum(String photopath) {
        Bitmap bm = null;
        try {
            // OPTIONS_RECYCLE_INPUT makes the 80x80 crop free the larger frame.
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(photopath, MediaStore.Video.Thumbnails.MICRO_KIND);
            bm = ThumbnailUtils.extractThumbnail(frame, 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            bm.compress(Bitmap.CompressFormat.JPEG, 20, new ByteArrayOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * The two request codes show which action resumes after the user answers: 135 loads the list,
     * 126 opens the picker.
     */
    public boolean Grant_Permission() {
        // Returns true at once when writing to storage is allowed. Otherwise, from API 23 it asks
        // with code 135 so that onRequestPermissionsResult starts the load later, and below API 23
        // it returns false without asking.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 135);
        }
        return false;
    }

    /**
     * Same check as Grant_Permission, but request code 126 makes a later grant open the video
     * picker instead of loading the list.
     */
    public boolean Grant_Permission1() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 126);
        }
        return false;
    }

    /**
     * A grant repeats the action that asked for it, and a denial does nothing. Any other request
     * code goes to the superclass.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 135) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new GetLockVideos().execute(new Void[0]);
            }
        } else if (requestCode == 126) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, MyVideosGallery.class);
                startActivityForResult(intent, 13);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ButterKnife.bind must come after setContentView and before adsVideo or toolBar are used,
     * since it fills those fields from the layout.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_videos);
        ButterKnife.bind(this);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.adbanner));
        this.adsVideo.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner needs the screen width in dp. For example, 1080 px at density 2.75
        // gives 392.
        AdSize mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        this.adView.setAdSize(mAdSize);
        this.adView.loadAd(adRequest);
        isPefresh = false;
        init();
        mInterestial = new InterstitialAd(this);
        mInterestial.setAdUnitId(getResources().getString(R.string.adinterstitial));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterestial.loadAd(interstitialRequest);
        // Closing the interstitial opens the leave-confirmation dialog, so both back paths end in
        // backdialog.
        mInterestial.setAdListener(new AdListener() {
            public void onAdClosed() {
                LockVideos.this.backdialog();
            }
        });
        this.toolBar.setTitle(getResources().getString(R.string.videovault_title));
        this.toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        this.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LockVideos.this.onBackPressed();
            }
        });
    }

    /**
     * Shows the interstitial when it has loaded; otherwise it goes straight to the confirmation
     * dialog. The activity is not finished here.
     */
    public void onBackPressed() {
        if (mInterestial != null && mInterestial.isLoaded()) {
            mInterestial.show();
        } else {
            backdialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInterestial = null;
    }

    /**
     * A "videos_count" value above zero shows a message that includes that count. Pressing OK sets
     * the value back to 0 so the message appears only once.
     */
    public void onStart() {
        super.onStart();
        if (Utils.readPreferenceSafe(this, "videos_count") > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.pleasemove) + Utils.readPreferenceSafe(this, "videos_count") + " " + getResources().getString(R.string.videotointernal)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int id) {
                    Utils.savePreferenceInt(LockVideos.this, "videos_count", 0);
                    dialogInterface.dismiss();
                }
            }).show();
        }
        if (isPefresh) {
            init();
            isPefresh = false;
        }
    }

    /**
     * Can run more than once: from onCreate, after an unhide, and from onStart when isPefresh is
     * set. Each run looks up the views again, rebuilds the native ad and empties the list.
     */
    public void init() {
        this.lay_nodata = findViewById(R.id.lay_nodata);
        this.frameLayout = findViewById(R.id.nativeframe);
        // Clears the old native ad first so that repeated init() calls do not stack ad views in
        // the frame.
        this.frameLayout.removeAllViews();
        LoardNativeAd(this.frameLayout);
        this.tvnodata = findViewById(R.id.tvnodata);
        this.tvnodata1 = findViewById(R.id.tvnodata1);
        this.addButton = findViewById(R.id.addImageButton);
        this.unlockImagebutton = findViewById(R.id.unlockImagebutton);
        this.gridView = findViewById(R.id.gridview);
        this.photosPaths = new ArrayList<>();
        this.unlockImagebutton.setVisibility(View.GONE);
        this.addButton.setVisibility(View.VISIBLE);
        this.tvnodata.setText(getResources().getString(R.string.videoprotect));
        this.tvnodata1.setText(getResources().getString(R.string.videonodata));
        // Without the permission, the list is loaded later from onRequestPermissionsResult under
        // code 135.
        if (Grant_Permission()) {
            new GetLockVideos().execute(new Void[0]);
        }
        this.addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LockVideos.this.Grant_Permission1()) {
                    Intent intent = new Intent(LockVideos.this, MyVideosGallery.class);
                    LockVideos.this.startActivityForResult(intent, 13);
                }
            }
        });
        this.unlockImagebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // imageAdapter stays null until a load finds at least one video, so the button
                // does nothing before then.
                if (LockVideos.this.imageAdapter != null) {
                    ArrayList<String> checkedItems = LockVideos.this.imageAdapter.getCheckedItems();
                    if (checkedItems.size() > 0) {
                        new Unhidephotos(checkedItems).execute(new Void[0]);
                    } else {
                        Toast.makeText(LockVideos.this, LockVideos.this.getResources().getString(R.string.selectonevideo), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Adds a full-width native ad, 110 dp tall, to the given frame. Any exception while building
     * it is printed and leaves the frame without an ad.
     */
    public void LoardNativeAd(final FrameLayout sphoto) {
        try {
            NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(this);
            mNativeExpressAdView.setAdUnitId(getResources().getString(R.string.nativead));
            // The container becomes visible only once an ad has loaded.
            mNativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 110));
            sphoto.addView(mNativeExpressAdView);
            mNativeExpressAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    sphoto.setVisibility(View.VISIBLE);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest request = builder.build();
            mNativeExpressAdView.loadAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AsyncTask to load async  thumbnails
     */
    private class GetthumbnailTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Path of the video being decoded; the cache key and the value compared with the
         * ImageView's tag.
         */
        public String key;

        /**
         * The cell image this task was started for. By the time the task finishes, it may have
         * been recycled for another path.
         */
        public ImageView imageViewReference;

        public GetthumbnailTask(ImageView gridViewImage) {
            this.imageViewReference = gridViewImage;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            this.key = params[0];
            Bitmap thumbnail = generateThum(params[0]);
            return thumbnail;
        }

        /**
         * The result is cached even if the task was cancelled, replacing the null marker. It is
         * drawn only when the view's tag still equals this path.
         */
        public void onPostExecute(Bitmap bitmap) {
            bitmapArray.put(this.key, bitmap);
            if (isCancelled()) {
                bitmap = null;
            }
            if (this.imageViewReference != null && bitmap != null && this.key.equals(this.imageViewReference.getTag())) {
                this.imageViewReference.setImageBitmap(bitmap);
            }
        }
    }

}
