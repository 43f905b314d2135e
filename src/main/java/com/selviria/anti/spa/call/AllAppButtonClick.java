package com.selviria.anti.spa.call;

import android.view.View;

import unnamed.CommonUtils;

/**
 * Click handler for the all-apps button on the start screen.
 */
public final class AllAppButtonClick implements View.OnClickListener {
    public final AntiSpyActivity activity;

    public AllAppButtonClick(AntiSpyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // MyListActivity reads this static field to choose its list, so it must be set before
        // starting that screen.
        AntiSpyActivity.strWorningApps = "allApps";
        CommonUtils.startActivityOfClass(this.activity, MyListActivity.class);
        this.activity.finish();
    }
}
