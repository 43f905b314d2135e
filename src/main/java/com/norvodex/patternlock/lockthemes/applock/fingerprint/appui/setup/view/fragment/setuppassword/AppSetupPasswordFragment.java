/*
 * Hosts the password-setup screen: a swipe pager with a pattern page at position 0 and a passcode
 * page at position 1, plus a toggle row whose label and icon name the type the user can switch to.
 * onCreateView builds both pages, makes this fragment their password-check listener, gives the
 * activity intent to the presenter, and lets the presenter's initData pick the starting page
 * through showPatternUnlock or showPasscodeUnlock. When a page reports a confirmed password,
 * onPasswordConfirmed saves it either as a secondary password or as the main password with theme
 * index and type, then moves the host activity to its next step. Back presses go to the presenter
 * along with the current page's state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.LockedSwipeViewpager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.presenter.SetupApplockPasswordPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.adapter.SetupPasswordLockPagerAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupLockPatternFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSetupPasswordFragment extends MyBaseFragment implements View.OnClickListener,
    CheckAuthUnlockListenerApp, SetupPasswordMvpViewApp {
    public SetupApplockPasswordPresenter mPresenter;
    public SetupPassCodeFragmentApp passcodeFrm;
    public SetupLockPatternFragmentApp patternFrm;
    /**
     * Order matters: list index equals pager position, and getPasswordType and handleBackPressed
     * rely on index 0 being the pattern page and index 1 the passcode page.
     */
    public ArrayList<BaseSetupMyPasswordFragmentApp> passwordFragments = new ArrayList<>();
    public LockedSwipeViewpager mViewPager;
    public LinearLayout mLayoutChangePassType;
    public ImageView mImgChangePassType;
    public TextView mTvChangePassType;
    public SetupPasswordLockPagerAdapter mPagerAdapter;

    @Override
    public void onRefresh() {
        if (mPagerAdapter != null && mViewPager != null) {
            int currentPosition = mViewPager.getCurrentItem();
            // Only the page currently shown is refreshed; the adapter's list is indexed by pager
            // position.
            mPagerAdapter.mFragments.get(currentPosition).onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setup_password, container, false);

        mPresenter = new SetupApplockPasswordPresenter();
        mPresenter.mvpView = this;
        mViewPager = v.findViewById(R.id.vp_setup_password);
        mLayoutChangePassType = v.findViewById(R.id.layout_change_pass_type);
        mTvChangePassType = v.findViewById(R.id.tv_change_pass_type);
        mImgChangePassType = v.findViewById(R.id.img_change_pass_type);

        // The list is rebuilt on every view creation so a recreated view does not add the pages
        // twice.
        passwordFragments = new ArrayList<>();

        // patternFrm may already hold a page restored by the child fragment manager and captured
        // in onAttachFragment, so a new page is only made when none exists; the same holds for
        // passcodeFrm below.
        if (patternFrm == null) {
            patternFrm = new SetupLockPatternFragmentApp();
        }
        passwordFragments.add(patternFrm);
        if (passcodeFrm == null) {
            passcodeFrm = new SetupPassCodeFragmentApp();
        }
        passwordFragments.add(passcodeFrm);
        mPagerAdapter = new SetupPasswordLockPagerAdapter(getChildFragmentManager(), passwordFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The starting label matches position 0: while the pattern page shows, the toggle offers
        // passcode.
        mTvChangePassType.setText(getText(R.string.passcode));
        mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label always names the other type, for example swiping to position 1 shows
                // "pattern", so swipes and taps on the toggle keep the same label.
                if (position == 0) {
                    mTvChangePassType.setText(getText(R.string.passcode));
                    mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
                } else {
                    mTvChangePassType.setText(getText(R.string.pattern));
                    mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
                }
            }
        });

        mLayoutChangePassType.setOnClickListener(this);

        for (BaseSetupMyPasswordFragmentApp frm : passwordFragments) {
            // Each page reports results back through onPasswordConfirmed and the other listener
            // methods here.
            frm.setPasswordCheckListener(this);
        }
        // The presenter keeps the launching intent so onPasswordConfirmed can check it for the
        // secondary-password extra; initData runs last because it switches pager pages, which
        // needs the adapter set above.
        mPresenter.activityIntent = getActivity().getIntent();
        mPresenter.initData();
        return v;
    }

    public void showDefaultIconVisibility(boolean isVisibility) {
        for (BaseSetupMyPasswordFragmentApp frm : passwordFragments) {
            frm.setDefaultIconVisibility(isVisibility);
        }
    }

    @Override
    public boolean handleBackPressed() {
        if (mPresenter != null && passwordFragments != null && !passwordFragments.isEmpty() && mViewPager != null) {
            // The current page's state decides: the shown presenter consumes the press and asks
            // for confirmation only for state 2, otherwise false lets the caller handle back.
            return mPresenter.handleBackPressed(passwordFragments.get(mViewPager.getCurrentItem()).getCurrentState());
        }
        return false;
    }

    @Override
    public void goToNextStep() {
        // The host may be the first-run setup activity or the change-password-theme activity; with
        // any other host nothing happens.
        if (getActivity() instanceof AppsSetupActivityApp) {
            ((AppsSetupActivityApp) getActivity()).goToNextStep();
        } else if (getActivity() instanceof ChangePasswordThemeActivity) {
            ((ChangePasswordThemeActivity) getActivity()).goToNextStep();
        }
    }

    @Override
    public int getPasswordType() {
        // Returns 0 on the pattern page and 1 on the passcode page; onPasswordConfirmed stores
        // this value as the theme type.
        return mViewPager.getCurrentItem() == 0 ? 0 : 1;
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // The presenter's view is this fragment, so this yields this fragment's context.
        Context context = ((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext();
        MyAppLockDataFileManager.setSetupInProgress(4);
        Intent activityIntent = mPresenter.activityIntent;
        int themeIndex;
        // With the secondary-password extra only the second password is saved; the theme index,
        // type and main password stay as they were.
        if (activityIntent != null && activityIntent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            MyThemeModules.getInstance().save2ndPassword(context, password);
        } else {
            // When Utils.isAppSetupFinished() returns true, the current theme index is kept as is. Otherwise the
            // index is set to 4.
            themeIndex = Utils.isAppSetupFinished()
                ? MyThemeModules.getInstance().getCurrentThemeIndex(((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext())
                : 4;
            // The type is read from the pager position at confirmation time, for example
            // confirming on the passcode page stores 1.
            int passwordType = ((SetupPasswordMvpViewApp) mPresenter.mvpView).getPasswordType();
            MyThemeModules.getInstance().setCurrentThemeIndex(context, themeIndex);
            MyThemeModules.getInstance().setCurrentTypeTheme(context, passwordType);
            MyThemeModules.getInstance().setLockedPassword(context, password);
        }
        ((SetupPasswordMvpViewApp) mPresenter.getMvpView()).goToNextStep();
    }

    @Override
    public void onPasswordNotCorrect(String reason) {
        // nothing do here
    }

    @Override
    public void forgotPassword() {
        // nothing do here
    }

    @Override
    public void onAuthenSuccess() {
        // nothing do here
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only the first instance of each type is captured, which lets onCreateView reuse pages
        // restored by the child fragment manager instead of creating new ones.
        if (fragment instanceof SetupLockPatternFragmentApp && patternFrm == null) {
            patternFrm = ((SetupLockPatternFragmentApp) fragment);
        } else if (fragment instanceof SetupPassCodeFragmentApp && passcodeFrm == null) {
            passcodeFrm = ((SetupPassCodeFragmentApp) fragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_change_pass_type:
                onClickChangePassType(v);
                break;
            default:
                break;
        }
    }

    public void onClickChangePassType(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        // The click animation still plays, but switching stops here when the view is not built yet
        // or the pager has no pages.
        if (mViewPager == null || mTvChangePassType == null || mImgChangePassType == null
            || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
            return;
        }
        // Taps swap between the two pages without smooth scrolling, for example page 0 goes to
        // page 1 and the label becomes "pattern".
        if (mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, false);
            mTvChangePassType.setText(getText(R.string.pattern));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
        } else {
            mViewPager.setCurrentItem(0, false);
            mTvChangePassType.setText(getText(R.string.passcode));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
        }
    }

    @Override
    public void showPatternUnlock() {
        if (mViewPager != null) {
            // Called from the presenter's initData to choose the starting page, with no scroll
            // animation.
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void showPasscodeUnlock() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void finishActivity() {
        // Invoked when the user confirms the presenter's exit dialog on back press.
        getActivity().finish();
    }

    @Override
    public void hideFirstSetupIcons(boolean isHide) {
        if (mLayoutChangePassType != null) {
            // Hiding the toggle row leaves the user on whichever page initData selected, with no
            // way to switch type.
            mLayoutChangePassType.setVisibility(View.GONE);
        }
    }
}
