/*
 * Activity without a title bar that shows the apps stored by CoreServiceLock in a ListView through
 * AdapterListAppsLock.
 */
package com.norvodex.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DialogListAppsAcitivityLock extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Request the window without a title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Must come after requestWindowFeature, because requesting a window feature once content
        // is set throws.
        setContentView(R.layout.layitem);
        ListView listView = findViewById(R.id.imageViewPrefs);
        AdapterListAppsLock adapterListApps = new AdapterListAppsLock(DialogListAppsAcitivityLock.this, CoreServiceLock.getListObjectApps(DialogListAppsAcitivityLock.this));
        listView.setAdapter(adapterListApps);
    }
}
