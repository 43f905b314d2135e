package notifications.myapplock.checknotification.notificationblocker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;


/**
 * Lists the installed apps with a switch each. The choice is saved in "NOTIFICATION_BLOCK" (one
 * boolean per package name), and NotificationBlockService removes the notifications of every app
 * switched on, once the user has granted notification access.
 */
public class NotificationBlockActivity extends AppCompatActivity {
    public static final String PREFS_BLOCKED = "NOTIFICATION_BLOCK";
    public SharedPreferences blockedPrefs;
    public TextView txtAccess;
    public Button btnAccess;
    public ListView listBlockApps;

    @Override
    public void attachBaseContext(Context newBase) {
        // Same locale rule as the other screens: "lang" from "cache_prefs", else English.
        super.attachBaseContext(AppBaseApplication.languageContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_block);
        blockedPrefs = getSharedPreferences(PREFS_BLOCKED, MODE_PRIVATE);
        txtAccess = findViewById(R.id.txtNotificationAccess);
        btnAccess = findViewById(R.id.btnNotificationAccess);
        listBlockApps = findViewById(R.id.listBlockApps);
        btnAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS (API 22)
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        });

        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (!info.packageName.equals(getPackageName())) {
                apps.add(info);
            }
        }
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(packageManager));
        listBlockApps.setAdapter(new BlockAppAdapter(this, apps));
    }

    /**
     * Access is checked on every resume, so the notice goes away on return from the settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean granted = NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        txtAccess.setVisibility(granted ? View.GONE : View.VISIBLE);
        btnAccess.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    /**
     * One row per app: icon, label, package name and the block switch.
     */
    public static class BlockAppAdapter extends ArrayAdapter<ApplicationInfo> {
        public final NotificationBlockActivity activity;

        public BlockAppAdapter(NotificationBlockActivity activity, List<ApplicationInfo> apps) {
            super(activity, R.layout.item_block_app, apps);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.item_block_app, parent, false);
            final ApplicationInfo info = getItem(position);
            PackageManager packageManager = activity.getPackageManager();
            ((ImageView) row.findViewById(R.id.imgBlockAppIcon)).setImageDrawable(packageManager.getApplicationIcon(info));
            ((TextView) row.findViewById(R.id.txtBlockAppName)).setText(packageManager.getApplicationLabel(info));
            ((TextView) row.findViewById(R.id.txtBlockAppPackage)).setText(info.packageName);
            Switch switchBlock = row.findViewById(R.id.switchBlockApp);
            // A reused row keeps its old listener; drop it before showing this app's state.
            switchBlock.setOnCheckedChangeListener(null);
            switchBlock.setChecked(activity.blockedPrefs.getBoolean(info.packageName, false));
            switchBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    activity.blockedPrefs.edit().putBoolean(info.packageName, isChecked).apply();
                }
            });
            return row;
        }
    }
}
