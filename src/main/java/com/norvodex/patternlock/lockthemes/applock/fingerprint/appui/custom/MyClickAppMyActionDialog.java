/*
 * Full-screen dialog for one app, given by the "CURR_APP_ID" argument. It shows the app's icon and
 * a lock or unlock label chosen by "CURR_LOCK_FLAG". The icon is loaded by a Picasso instance
 * private to each view, which has GetAppIconRequestHandler registered, except for the dialer
 * package, whose icon comes from Utils. Taps reach onClick through the binding and are forwarded
 * to an ItfClickAppListener. onDestroyView shuts Picasso down and releases the bindings.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.GetAppIconRequestHandler;
import com.squareup.picasso.Picasso;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class MyClickAppMyActionDialog extends DialogFragment {

    public TextView btnLockUnlock;
    public ImageView imvApp;
    public boolean mIsCurrLockFlag;
    public ItfClickAppListener mListener;
    public String mCurrAppId;
    public Picasso mPicasso;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsCurrLockFlag = getArguments().getBoolean("CURR_LOCK_FLAG");
            mCurrAppId = getArguments().getString("CURR_APP_ID");
        }
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentThemeFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.click_app_action_dialog, container, false);
        Timber.d("bindview");
        // The Unbinder is kept so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);

        // A new Picasso is built on each onCreateView and shut down in onDestroyView, so its life
        // matches the view's.
        Picasso.Builder builder = new Picasso.Builder(getContext());
        builder.addRequestHandler(new GetAppIconRequestHandler(getContext()));
        mPicasso = builder.build();

        // When the flag is true the button reads action_unlock; when false, action_lock.
        btnLockUnlock.setText(getString(mIsCurrLockFlag ? R.string.action_unlock : R.string.action_lock));


        if (Utils.isDialerPackage(mCurrAppId)) {
            imvApp.setImageDrawable(Utils.getDialerAppEntity(getContext().getPackageManager()).icon);
        } else {
            // The URI carries the app id under the "app-icon" scheme, which the request handler
            // registered above resolves. No load callback is passed.
            mPicasso.load(Uri.fromParts("app-icon", mCurrAppId, null))
                    .into(imvApp, null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Picasso is shut down before unbinding, while imvApp is still bound.
        mPicasso.shutdown();
        unbinder.unbind();
    }

    /**
     * The unlock button calls handleLockApp and then dismisses. The root view only dismisses. The
     * open button calls openThisApp and returns without dismissing. Any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_unlock:
                if (mListener != null) {
                    mListener.handleLockApp();
                }
                break;

            case R.id.btn_open:
                if (mListener != null) {
                    // The holder's listener opens the app and dismisses this dialog.
                    mListener.openThisApp(mCurrAppId);
                }
                return;

            // The root view fills the dialog, so tapping outside the content closes it without
            // calling the listener.
            case R.id.view_root:
                break;

            default:
                return;
        }

        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The listener is not saved with the fragment state. A recreated dialog has a null listener,
     * and its taps are ignored until this is called again.
     */
    public void setItfClickAppListener(ItfClickAppListener listener) {
        mListener = listener;
    }

    public interface ItfClickAppListener {
        void openThisApp(String currApp);

        void handleLockApp();
    }
}
