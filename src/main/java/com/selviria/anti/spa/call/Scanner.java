/*
 * Activity that runs a scan. It lists the installed applications and shows a progress dialog sized
 * to their count. It then starts a ScanAppInRunnableModel worker thread and ScannerService. The
 * worker reads packageNames, totalApps and dialog and writes currentName, scannedValue and
 * percentage, which SynckProgress shows on the main thread through handler. attachBaseContext
 * applies the saved language first, and pausing dismisses the dialog and finishes the activity.
 */
package com.selviria.anti.spa.call;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class Scanner extends AppCompatActivity {
    public List<ApplicationInfo> applicationInfos;
    public Dialog dialog;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the main
     * looper, where views may be changed.
     */
    public Handler handler = new Handler();
    public InterstitialAd mInterstitialAd;
    /**
     * The worker keeps this equal to scannedValue; it both ends the worker's loop and sets the
     * progress bar.
     */
    public int percentage = 0;
    public PackageManager packageManager;
    public ProgressBar progressBar;
    public SharedPreferences sharedPreferences;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    public int totalApps = 0;
    /**
     * Index of the next packageNames entry the worker reads.
     */
    public int scannedValue = 0;
    public ArrayList packageNames = new ArrayList();
    public String currentName = "";

    @Override
    public void attachBaseContext(Context newBase) {
        sp = newBase.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        Locale locale;
        // Same locale setup as MyListActivity: the saved "lang" from cache_prefs, or English,
        // applied before resources load.
        if (sp.contains("lang")) {
            locale = CommonUtils.setDefaultLocale(sphelp.getString("lang"));
        } else {
            locale = CommonUtils.setDefaultLocale("en");
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        } else {
            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.attachBaseContext(newBase);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadIntrestialAd(getApplicationContext());
        this.packageManager = getPackageManager();
        this.applicationInfos = this.packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        this.sharedPreferences = getSharedPreferences("PROGFREE", MODE_PRIVATE);
        // totalApps is both the installed count and the progress bar maximum, so the bar is full
        // once every package has been stepped through.
        this.totalApps = this.applicationInfos.size();
        Resources resources = getResources();
        View layout = ((LayoutInflater) getApplicationContext().getSystemService("layout_inflater")).inflate(R.layout.progressadapter, null);
        this.dialog = new Dialog(this, R.style.ThemeDialogCustom);
        this.progressBar = layout.findViewById(R.id.progressBar2);
        this.progressBar.setProgressDrawable(resources.getDrawable(R.drawable.my_progress));
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(layout);
        this.dialog.show();
        this.progressBar.setProgress(0);
        this.progressBar.setMax(this.totalApps);
        // Filled before the worker starts, since it calls packageNames.get for every index below
        // totalApps.
        for (int i = 0; i < this.applicationInfos.size(); i++) {
            this.packageNames.add(this.applicationInfos.get(i).packageName);
        }
        this.percentage = 0;
        // Started only after packageNames, totalApps and the dialog are set up, because the worker
        // reads all three.
        new Thread(new ScanAppInRunnableModel(this, this, mInterstitialAd)).start();
        // The service does the classification and stores the results; the worker stops it when its
        // progress loop ends.
        Intent mServiceIntent = new Intent(getBaseContext(), ScannerService.class);
        getBaseContext().startService(mServiceIntent);
    }

    public void loadIntrestialAd(Context context) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen dismisses the progress dialog and finishes the activity, so coming
        // back means starting a new Scanner.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        finish();
    }
}
