package com.selviria.anti.spa.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * Details screen for the package held in MyListActivity.activityTitle, which must be set before
 * this activity starts.
 */
public class AppDetails extends Activity {
    public Dialog dialog;
    public AdView adView;
    public LinearLayout adFrame;
    public SharedPrefHelper sphelp;
    public SharedPreferences sp;


    @Override
    public void attachBaseContext(Context base) {


        // Same locale setup as the start screen. It must finish before super.attachBaseContext.
        sp = base.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(base);


        String selectedLang = "";

        if (sp.contains("lang")) {
            selectedLang = sphelp.getString("lang");
        } else {
            selectedLang = "en";
        }

        Locale locale = CommonUtils.setDefaultLocale(selectedLang);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.setLocale(locale);
            base = base.createConfigurationContext(config);

        } else {

            Resources resource = base.getResources();
            Configuration conf = resource.getConfiguration();

            conf.locale = locale;
            resource.updateConfiguration(conf, resource.getDisplayMetrics());

        }

        super.attachBaseContext(base);
    }

    /**
     * Returns the display label, or null when the package is not installed.
     */
    public final String getAppLabel(String packageName) {
        String name = null;

        PackageManager pm = getPackageManager();
        ApplicationInfo data = null;
        try {
            data = pm.getApplicationInfo(packageName, 0);
            name = (String) (data != null ? pm.getApplicationLabel(data)
                    : "(unknown)");
        } catch (PackageManager.NameNotFoundException ex) {

        }

        if (name == "null" && data.packageName.length() > 0) {
            String fallbackName = data.packageName;
        }

        return name;
    }

    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_appdetail);


        adFrame = findViewById(R.id.adFrame);
        // Banner ad in adFrame, 50dp high, loaded as soon as the screen is created.
        adView = new AdView(AppDetails.this, getResources().getString(R.string.bannerfb), AdSize.BANNER_HEIGHT_50);
        adFrame.addView(adView);
        adView.loadAd();

    }

    public void onPause() {
        super.onPause();
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * All details are rebuilt on each resume, so changes made in system settings show up on
     * return.
     */
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();

        PackageManager pm = getPackageManager();
        String targetPackage = MyListActivity.activityTitle;
        boolean hasApp;
        try {
            pm.getApplicationInfo(targetPackage, 0);
            hasApp = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            hasApp = false;
        }
        // A missing package sends the user to Scanner. finish() does not return, so the method
        // returns right after it.
        if (!hasApp) {
            startActivity(new Intent(this, Scanner.class));
            finish();
            return;
        }
        ((TextView) findViewById(R.id.label)).setText(getAppLabel(MyListActivity.activityTitle));
        setTitle("Application Details - " + getAppLabel(MyListActivity.activityTitle));
        String packageName = MyListActivity.activityTitle;

        boolean isSystemApp;
        try {
            // FLAG_SYSTEM is the lowest bit, so comparing the masked value to 1 works.
            isSystemApp = ((pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) == 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isSystemApp = false;
        }
        ((TextView) findViewById(R.id.packageName)).setText(packageName);

        ImageView iconView = findViewById(R.id.icon);
        ArrayList<String> packages = new ArrayList<>();
        packages.add(MyListActivity.activityTitle);
        // The icon map is keyed by package name. The entry may be null, and then the layout's
        // default icon stays.
        Drawable icon = (Drawable) ScannerService.getAppInfo(packages, pm).get(MyListActivity.activityTitle);
        if (iconView != null) {
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }

        }

        // Copies the permission names the scan recorded for this package. With no entry, the list
        // stays empty.
        ArrayList permissionNames = new ArrayList();
        if (ScannerService.hasmapAppDetail.get(MyListActivity.activityTitle) != null) {
            Iterator iterator = ((ArrayList) ScannerService.hasmapAppDetail.get(MyListActivity.activityTitle)).iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                permissionNames.add(s);
            }
        }

        TextView txtSystemApp = findViewById(R.id.txtSystemApp);


        if (isSystemApp) {
            txtSystemApp.setText(getString(R.string.systemApp));
        } else {
            txtSystemApp.setVisibility(View.GONE);
        }

        if (permissionNames.size() > 0) {
            String permissions = "";
            for (Iterator iterator = permissionNames.iterator(); iterator.hasNext(); ) {
                String permission = (String) iterator.next();
                // Builds one bulleted line per permission, e.g. "● A\n● B\n".
                permissions += "\u25CF " + permission + "\n";
            }

            ((TextView) findViewById(R.id.txtPermissions)).setText(permissions);
        } else {
            // With no recorded permissions, the label tells packages in pakageNameAppList apart
            // from the others.
            if (ScannerService.pakageNameAppList.contains(packageName)) {
                ((TextView) findViewById(R.id.txtPermissionsLabel)).setText(getResources().getString(R.string.fromtrusted));
            } else {
                ((TextView) findViewById(R.id.txtPermissionsLabel)).setText(getString(R.string.noSpecialPerms));
            }

        }

        Button btnUninstall = findViewById(R.id.btnUninstall);
        btnUninstall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the system settings page for this package, where the user can uninstall
                // it.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", packageName, null);
                intent.setData(uri);
                startActivity(intent);
            }
        });


        // System apps cannot be uninstalled by the user, so the button is hidden.
        if (isSystemApp) {
            btnUninstall.setVisibility(View.GONE);
        }
        TextView txtInstallDate = findViewById(R.id.txtInstallDate);
        // The install date is never computed, so this always shows the not-available text.
        txtInstallDate.setText(Html.fromHtml(
                "<b>" + getString(R.string.installDate) + "</b> " + getString(
                        R.string.dateNotAvailable)));


        txtInstallDate.setOnClickListener(new DateClick(this));


    }


}
