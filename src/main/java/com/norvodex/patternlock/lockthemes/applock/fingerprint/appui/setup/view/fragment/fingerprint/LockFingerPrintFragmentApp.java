/*
 * Offers fingerprint unlock as a setup step inside AppsSetupActivityApp. Its note text and enable
 * button depend on whether the device supports fingerprints. Tapping enable opens the system
 * security settings. On every resume the fragment checks again, and once fingerprints are ready
 * for use it finishes setup through the host activity. Skipping also finishes setup. ButterKnife
 * fills the view fields in onCreateView, and onDestroy clears them.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockFingerPrintFragmentApp extends MyBaseFragment {


    public LockFingerPrintFragmentApp() {

    }

    public Button btnEnable;

    public Button btnNotNow;

    public TextView tvNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finger_print, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Only NOT_SUPPORT disables the step; any other status keeps the enable button usable and
        // shows the not-now label instead of ok.
        boolean isNotSupport = MyThemeAndroidUtils.myFingerPrintStatus(getContext()) == MyFingerPrintStatus.NOT_SUPPORT;
        tvNote.setText(isNotSupport ? R.string.your_device_not_support_finger_print : R.string.msg_unlock_with_fringerprint);
        btnEnable.setEnabled(!isNotSupport);
        // Half alpha greys out the disabled button.
        btnEnable.setAlpha(isNotSupport ? 0.5f : 1.0f);
        btnNotNow.setText(isNotSupport ? R.string.action_ok : R.string.action_not_now);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Unbinder mUnbinder;

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from security settings after enrolling a fingerprint lands here, so setup
        // completes without another tap; the cast requires the host to be AppsSetupActivityApp.
        if (MyThemeAndroidUtils.myFingerPrintStatus(getActivity()) == MyFingerPrintStatus.READY_FOR_USE) {
            ((AppsSetupActivityApp) getActivity()).establishedAndGoToMain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views and click listeners bound in onCreateView.
        mUnbinder.unbind();
    }


    public void useFingerPrint() {
        Utils.openSecuritySettings(getActivity());
    }

    public void notUseFingerPrintNow() {
        ((AppsSetupActivityApp) getActivity()).establishedAndGoToMain();
    }

    public void onClickBack() {
        ((AppsSetupActivityApp) getContext()).onBackPressed();
    }

    public interface OnFragmentInteractionListener {
    }
}
