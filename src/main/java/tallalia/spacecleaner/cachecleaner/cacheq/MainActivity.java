/*
 * Runs the cache-cleaning start screen. It applies a saved language when the context is attached,
 * then steps through every installed app's icon and name on a chain of short timers. After that it
 * sizes each launcher app's cache folder under the shared external data directory and lists those
 * above 4096 bytes. The static index i, the static lists and the three static timers are shared
 * state: restartTimer resets i and starts timer, each timer finish calls nextApp, which restarts
 * timer until the last app, and cacheListTimer then calls getCatchList to refill the list the
 * adapter reads. Row clear buttons hand one package to StorageCleanerManager and rebuild the list,
 * and the scan button passes the whole list to AppProcess.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.apphelp.AppCache;
import tallalia.spacecleaner.cachecleaner.cacheq.apphelp.StorageCleanerManager;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerHome;
import tallalia.spacecleaner.cachecleaner.cacheq.model.AppModel;
import tallalia.spacecleaner.cachecleaner.cacheq.notificationhelper.WaterAlarmReceiver;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Packages matched by exact string equality in computeAppsCacheSize and skipped, so they never
     * appear in the cache list.
     */
    public static final String[] EXCLUDED_PACKAGE_NAMES = {
            "com.virus.remove.china.unwanted",
            "com.virus.remove.china.unwanted.batterysaver",
            "com.liquidum.rocketvpn",
            "com.virus.remove.china.unwanted.castbox",
            "com.virus.remove.china.unwanted.hexlock"
    };
    /**
     * Static, so it outlives the activity; onCreate appends the installed applications to it.
     */
    public static ArrayList<ApplicationInfo> installedapps = new ArrayList<>();
    /**
     * Static and filled only while empty, so later creations of the activity in the same process
     * reuse its models; its order sets the scan order and the total shown in the counter.
     */
    public static ArrayList<AppModel> appmyList = new ArrayList<>();
    /**
     * Shares its object with cacheadapt, so getCatchList refills it in place rather than replacing
     * it; the method that computes its contents carries the same name.
     */
    public ArrayList<AppCache> computeAppsCacheSize = new ArrayList<>();
    /**
     * Static position of the app being shown in appmyList; restartTimer sets it to 0 and nextApp
     * advances it.
     */
    public static int i = 0;
    /**
     * Static and recreated in each onCreate; onPause cancels all three.
     */
    public static CountDownTimer timer, cacheListTimer, restartTimer;
    public ProgressDialog progressDialog;
    public Button btnScan;
    public CardView cachecard;
    public ImageView imgapp;
    public LinearLayout laychecking;
    public TextView txtnotavailable;
    public RecyclerView rvCachList;
    public TextView txtappname;
    public TextView lblname;
    public Button btncontinue;
    public CardView continuecard;
    public CatchListAdapter cacheadapt;
    /**
     * Both are set in attachBaseContext and again in onCreate, each time over the cache_prefs
     * file.
     */
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    /**
     * Reads the "lang" key from cache_prefs, defaulting to "en", turns it into a Locale through
     * CommonUtils and hands super a context using it. Above Build.VERSION_CODES.N a new
     * configuration context is built; at N and below the existing resources' configuration is
     * changed in place and the original context is passed on.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context contextLanguage;
        sp = newBase.getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        String languag = "";
        if (sp.contains("lang")) {
            languag = sphelp.getString("lang");
        } else {
            languag = "en";
        }
        Locale locale = CommonUtils.setDefaultLocale(languag);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            contextLanguage = newBase.createConfigurationContext(configuration);
        } else {
            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            contextLanguage = newBase;
        }
        super.attachBaseContext(contextLanguage);
    }

    /**
     * Returns an empty list when the external cache dir is unavailable, when Utils.getLauncherActivities returns null,
     * or when the data folder can't be listed.
     */
    public ArrayList computeAppsCacheSize(Context context) {

        ArrayList list = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        List<ResolveInfo> resolveInfos = Utils.getLauncherActivities(context);
        File externalCacheRoot = context.getExternalCacheDir();
        if (externalCacheRoot == null) {
            return list;
        }
        // Walks up from this app's external cache dir to the folder holding every app's data dir
        File[] allCacheRootFiles = externalCacheRoot.getParentFile().getParentFile().listFiles();
        if (resolveInfos == null || allCacheRootFiles == null) {
            return list;
        }
        // A package with several launcher activities yields one entry per activity.
        for (ResolveInfo resolveInfo : resolveInfos) {
            String label;
            boolean isExcluded = false;
            String packageName = resolveInfo.activityInfo.packageName;
            for (String excludedPackageName : EXCLUDED_PACKAGE_NAMES) {
                if (packageName.equals(excludedPackageName)) {
                    isExcluded = true;
                    break;
                }
            }
            if (isExcluded) {
                continue;
            }

            AppCache appCache = new AppCache();
            // The displayed name is the launcher label followed by a space and the localized
            // R.string.cache text.
            label = resolveInfo.loadLabel(packageManager).toString() + " " + context.getString(R.string.cache);
            appCache.name = label;
            appCache.applogo = resolveInfo.loadIcon(getPackageManager());
            appCache.label = resolveInfo.activityInfo.packageName;
            appCache.packagename = appCache.label;
            prefs.getBoolean(AppCache.class.getSimpleName() + appCache.label, true);
            // Scans every entry of the data folder for one named exactly like the package; its
            // cache subfolder is sized by computeDirectorySize, which gives 0 when that folder is
            // missing or cannot be listed.
            for (File cacheRootFile : allCacheRootFiles) {
                if (cacheRootFile.getName().equals(resolveInfo.activityInfo.packageName)) {
                    String cacheRootPath = cacheRootFile.getAbsolutePath();
                    File cacheFile = new File(cacheRootPath + "/cache");
                    long cachesize = computeDirectorySize(cacheFile);
                    appCache.cacheSize = cachesize;
                }
            }
            // Only caches larger than 4096 bytes are kept: a size of 4096 is dropped, 4097 is
            // listed.
            if (appCache.cacheSize > 1024 * 4) {
                list.add(appCache);
            }

        }
        return list;
    }

    /**
     * Starts the 100 ms cacheListTimer, whose onFinish calls getCatchList.
     */
    public void fetchstart() {
        cacheListTimer.start();
    }

    /**
     * Recomputes the list on the caller's thread and toggles the views. A non-empty result shows
     * the cache card and hides the empty text and the continue card. An empty result shows the
     * continue card and the empty text instead.
     */
    public void getCatchList() {
        computeAppsCacheSize.clear();
        computeAppsCacheSize.addAll(computeAppsCacheSize(MainActivity.this));
        if (computeAppsCacheSize.size() > 0) {
            cachecard.setVisibility(View.VISIBLE);
            txtnotavailable.setVisibility(View.GONE);
            cacheadapt.notifyDataSetChanged();
            continuecard.setVisibility(View.GONE);
        } else {
            cachecard.setVisibility(View.GONE);
            continuecard.setVisibility(View.VISIBLE);
            txtnotavailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Called from timer's onFinish. Example with 5 apps: i steps from 1 to 4, with timer restarted
     * each time; at i = 4 the else branch hides laychecking and, since 4 < 10, starts the list
     * fetch. With 30 apps the fetch starts at i = 10, and the end branch does not start it again
     * because 29 is not below 10.
     */
    public void nextApp() {
        if (i < appmyList.size() - 1) {
            i++;
            Constants.appm = appmyList.get(i);
            imgapp.setImageDrawable(Constants.appm.applogo);
            // The cache list is computed when the index reaches 10, or after the last app when
            // fewer are installed.
            if (i == 10) {
                fetchstart();
            }
            timer.start();
        } else {
            laychecking.setVisibility(View.GONE);
            timer.cancel();
            if (i < 10) {
                fetchstart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts restartTimer, which after 1 s resets the index to 0 and replays the
        // scan from the first app.
        restartTimer.start();
    }

    /**
     * Cancels all three timers so no countdown keeps driving the views while paused; onResume
     * replays the scan from the start.
     */
    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
        cacheListTimer.cancel();
        restartTimer.cancel();
    }

    /**
     * Binds the views, requests missing storage permissions under request code 101, checks for a
     * version change and schedules the daily alarm once. It then builds the app models, the three
     * timers, the list and the two button handlers. No timer is started here; onResume starts
     * restartTimer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainc);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Apps Cache.....");
        progressDialog.setCancelable(false);
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<String>();

        // Write is added before read, so the request array holds whichever of the two are not yet
        // granted, in that order.
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions
                    .size()]), 101);
        }
        String languag = "";
        sp = getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(this);
        if (sp.contains("lang")) {
            languag = sphelp.getString("lang");
        } else {
            languag = "en";
        }
        // A stored appversion of 0 or less skips the check; any other stored value that differs
        // from the current versionCode shows the update dialog. This method only reads the key.
        if (sphelp.getInt("appversion") > 0) {
            int oldVersion = sphelp.getInt("appversion");
            Context applicationContext = getApplicationContext();
            int newVersion;
            // A missing entry for the app's own package becomes an unchecked exception that ends
            // onCreate.
            try {
                newVersion = applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("Could not get package name: " + e);
            }
            if (oldVersion != newVersion) {
                showAlertDialog();
            }
        }
        // The Utils.scheduleDailyAlarm call for WaterAlarmReceiver runs until the "isset" flag is true, then the
        // flag is set so it does not repeat.
        if (sp.contains("isset")) {
            boolean isPrefAlam = sphelp.context.getSharedPreferences("cache_prefs", MODE_PRIVATE).getBoolean("isset", false);
            if (!isPrefAlam) {
                Utils.scheduleDailyAlarm(this, WaterAlarmReceiver.class, 8, 0);
                sphelp.setCondi("isset", true);
            }
        } else {
            Utils.scheduleDailyAlarm(this, WaterAlarmReceiver.class, 8, 0);
            sphelp.setCondi("isset", true);
        }
        {
            installedapps.addAll(getPackageManager().getInstalledApplications(0));
            // Because the list is static, models are only built the first time through; labels and
            // icons are loaded for every installed application, not just launcher ones.
            if (appmyList.size() <= 0) {
                for (ApplicationInfo inf : installedapps) {
                    AppModel model = new AppModel();
                    // The app label is loaded through the package manager.
                    model.name = inf.loadLabel(getPackageManager()).toString();
                    model.applogo = inf.loadIcon(getPackageManager());
                    appmyList.add(model);
                }
            }
            // i is static and may still hold a value from an earlier run; it is used as is here
            // and reset by restartTimer on resume.
            Constants.appm = appmyList.get(i);
            // Runs for 10 ms with 1 ms ticks. Each tick redraws the current app's icon and label
            // and a "(i + 1)/total" counter, for example "3/40" when i is 2. Each finish moves on
            // through nextApp, which restarts this timer.
            timer = new CountDownTimer(10, 1) {
                public void onTick(long millisUntilFinished) {
                    imgapp.setImageDrawable(Constants.appm.applogo);
                    txtappname.setText((i + 1) + "/" + appmyList.size());
                    lblname.setText(Constants.appm.name);
                }

                public void onFinish() {
                    nextApp();

                }

            };
            // Gives a one-second delay before each replay; only onFinish does work.
            restartTimer = new CountDownTimer(1000, 50) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    i = 0;
                    laychecking.setVisibility(View.VISIBLE);
                    timer.start();

                }
            };
            // Gives a 100 ms delay before the list is recomputed.
            cacheListTimer = new CountDownTimer(100, 50) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    getCatchList();
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCachList.setLayoutManager(linearLayoutManager);
            // The adapter holds this same ArrayList object, so the clear() and addAll() in
            // getCatchList show up once notifyDataSetChanged runs.
            cacheadapt = new CatchListAdapter(computeAppsCacheSize, this);
            rvCachList.setAdapter(cacheadapt);
            btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refills the shared Constants list. The toast shows when it is empty.
                    Constants.appcachemlist.clear();
                    Constants.appcachemlist.addAll(computeAppsCacheSize);
                    if (Constants.appcachemlist.size() > 0) {
                        CommonUtils.startActivityOfClass(MainActivity.this, AppProcess.class);
                    } else {
                        Toast.makeText(MainActivity.this, "No Cache Available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Opens FileManagerHome and finishes this activity, so going back from there does not
            // return here.
            btncontinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startActivityOfClass(MainActivity.this, FileManagerHome.class);
                    MainActivity.this.finish();
                }
            });

        }

    }

    /**
     * Builds a cancelable update prompt. The positive button closes it and fires an ACTION_VIEW
     * intent at this package's Google Play listing; the neutral button only closes it.
     */
    public void showAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString
                (R.string.updateapptext));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getResources().getString(R
                        .string.update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent webIntent = new Intent(Intent
                                .ACTION_VIEW);
                        webIntent.setData(Uri
                                .parse("https://play.google.com/store/" +
                                        "apps/details?id=" + getPackageName()));
                        startActivity(webIntent);
                    }
                });
        alertDialogBuilder.setNeutralButton(getResources().getString(R.string
                .later), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Sums file sizes recursively; a subdirectory also adds its own entry length
    public static long computeDirectorySize(File directory) {
        long length = 0;
        // A null argument, or a path that listFiles cannot read (missing, not a directory or not
        // accessible), contributes 0.
        if (directory == null) {
            return 0;
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recursion depth follows the nesting depth of the folders.
                    length += file.length() + computeDirectorySize(file);
                } else {
                    length += file.length();
                }
            }
        }
        return length;
    }

    /**
     * Inner, non-static class, so its click handler can call the activity's getCatchList. Each row
     * shows the name, a human-readable size, the icon and a clear button.
     */
    public class CatchListAdapter extends RecyclerView.Adapter<CatchListAdapter.ViewHolder> {
        public Context context;
        public ArrayList<AppCache> arrayList = new ArrayList<>();


        public CatchListAdapter(ArrayList<AppCache> appCaches, Context context) {
            // Keeps the caller's list object itself, not a copy, in place of the empty initial
            // list.
            this.arrayList = appCaches;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.arrayList.size();
        }


        /**
         * Here i is the row position and hides the activity's static scan index inside this
         * method.
         */
        @Override
        public void onBindViewHolder(CatchListAdapter.ViewHolder viewHolder, final int i) {

            viewHolder.txtAppName.setText(arrayList.get(i).getName());
            long cacheSize = arrayList.get(i).cacheSize;
            // The first divider not above the size sets the unit. The value is divided by it and
            // printed with grouping and at most one decimal, so 1536 gives "1.5 KB", 5242880 gives
            // "5 MB" and 4097 gives "4 KB".
            long[] dividers = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
            String[] units = {"TB", "GB", "MB", "KB", "B"};
            // Sizes below 1 byte throw, but the list built by computeAppsCacheSize only holds
            // sizes above 4096. Any size of 1 or more meets at least the 1-byte divider, so
            // sizeText is never left null.
            if (cacheSize < 1L) {
                throw new IllegalArgumentException("Invalid file size: " + cacheSize);
            }
            String sizeText = null;
            for (int unit = 0; unit < dividers.length; unit++) {
                long divider = dividers[unit];
                if (cacheSize >= divider) {
                    double value = cacheSize;
                    if (divider > 1L) {
                        value /= divider;
                    }
                    sizeText = new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
                    break;
                }
            }
            viewHolder.txtSize.setText(sizeText);

            viewHolder.ivAppIcon.setImageDrawable(arrayList.get(i).applogo);
            // Clears only this row's package, then recomputes the whole list and refreshes every
            // row, so the row drops out if its cache is now 4096 bytes or less.
            viewHolder.btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<String> cleanCacheforPackages = new ArrayList<>();
                    cleanCacheforPackages.add(arrayList.get(i).label);

                    StorageCleanerManager.cleanStorage(context, cleanCacheforPackages);

                    getCatchList();


                }
            });

        }

        /**
         * Inflates item_catchlist for each new row; the view type argument is not used.
         */
        @Override
        public CatchListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new ViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.item_catchlist, viewGroup, false));

        }

        /**
         * Holds the four row views; the app-name text goes to the view with id txtPakage.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public Button btnClear;
            public TextView txtAppName, txtSize;

            public ImageView ivAppIcon;

            public ViewHolder(View view) {
                super(view);
                ivAppIcon = view.findViewById(R.id.ivAppIcon);
                txtAppName = view.findViewById(R.id.txtPakage);
                txtSize = view.findViewById(R.id.txtSize);
                btnClear = view.findViewById(R.id.btnClear);

            }
        }

    }
}
