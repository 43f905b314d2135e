/*
 * Shows the current DIY theme preview under a toolbar as the first DIY setup screen. The toolbar's
 * right action opens the gallery step and carries the chosen DIY index and the secondary-password
 * flag forward. A receiver is registered for the finish action so that this screen closes with
 * RESULT_OK when the confirm step broadcasts. That receiver is released in onDestroy.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.MyGalleryPhotoDiyActivity;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LetsDiySetupActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {

    public View viewRoot;
    public AppViewToolBar mToolbar;
    public MyDiyViewWithIndicator mDiyViewWithIndicator;

    @Override
    public void handleOnReceiver(Intent intent) {
        // Only intents that carry the finish key end the screen; any other delivery is ignored.
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
            LetsDiySetupActivity.this.setResult(Activity.RESULT_OK);
            LetsDiySetupActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        setContentView(R.layout.activity_diy_setup);
        // Binding must follow setContentView so that view_root exists. It must also come before
        // the toolbar, which is built around the bound viewRoot.
        ButterKnife.bind(this);
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.string.diy_theme));

        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();
        mToolbar.mListener = this;
        mDiyViewWithIndicator.show();
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; Android throws when a receiver is unregistered
        // without having been registered.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * Next: pick the ten photos of this DIY theme.
     */
    @Override
    public void onClickImgRight() {
        Intent intent = new Intent(this, MyGalleryPhotoDiyActivity.class);
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        intent.putExtra("INDEX_THEME", getThemeModules().getIndexDiyThemeSelect(this));
        // Only the presence of the extra is tested, so the flag is forwarded as true whatever
        // value it held.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivity(intent);
    }

}
