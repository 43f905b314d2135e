package com.selviria.anti.spa.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * Start screen that shows the scan counts and opens the app lists. Its static fields carry state
 * between activities.
 */
public class AntiSpyActivity extends Activity {
    public static boolean isScanDone = false;
    public static ProgressDialog mprogressDialog = null;
    public static String strWorningApps;
    public static SharedPreferences srdPreference;
    public InterstitialAd mInterstitialad;
    public Dialog dialog;
    public boolean isTrue;
    public NativeAdLayout adViewContainer;
    public SharedPrefHelper sphelp;
    public SharedPreferences sp;
    public SharedPreferences srdProgress;

    public ServiceConnection serviceConnection = new myServiceConnection(this);

    @Override
    public void attachBaseContext(Context base) {


        // The locale has to be worked out before super.attachBaseContext, because every resource
        // lookup goes through the wrapped context.
        sp = base.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(base);


        String selectedLang = "";

        // If no "lang" key has been saved yet, the language falls back to English.
        if (sp.contains("lang")) {
            selectedLang = sphelp.getString("lang");
        } else {
            selectedLang = "en";
        }

        Locale locale = CommonUtils.setDefaultLocale(selectedLang);

        // Above API 24 a child context with its own configuration is built. Older versions change
        // the shared Resources configuration in place.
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

        // This must receive the localized context, or strings load in the system language.
        super.attachBaseContext(base);


    }


