/*
 * Shows an upgrade prompt in a title-less dialog that a touch outside does not cancel. On each
 * resume it resizes itself to the smaller of a dimension resource and the screen width. Its three
 * buttons are wired through the generated binding: "later" only dismisses, "no thanks" stores a
 * preference flag and dismisses, and "buy" opens a store listing, logging any failure, then
 * dismisses.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class MyAskGetProversionDialog extends DialogFragment {

    public MyAskGetProversionDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why it happens here
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false );
        final View rootView = inflater.inflate(R.layout.dialog_pro_version, container, false);

        Timber.d("bindview");
        // Binding attaches the button listeners that lead to onClick.
        ButterKnife.bind(this , rootView);
        return rootView;
    }

    public void onResume() {
        super.onResume();

        // Sizing runs on every resume, so a changed screen width, for example after rotation, is
        // picked up.
        setSizeOfDialog();
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setSizeOfDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int maxWithDialog = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int maxWithScreen = dm.widthPixels;

        Window window = getDialog().getWindow();

        // Width is min(dimen, screen). Example: a 900 px dimen on a 720 px wide screen gives 720
        // px; height wraps the content.
        window.setLayout((maxWithDialog < maxWithScreen ? maxWithDialog : maxWithScreen), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_later, R.id.btn_no_thank, R.id.btn_ok_buy})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btn_later:
                dismiss();
                break;
            case R.id.btn_no_thank:
                // Stores false under this key and then dismisses.
                MyDataManager.getInstance(getContext()).mPrefs.saveBoolean("IS_SUGGESS_PRO_VERSION_LATER", false);
                dismiss();
                break;
            case R.id.btn_ok_buy:
                Context activity = getActivity();
                try {
                    // If no app handles the market: URI, startActivity throws; the catch logs it
                    // and the dialog still dismisses.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.tohsoft.app.locker.applock.pro")));
                } catch (Exception e) {
                    Timber.d(CommonUtils.appendExceptionMessage(e, CommonUtils.newBuilderFromText("ERROR_OPEN_APP_INSTORE: ")));
                }
                dismiss();
                break;
            default:
                break;
        }

    }

}
