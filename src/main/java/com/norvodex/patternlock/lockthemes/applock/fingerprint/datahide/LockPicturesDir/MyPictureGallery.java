/*
 * Lets the user pick photos from the device's media store and moves them into a hidden vault
 * directory on external storage, recording each move in VaultDB. onCreate loads every image path,
 * newest first, into imagesPaths. PictureAdapter shows that same list in a grid and tracks which
 * positions are checked. The lock button collects the checked paths. On first use it shows an
 * explanation dialog; otherwise it creates the vault directory and runs LockAsync directly.
 * LockAsync moves or copies each file, removes its media-store row and reports progress in a
 * ProgressDialog, then returns to LockPictures with its refresh flag set.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.VaultDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MyPictureGallery extends AppCompatActivity {


    public Toolbar toolbar;
    public GridView
            gridView;

    public PictureAdapter imageAdapter;

    public TextView
            lockImagebutton;

    /**
     * Paths of every device image, newest first; the adapter holds this same list, so it must be
     * filled before the adapter is built.
     */
    public ArrayList<String> imagesPaths;


    public FrameLayout frameLayout;
    /**
     * Progress dialog shared with LockAsync: created in onPreExecute, updated per file in
     * onProgressUpdate and dismissed in onPostExecute.
     */
    public ProgressDialog
            loading = null;

    /**
     * Number of files this activity moved through the copy fallback; LockAsync saves it as
     * "photo_count" after each copy.
     */
    public int count = 0;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    /**
     * Vault directory, computed once when the class is initialised; both it and its parent are
     * dot-prefixed, and every hidden file is placed directly inside it.
     */
    public static final String hideImage = Environment.getExternalStorageDirectory() + "/.Applock/.Photos/";


    // bound by MyPictureGallery_ViewBinding
    public LinearLayout laychosepic;

    public MyPictureGallery() {
        imagesPaths = new ArrayList<>();

    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot, the dot is
     * first (".nomedia") or the dot is last ("a."); e.g. "a.b.jpg" gives "jpg".
     */
    public static String getFileExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');

        if (i > 0 && i < f.length() - 1) {
            ext = f.substring(i + 1);
        }
        return ext;
    }

    /**
     * Renames the file on disk so that it carries newExtension and returns File.renameTo's result.
     * With an extension, only the final one is swapped: the quoted pattern makes the dot literal
     * and "$" anchors it to the end, so "x.jpg.jpg" with "bin" gives "x.jpg.bin". quoteReplacement
     * stops "$" or "\" in the new extension from being read as group references. Without an
     * extension, the target is built by CommonUtils.concatThree from the source, a dot and the new
     * extension.
     */
    public static boolean renameFileExtension(String source, String newExtension) {
        String target;
        String currentExtension = getFileExtension(source);

        if (currentExtension.equals("")) {
            target = CommonUtils.concatThree(source, ".", newExtension);
        } else {
            target = source.replaceFirst(Pattern.quote("." +
                    currentExtension) + "$", Matcher.quoteReplacement("." + newExtension));

        }
        return new File(source).renameTo(new File(target));
    }

    //Scale Down an Image
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        // The smaller of the two ratios makes both sides fit within maxImageSize while keeping the
        // aspect ratio: 4000x3000 with 1000 gives ratio 0.25 and 1000x750. Smaller images are
        // scaled up the same way, so 500x400 becomes 1000x800.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        float width = ratio * realImage.getWidth();
        float height = ratio * realImage.getHeight();

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, Math.round(width), Math.round(height), filter);

        return newBitmap;
    }

    //Copy File
    public boolean copyFile(File source, File destination) throws IOException {

        // Identical paths return early, because opening the output stream would truncate the file
        // before it could be read.
        if (source.getAbsolutePath().toString().equals(

                destination.getAbsolutePath().toString())) {
            return true;
        }
        FileInputStream fileInputStream = new FileInputStream(source);
        // The nested finally blocks close both streams even when a read or write throws; the
        // IOException still reaches the caller.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(destination);
            try {
                int bufferSize;
                byte[] bufffer = new byte[1024];
                // read returns -1 at end of file, which ends the loop; each pass writes only the
                // bytes actually read.
                while ((bufferSize = fileInputStream.read(bufffer)) > 0) {
                    fileOutputStream.write(bufffer, 0, bufferSize);
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }

        return true;
    }

    //Load Nativead
    public void LoardNativeAd(FrameLayout lly) {
        try {
            NativeExpressAdView adView = new NativeExpressAdView(getApplicationContext());
            adView.setAdUnitId(getResources().getString(R.string.nativead));
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 110);
            adView.setAdSize(adSize);
            lly.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    lly.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("0FE42E36A34F78F07C9DC16F33F7DEC4").build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Show Dialogue
    public void addMessageDailogue(final ArrayList<String> selectpath) {
        // Shows the first-use explanation dialog; only its OK button starts hiding the given
        // paths.
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.hide_dialog);

        //Check BG Color
        if (Utils.readPreference(MyPictureGallery.this, "pattern_bg") == 0) {
            RelativeLayout relativeLayout = dialog.findViewById(R.id.laydialog);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (Utils.readPreference(MyPictureGallery.this, "pattern_bg") != 0) {
            RelativeLayout relativeLayout = dialog.findViewById(R.id.laydialog);
            relativeLayout.setBackgroundColor(Utils.readPreference(MyPictureGallery.this, "pattern_bg"));
        }

        //Click Listener
        TextView okbutton = dialog.findViewById(R.id.tvOK);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The vault directory must exist before LockAsync renames or copies files into it.
                createImageDir();
                new LockAsync(selectpath).execute();
            }
        });

        dialog.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        sp = newBase.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        String lang = "en";
        if (sp.contains("lang"))
            lang = sphelp.getString("lang");
        Locale locale = CommonUtils.setDefaultLocale(lang);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        } else {
            Resources resources = newBase.getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        super.attachBaseContext(newBase);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_picture_gallery);
        // The layout must be inflated first, since binding looks up its views and fails if a
        // required one is absent.
        ButterKnife.bind(this);

        //Set Background
        if (Utils.readPreference(MyPictureGallery.this, "pattern_bg") == 0) {
            laychosepic.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (Utils.readPreference(MyPictureGallery.this, "pattern_bg") != 0) {
            laychosepic.setBackgroundColor(Utils.readPreference(MyPictureGallery.this, "pattern_bg"));
        }

        //ToolBar
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_cancel);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.selectphoto_text));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lockImagebutton = findViewById(R.id.lockImagebutton);
        gridView = findViewById(R.id.gridview);


        frameLayout = findViewById(R.id.nativeframe);
        LoardNativeAd(frameLayout);
        // Fills imagesPaths synchronously, on the UI thread, before the adapter wraps it.
        getallGalleryimages();

        //Set Adapter
        imageAdapter = new PictureAdapter(MyPictureGallery.this, R.layout.picgrid, imagesPaths);
        gridView.setAdapter(imageAdapter);

        //Click Listener
        lockImagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageAdapter != null) {
                    // Paths come back in grid order, not in the order they were tapped.
                    ArrayList<String> selectpathlist = imageAdapter.getCheckedItems();
                    if (selectpathlist.size() > 0) {

                        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("ApplockPreferences", Context.MODE_PRIVATE);
                        String initial_check = sharedPref.getString("photo_hide", "");

                        // An empty "photo_hide" means hiding has never been used. The dialog is
                        // shown and the flag is set to "1" at once, so later taps skip the dialog
                        // even if this one is closed without pressing OK.
                        if (initial_check.equals("")) {
                            addMessageDailogue(selectpathlist);
                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ApplockPreferences", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("photo_hide", "1");
                            editor.commit();

                        } else {
                            createImageDir();
                            new LockAsync(selectpathlist).execute();
                        }
                    } else {
                        Toast.makeText(MyPictureGallery.this, getResources().getString(R.string.selectonephoto), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always goes to LockPictures and finishes this screen, rather than popping the back
        // stack.
        Intent intent = new Intent(MyPictureGallery.this, LockPictures.class);
        startActivity(intent);
        finish();
    }

    //Fetch all images
    public void getallGalleryimages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        // Asks the media store for every external image's file path, sorted by DATE_MODIFIED
        // descending so the newest comes first; managedQuery leaves the cursor's lifecycle to the
        // activity.
        Cursor cursor_ = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        if (cursor_ != null) {
            for (int j = 0; j < cursor_.getCount(); j++) {

                cursor_.moveToPosition(j);
                // A row whose path can't be read is logged and skipped; the remaining rows are
                // still added.
                try {
                    imagesPaths.add(cursor_.getString(cursor_.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void createImageDir() {
        // mkdirs also creates the parent .Applock directory; if the directory already exists,
        // nothing changes.
        File file = new File(hideImage);
        if (file.exists() && file.isDirectory()) {
            System.out.println("Directory exist");
        } else {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Child views of one grid cell, kept in the view's tag so that recycled cells skip
     * findViewById.
     */
    public class ViewHolder {
        public ImageView imgv;
        public ImageView imgplay;
        public ImageButton mCheckBox;
        public ImageView folderpicture;
    }

    //Class PictureAdapter
    public class PictureAdapter extends ArrayAdapter<String> {

        public Context mContext;
        public ArrayList<String> mList = new ArrayList<>();
        /**
         * Selection state keyed by grid position; positions never toggled read as false.
         */
        public SparseBooleanArray booleanArray;

        public PictureAdapter(Context context, int resourceId, ArrayList<String> list) {
            super(context, resourceId, list);
            mContext = context;
            mList = list;
            booleanArray = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A null view means a new cell must be inflated; otherwise the recycled cell's holder
            // is reused.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.picgrid, null);
                viewHolder = new ViewHolder();
                viewHolder.imgv = view.findViewById(R.id.imgv);
                viewHolder.imgplay = view.findViewById(R.id.videoimg);
                viewHolder.folderpicture = view.findViewById(R.id.picture);
                viewHolder.mCheckBox = view.findViewById(R.id.rememberMeCheckBox);

                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // This grid shows photos only, so the second image and the play icon stay hidden.
            viewHolder.imgv.setVisibility(View.GONE);
            viewHolder.imgplay.setVisibility(View.GONE);

            // The checkmark is reset from booleanArray on every bind, because a recycled cell may
            // still show another position's state.
            if (booleanArray.get(position)) {
                viewHolder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                viewHolder.mCheckBox.setBackgroundResource(0);
            }

            try {
                // Glide loads the path as a file URI and shows the placeholder until the image is
                // ready; an exception from the call is printed so that one bad entry doesn't stop
                // the grid.
                Glide.with(mContext).load("file://" + mList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.iv_photo_back).into(viewHolder.folderpicture);
            } catch (Exception e) {
                e.printStackTrace();
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Toggles this position. A checked cell loses its checkmark and dark overlay,
                    // an unchecked one gains the check and a translucent black overlay, and then
                    // the inverted state is stored.
                    boolean isChecked = booleanArray.get(position);

                    ImageButton imageButton = view.findViewById(R.id.rememberMeCheckBox);
                    ImageView picture1 = view.findViewById(R.id.picture1);


                    if (isChecked) {
                        imageButton.setBackgroundResource(0);
                        picture1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }
                    if (!isChecked) {
                        imageButton.setBackgroundResource(R.drawable.iv_check_selected);
                        picture1.setBackgroundColor(Color.parseColor("#55000000"));
                    }
                    booleanArray.put(position, !isChecked);
                }
            });
            return view;
        }

        /**
         * Counts checked positions only within the current list size; any flags stored beyond it
         * are ignored.
         */
        public Integer getCheckedCountForTextView() {
            Integer checkedCount = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    checkedCount = checkedCount + 1;
                }
            }
            return checkedCount;

        }

        /**
         * Collects the checked paths in list order; an empty result means nothing is selected.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> checkedItems = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    checkedItems.add(mList.get(i));
                }
            }
            return checkedItems;

        }

    }

    //Class Lock Asynchronous Task
    public class LockAsync extends AsyncTask<Void, String, Void> {

        /**
         * Paths to hide. error keeps the most recent IOException from the copy fallback, so later
         * failures overwrite earlier ones.
         */
        public ArrayList<String> mTempArry;
        private IOException error;

        public LockAsync(ArrayList<String> select) {
            mTempArry = select;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work; a failure to show the dialog is
            // ignored.
            try {
                loading = new ProgressDialog(MyPictureGallery.this);
                loading.setMessage(getResources().getString(R.string.photoencry));
                loading.show();
            } catch (Exception ex) {

            }
        }

        @Override
        public Void doInBackground(Void... voids) {

            StringBuilder selectedStr = new StringBuilder();
            boolean check = false;
            int loadingcount = 0;
            int size = mTempArry.size();
            // One VaultDB connection is opened for the whole batch and used for every insert.
            final VaultDB databaseHandler = new VaultDB(MyPictureGallery.this);
            databaseHandler.open();
            for (int i = 0; i < mTempArry.size(); i++) {

                selectedStr.append(mTempArry.get(i));
                selectedStr.toString();
                File src = new File(mTempArry.get(i));

                // The target keeps the original file name inside the vault.
                File dst = new File(hideImage + src.getName());
                // A name already in the vault is not overwritten: this picture gets a free one.
                for (int n = 1; dst.exists(); n++) {
                    // Numbered prefixes are tried from 1 upward: with photo.jpg and 1_photo.jpg
                    // already present, the file becomes 2_photo.jpg.
                    dst = new File(hideImage + n + "_" + src.getName());
                }
                selectedStr = new StringBuilder();
                selectedStr.append(hideImage).append(src.getName());
                // A rename moves the file without copying its bytes. It fails when, for instance,
                // the source and the vault are on different filesystems, and then the copy branch
                // below is used.
                check = src.renameTo(dst);
                if (check) {

                    try {

                        // The vault name is recorded with the original path; the media-store row
                        // for that path is then deleted so the gallery no longer lists it.
                        databaseHandler.insertImage(dst.getName(), src.getPath());

                        MyPictureGallery.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{src.getPath()});

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadingcount++;
                    // Progress reads like "3/10": files done out of the batch size.
                    publishProgress(loadingcount + "/" + size);
                } else {
                    try {

                        // The fallback copies, drops the media-store row, records the file and
                        // then deletes the source; an IOException from the copy skips the later
                        // steps for this file.
                        copyFile(src, dst);
                        MyPictureGallery.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{src.getPath()});

                        databaseHandler.insertImage(dst.getName(), src.getPath());
                        src.delete();
                        ++count;
                        Utils.savePreferenceInt(getApplicationContext(), "photo_count", count);
                        loadingcount++;
                        publishProgress(loadingcount + "/" + size);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partly written copy is removed and the error kept; the loop goes on
                        // with the next file.
                        dst.delete();
                        error = e;
                    }
                }
            }


            // Asks the media scanner to rescan the storage root; before KitKat an
            // ACTION_MEDIA_MOUNTED broadcast is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                mediaScanIntent.setData(contentUri);
                MyPictureGallery.this.sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);
            // Runs on the UI thread and puts the count in front of the progress message.
            loading.setMessage(text[0] + " " + getResources().getString(R.string.photoencry));
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (loading.isShowing())
                    loading.dismiss();
            } catch (Exception e) {
            }

            // Sets LockPictures' static flag before returning to it.
            LockPictures.isPefresh = true;

            //Execute After Completion of Task
            if (error != null) {
                Toast.makeText(MyPictureGallery.this, error.toString(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MyPictureGallery.this, getResources().getString(R.string.photoencrydone), Toast.LENGTH_LONG).show();
            }
            // Always returns to LockPictures and closes this screen, whether or not a file failed.
            CommonUtils.startActivityOfClass(MyPictureGallery.this, LockPictures.class);
            finish();
        }
    }
}
