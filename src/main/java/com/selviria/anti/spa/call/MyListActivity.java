/*
 * Shows a list of package names picked by the static AntiSpyActivity.strWorningApps selector: the
 * scanner service's spy, warning or all-apps list, or the comma-separated ignore list saved in the
 * PROGFREE preferences. attachBaseContext applies the saved language before any resources load.
 * onCreate then picks the list and its label and hands the names to an AppListAdapter. If no scan
 * has produced anything it opens Scanner, and if the chosen list is empty it shows a no-apps
 * dialog whose button leads back to AntiSpyActivity. Tapping a row stores its item in the static
 * activityTitle and opens AppDetails.
 */
package com.selviria.anti.spa.call;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MyListActivity extends ListActivity {
    /**
     * Set to the tapped row's item just before AppDetails starts.
     */
    public static String activityTitle;
    /**
     * Holds the chosen list; in the spy, warning and all-apps cases it is the very list object
     * held by ScannerService, not a copy.
     */
    public static List appListArrayList = new ArrayList();
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    public Dialog dialog;

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the language is read here from cache_prefs; without a saved
        // "lang" it falls back to English.
        sp = newBase.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        Locale locale;
        if (sp.contains("lang")) {
            locale = CommonUtils.setDefaultLocale(sphelp.getString("lang"));
        } else {
            locale = CommonUtils.setDefaultLocale("en");
        }
        // Above N a new context is built from a copied configuration; on N and earlier the
        // Resources configuration is changed in place.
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
        // The localized context must be passed on so this activity's resources resolve strings in
        // the chosen language.
        super.attachBaseContext(newBase);
    }

 
    @Override
    public void onBackPressed() {
        // Back opens AntiSpyActivity and finishes this screen, so the list does not stay on the
        // back stack.
        Intent intent = new Intent(MyListActivity.this, AntiSpyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.listview);
        TextView activityLabel = findViewById(R.id.listLabel);
        // An empty all-apps list is read as no scan having run; together with an empty chosen list
        // it sends the user to Scanner.
        int allAppsCount = ScannerService.AppAppList.size();
        if ("spyApps".equals(AntiSpyActivity.strWorningApps)) {
            appListArrayList = ScannerService.spayAppList;
            activityLabel.setText(getString(R.string.spyAppsLabel));
        } else if ("warnApps".equals(AntiSpyActivity.strWorningApps)) {
            appListArrayList = ScannerService.warAppList;
            activityLabel.setText(getString(R.string.warnAppsLabel));
        } else if ("ignoreApps".equals(AntiSpyActivity.strWorningApps)) {
            // Fresh list so the scanner's shared lists are not altered
            appListArrayList = new ArrayList();
            String ignoredApps = getSharedPreferences("PROGFREE", MODE_PRIVATE).getString("ignoreList", "");
            // split drops trailing empty strings, so a saved value such as "com.a,com.b," yields
            // exactly two entries, com.a and com.b.
            if (ignoredApps.length() != 0) {
                for (Object str : ignoredApps.split(",")) {
                    appListArrayList.add(str);
                }
            }
            activityLabel.setText(getString(R.string.safeAppsLabel));
        } else {
            appListArrayList = ScannerService.AppAppList;
            activityLabel.setText(getString(R.string.allAppsLabel));
        }
        if (appListArrayList.size() == 0 && allAppsCount == 0) {
            startActivity(new Intent(this, Scanner.class));
            finish();
        }
        // An empty chosen list gets a dialog that Back cannot cancel, so only its button leads on.
        if (appListArrayList.size() == 0) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService("layout_inflater");
            View layout = inflater.inflate(R.layout.dialogadapter, (ViewGroup) findViewById(R.id.layout_root));
            ((TextView) layout.findViewById(R.id.dialogText)).setText(Html.fromHtml(getString(R.string.noapps)));
            ((Button) layout.findViewById(R.id.dialogButton)).setOnClickListener(new NoAppButtonClicl(this));
            this.dialog = new Dialog(this, R.style.ThemeDialogCustom);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(layout);
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
        // The raw list is copied into a String array, which needs every element to be a String;
        // package names and split pieces are.
        String[] packageNames = (String[]) appListArrayList.toArray(new String[appListArrayList.size()]);
        setListAdapter(new AppListAdapter(this, packageNames));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's static icons field when this activity is destroyed.
        if (AppListAdapter.icons != null) {
            AppListAdapter.icons = null;
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter's item at the tapped position is cast to String and kept in the static field
        // before AppDetails starts.
        activityTitle = (String) getListAdapter().getItem(position);
        startActivity(new Intent(this, AppDetails.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // dialog stays null unless the no-apps case ran, hence the null check; dismissing on pause
        // keeps the dialog from outliving the activity's window.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
