package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Lets the user pick the icon the lock screen shows for this app ("defaulticon" in lock_pref, read
 * by StartupMyActivityLock and UnlockAppCheckOnResume2Activity). A tap saves the choice and closes.
 */
public class ChangeAppIcon extends BaseActivityApp {
    public static final int[] ICONS = {R.mipmap.ic_launcher, R.drawable.ic_lock, R.drawable.ic_unlock, R.drawable.ic_pattern};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_app_icon);
        LinearLayout iconList = findViewById(R.id.lnl_icons);
        final MySharedPrefHelper prefHelper = new MySharedPrefHelper(this);
        int current = getSharedPreferences("lock_pref", MODE_PRIVATE).getInt("defaulticon", R.mipmap.ic_launcher);
        for (final int icon : ICONS) {
            ImageView item = new ImageView(this);
            item.setImageResource(icon);
            item.setPadding(24, 24, 24, 24);
            item.setSelected(icon == current);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefHelper.setintValue("defaulticon", icon);
                    finish();
                }
            });
            iconList.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
