/*
 * Base fragment that saves the context it receives in onAttach and sends data access and activity
 * launches through the hosting BaseActivityApp. handleBackPressed and onRefresh are defaults that
 * subclasses can override.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

public class MyBaseFragment extends Fragment implements AppBaseMvpView {

    public Context context;

    public MyBaseFragment() {
        getClass().getSimpleName();

    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    public MyDataManager getDataManager() {
        // Casts the context saved in onAttach, so this works only after attachment to a
        // BaseActivityApp.
        return ((BaseActivityApp) context).getDataManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches go through the host so its isAppAlive tracking applies; with any other host, or
        // when detached, the request is dropped.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivityApp) {
            ((BaseActivityApp) activity).startActivity(intent);
        }
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void onRefresh() {
    }
}
