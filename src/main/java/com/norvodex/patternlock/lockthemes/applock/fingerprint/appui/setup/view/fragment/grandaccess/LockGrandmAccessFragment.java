/*
 * Setup step that asks the user to grant usage data access. When it is created, it reads from its
 * arguments whether the device supports fingerprints, and that choice later picks the next step.
 * Both when the view is built and on every resume, it asks the permission checker whether access
 * is already granted. If it is, the turn-on button is disabled, labelled as enabled, and
 * ChinaAppDeviceUtilsLock.checkEnableRestartService is called. A click on the turn-on button opens
 * the usage access settings screen, and the submit layout moves on through the host
 * AppsSetupActivityApp.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockGrandmAccessFragment extends MyBaseFragment implements View.OnClickListener {


    public LinearLayout btnTurnOnUseAccess;
    public TextView btnturnontext;

    public View layoutGrandAccessContainer;

    public TextView tvTitleEnableAccess;

    public Unbinder unbinder;

    /**
     * Stays false when there are no arguments or no such key, so submitting then ends setup
     * instead of opening the fingerprint step.
     */
    public boolean mIsSupportFingerprint = false;


    public LockGrandmAccessFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsSupportFingerprint = getArguments().getBoolean("IS_SUPPORT_FINGER_PRINT", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grand_access, container, false);
        unbinder = ButterKnife.bind(this, view);
        boolean isSupport = ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(context);
        if (isSupport) {
            setTurnOnButtonEnableState(false);
            ChinaAppDeviceUtilsLock.checkEnableRestartService(getActivity());
        }
        MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
        // Usage access settings exist from API level 21, so below that the whole access container
        // is hidden.
        if (Build.VERSION.SDK_INT < 21) {
            layoutGrandAccessContainer.setVisibility(View.GONE);
        } else {
            layoutGrandAccessContainer.setVisibility(View.VISIBLE);
        }
        tvTitleEnableAccess.setSelected(true);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Checked again on each resume because the user grants access in the system settings
        // screen opened from onClick and then returns here.
        boolean hasPermission = ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(context);

        if (hasPermission) {
            btnTurnOnUseAccess.setEnabled(false);
            btnturnontext.setText(getString(R.string.enabled));
            ChinaAppDeviceUtilsLock.checkEnableRestartService(getActivity());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_turn_on_use_access:
                ViewHideUtils.startUsageAccessSettings(getActivity());
                break;
            case R.id.layout_submit:
                gotoNextStep();
                break;
            default:
        }
    }

    /**
     * Passing true only re-enables the button; the label changes only when disabling.
     */
    public final void setTurnOnButtonEnableState(boolean enable) {
        btnTurnOnUseAccess.setEnabled(enable);
        if (!enable) {
            btnturnontext.setText(getString(R.string.enabled));
        }

    }

    public void gotoNextStep() {
        // With fingerprint support the host moves to its next step; otherwise setup is finished
        // straight away.
        if (mIsSupportFingerprint) {
            ((AppsSetupActivityApp) getActivity()).goToNextStep();
        } else {
            ((AppsSetupActivityApp) getActivity()).establishedAndGoToMain();
        }
    }
}