    /**
     * Exit confirmation. "Yes" finishes the activity and "no" only closes the dialog. Because it
     * is cancelable, back or an outside tap also just closes it.
     */
    public final void alertDilaogBack() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);


        dialogBuilder.setMessage(getResources().getString(R.string.backtext) + "?????????");
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });

        dialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        dialogBuilder.create();
        dialogBuilder.show();


    }

    /**
     * Renders a native ad into adViewContainer. ButterKnife must bind that view before this call.
     * Load errors are ignored, so the container stays empty.
     */
    public void loadnativead() {
        final NativeAd nativeAd = new NativeAd(AntiSpyActivity.this, getResources().getString(R.string.nativefb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(AntiSpyActivity.this, nativeAd);
                // The height of 800 is in raw pixels and is not scaled for density.
                adViewContainer.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 800));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Back shows a progress dialog while an interstitial loads. The exit prompt appears only after
     * the ad is dismissed or fails to load. Both objects are created in onCreate.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        mprogressDialog.show();

        mInterstitialad.loadAd(
                mInterstitialad.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Close the loading dialog once the ad covers the screen.
                                mprogressDialog.dismiss();
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                alertDilaogBack();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // On a load failure the user still gets the exit prompt.
                                mprogressDialog.dismiss();
                                alertDilaogBack();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                mInterstitialad.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                        .build());


    }

    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);
        // Bind before loadnativead, because its listener writes into adViewContainer.
        ButterKnife.bind(this);
        loadnativead();

        mInterstitialad = new InterstitialAd(this, getResources().getString(R.string.inter_fb));
        mprogressDialog = new ProgressDialog(AntiSpyActivity.this);
        mprogressDialog.setOwnerActivity(this);
        mprogressDialog.setMessage(getResources().getString(R.string.txtadloading));
        mprogressDialog.setCancelable(false);

        // "PROGFREE" holds the scan counts that onResume reads.
        srdProgress = getSharedPreferences("PROGFREE", MODE_PRIVATE);
        srdPreference = getSharedPreferences(getPackageName() + "_preferences",
                MODE_PRIVATE);

        String appName = getString(R.string.app_name);

        setTitle(appName + " Summary");
        // The flag defaults to false, so the welcome dialog shows until it has been stored as
        // true.
        if (!srdProgress.getBoolean("skipWelcomeScreen", false)) {

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                    LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialogadapter,
                    (ViewGroup) findViewById(R.id.layout_root));
            TextView text = layout.findViewById(R.id.dialogText);
            String str = "<b>" + getString(R.string.app_name) + " " + getString(R.string.intro);
            text.setText(Html.fromHtml(str));
            ((ImageView) layout.findViewById(R.id.dialogImage)).setImageResource(R.drawable.bomb);
            ((Button) layout.findViewById(R.id.dialogButton)).setOnClickListener(new OkButtonClick(this));


            dialog = new Dialog(this, R.style.ThemeDialogCustom);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.show();
        }

        // isScanDone is static. It is reset at the end so the summary dialog shows only once per
        // finished scan.
        if (isScanDone) {
            String summary = "";
            if (ScannerService.warAppList.size() > 0) {
                int resIdw;
                if (ScannerService.warAppList.size() > 1) {
                    resIdw = R.string.summaryFrontWarnMultiple;
                } else {
                    resIdw = R.string.summaryFrontWarnSingle;
                }

                int warnCount = ScannerService.warAppList.size();
                summary = getString(resIdw).replaceAll("<NUM>", warnCount + "");
                strWorningApps = "warnApps";
            }
            if (ScannerService.spayAppList.size() > 0) {
                int resIds;
                if (ScannerService.spayAppList.size() > 1) {
                    resIds = R.string.summaryFrontSpyMultiple;
                } else {
                    resIds = R.string.summaryFrontSpySingle;
                }
                int spyCount = ScannerService.spayAppList.size();
                summary = summary + getString(resIds).replaceAll("<NUM>", spyCount + "");
                strWorningApps = "spyApps";
            }

            // autoScan defaults to true. When it is off, the further-protection hint is appended
            // to the summary text.
            boolean isAutoScanned = srdPreference.getBoolean("autoScan", true);
            String summaryText = summary.length() > 0 ? summary : getString(R.string.summaryClean);
            if (!isAutoScanned) {
                summaryText = CommonUtils.newBuilderFromText(summaryText)
                        .append(getString(R.string.furtherProtection))
                        .toString();
            }
            strWorningApps = "";
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                    LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialogadapter,
                    (ViewGroup) findViewById(R.id.layout_root));
            ((TextView) layout.findViewById(R.id.dialogText)).setText(Html.fromHtml(summaryText));
            ((Button) layout.findViewById(R.id.dialogButton)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    System.out.println(CommonUtils.newBuilderFromText("list==")
                            .append(strWorningApps.length())
                            .toString());
                    strWorningApps.length();
                }

            });

            // Any welcome dialog still showing is closed first, because this replaces the dialog
            // reference that onPause dismisses.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(this, R.style.ThemeDialogCustom);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.show();

            isScanDone = false;
        }


    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Unbinds only while isTrue marks a binding, and clears the flag so a repeated call does not
     * unbind twice.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mprogressDialog != null && mprogressDialog.getOwnerActivity() == this) {
            mprogressDialog.dismiss();
            mprogressDialog = null;
        }
        if (isTrue) {
            unbindService(serviceConnection);
            isTrue = false;
        }
    }

    /**
     * Every item reports the event as handled, including unknown ids.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btnExit:
                // Exit stops the scanner service, then goes through the same ad-and-confirm path
                // as back.
                stopService(new Intent(this, ScannerService.class));
                onBackPressed();
                return true;
            case R.id.preferences:
                startActivity(new Intent(this, Preferences.class));
                finish();
                return true;
            default:
                return true;
        }
    }

    /**
     * Dismiss any showing dialog so its window does not outlive the activity.
     */
    public void onPause() {
        super.onPause();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Counts are reread on every resume, so results from a scan finished elsewhere appear here.
     * Missing keys show 0, and the last scan shows " - ".
     */
    public void onResume() {
        super.onResume();
        final int allApps = this.srdProgress.getInt("allApps", 0);
        int iw = this.srdProgress.getInt("warnApps", 0);
        final int is = this.srdProgress.getInt("spyApps", 0);
        String lastScan = this.srdProgress.getString("lastScan", " - ");

        ((TextView) findViewById(R.id.tvAll)).setText(Integer.toString(allApps));
        ((TextView) findViewById(R.id.tvWarn)).setText(Integer.toString(iw));
        ((TextView) findViewById(R.id.tvSpy)).setText(Integer.toString(is));
        ((TextView) findViewById(R.id.tvLastScan)).setText(Html.fromHtml(getString(R.string.lastScanDate) + lastScan));


        ((LinearLayout) findViewById(R.id.btnStartScan)).setOnClickListener(new StartButtonClick(this));

        ((LinearLayout) findViewById(R.id.btnSpyApps)).setOnClickListener(new SpayAppButtonClick(this));


        ((LinearLayout) findViewById(R.id.btnWarnApps)).setOnClickListener(new WarningAppButtonClick(this));


        ((LinearLayout) findViewById(R.id.btnAllApps)).setOnClickListener(new AllAppButtonClick(this));


    }

    /**
     * Reopens the preferences before onResume reads them.
     */
    public void onStart() {
        super.onStart();
        this.srdProgress = getSharedPreferences("PROGFREE",
                MODE_PRIVATE);
    }

}
