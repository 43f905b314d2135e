package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.app.Activity;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.ErrorObject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyLinkToMoreApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

public final class AppMainHelperHomeMoreAppsCallback implements MyCoreApiListener<MyLinkToMoreApps> {
    public final MyDataManager dataManager;

    @Override
    public void onSuccess(MyLinkToMoreApps response, String... parames) {
        AppLockUtils.dismissProgress();
        try {
            // A response without a link is treated like a failed request.
            if (response.moreapp == null) {
                onFailure(null);
                return;
            }
            dataManager.saveLinkToMoreApps("market://" + response.moreapp);
            Utils.openUrl(activity, dataManager.getLinkToMoreApps());
        } catch (Exception e) {
            // Any exception here, including one from opening the link, leads to the fallback,
            // which dismisses the progress indicator a second time.
            onFailure(null);
        }
    }

    @Override
    public void onFailure(ErrorObject error) {
        // error may be null, since onSuccess calls this method with null.
        AppLockUtils.dismissProgress();

        // on failure, fall back to the default link
        dataManager.mPrefs.saveString("KEY_LINK_TO_MORE_APPS",
                "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        Utils.openUrl(activity, dataManager.getLinkToMoreApps());
    }

    public final Activity activity;

    public AppMainHelperHomeMoreAppsCallback(MyDataManager dataManager, Activity activity) {
        this.dataManager = dataManager;
        this.activity = activity;
    }
}
