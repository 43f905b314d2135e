/*
 * Dialog fragment that lets the user pick an app sort field (name, size or date) and a direction.
 * onCreateView inflates the layout, binds the check views through Butter Knife, resets the choice
 * to name ascending and draws the tick marks. Each bound click then either dismisses the dialog or
 * changes mType or mCondition and redraws. The window is sized and centered every time the
 * fragment resumes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class MySortAppDialog extends DialogFragment{
    public Button btnOk;
    public AppCompatCheckedTextView ckTVAscending;

    public AppCompatCheckedTextView ckTVDate;
    public AppCompatCheckedTextView ckTVDescending;

    public AppCompatCheckedTextView ckTVName;
    public AppCompatCheckedTextView ckTVSize;
    /**
     * Direction choice, ASCENDING or DESCENDING; mType below holds the field choice, BY_NAME,
     * BY_SIZE or BY_DATE.
     */
    public EnumSortApps mCondition;
    public EnumSortApps mType;

    /**
     * One enum serves both choices: the first three values go in mType, the last two in
     * mCondition.
     */
    public enum EnumSortApps {
        BY_NAME,
        BY_SIZE,
        BY_DATE,
        ASCENDING,
        DESCENDING
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this runs
        // before the layout is inflated and handed back.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_sort_app, container, false);
        Timber.d("bindview");
        ButterKnife.bind(this, view);
        // Defaults are reset on every view creation, so a choice made earlier is not carried over
        // when the view is rebuilt.
        this.mType = EnumSortApps.BY_NAME;
        this.mCondition = EnumSortApps.ASCENDING;
        updateCurTypeCheckMarkDrawable();
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public void onResume() {
        super.onResume();
        // Sizing is redone on each resume, when the dialog window already exists.
        setSizeOfDialog();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void setSizeOfDialog() {
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Wrap-content keeps the dialog only as large as its layout, and gravity centers it on
        // screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Redraws both groups: the selected view in each gets the blue tick and its siblings lose
     * theirs. For mType BY_SIZE and mCondition DESCENDING, ckTVSize and ckTVDescending are ticked,
     * name, date and ascending are cleared, and the button reads OK. If either choice is null, the
     * button reads Cancel.
     */
    public void updateCurTypeCheckMarkDrawable() {
        if (this.mType != null) {
            AppCompatCheckedTextView checkedView = null;
            AppCompatCheckedTextView[] hidenViews = null;
            switch (this.mType) {
                case BY_NAME:
                    checkedView = ckTVName;
                    hidenViews = new AppCompatCheckedTextView[]{ckTVDate, ckTVSize};
                    break;
                case BY_DATE:
                    checkedView = ckTVDate;
                    hidenViews = new AppCompatCheckedTextView[]{ckTVName, ckTVSize};
                    break;
                case BY_SIZE:
                    checkedView = ckTVSize;
                    hidenViews = new AppCompatCheckedTextView[]{ckTVName, ckTVDate};
                    break;
            }
            setCheckMarkDrawable(checkedView, hidenViews);
        }

        AppCompatCheckedTextView checkedView = null;
        AppCompatCheckedTextView[] hidenViews = null;
        if (EnumSortApps.ASCENDING.equals(mCondition)) {
            checkedView = ckTVAscending;
            hidenViews = new AppCompatCheckedTextView[]{ckTVDescending};
        } else if (EnumSortApps.DESCENDING.equals(mCondition)) {
            checkedView = ckTVDescending;
            hidenViews = new AppCompatCheckedTextView[]{ckTVAscending};
        }
        setCheckMarkDrawable(checkedView, hidenViews);
        if (this.mType == null || this.mCondition == null) {
            this.btnOk.setText(getString(R.string.action_cancel));
        } else {
            this.btnOk.setText(getString(R.string.action_ok));
        }
    }

    /**
     * Puts the tick drawable on checkedView and removes it from every view in hidenViews by
     * passing null.
     */
    public void setCheckMarkDrawable(AppCompatCheckedTextView checkedView, AppCompatCheckedTextView... hidenViews) {
        checkedView.setCheckMarkDrawable(R.drawable.ic_done_blue);
        for (AppCompatCheckedTextView item : hidenViews) {
            item.setCheckMarkDrawable(null);
        }
    }

    /**
     * Two ids close the dialog and return without redrawing. The others update one choice and fall
     * through to the redraw. An unmatched id also reaches the redraw, with the state unchanged.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomNavigationView:
            case R.id.beginning:
                dismiss();
                return;
            case R.id.bevel:
                this.mCondition = EnumSortApps.ASCENDING;
                break;
            case R.id.ads_photo:
                this.mCondition = EnumSortApps.DESCENDING;
                break;
            case butterknife.R.id.blocking:
                this.mType = EnumSortApps.BY_NAME;
                break;
            case androidx.coordinatorlayout.R.id.bottom:
                this.mType = EnumSortApps.BY_SIZE;
                break;
            case R.id.ck_tv_by_date:
                this.mType = EnumSortApps.BY_DATE;
                break;
        }
        updateCurTypeCheckMarkDrawable();
    }
}
