/*
 * Runs first-time setup as a swipe pager of two or three fragment pages: password, the access
 * page, and a fingerprint page when the fingerprint status is NOT_YET_READY. A handler post builds
 * the page list after onCreate. Fragments already attached through onAttachFragment are reused,
 * not created again. Fragments advance with goToNextStep, and on the last page
 * establishedAndGoToMain records that setup is finished and opens the main screen. Until setup has
 * been recorded, a splash overlay and progress view stay up while a countdown waits for a loaded
 * interstitial ad.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.LockedSwipeViewpager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.presenter.AppSetupLockPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.SetupMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter.LockSetupPagerAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.fingerprint.LockFingerPrintFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess.LockGrandmAccessFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class AppsSetupActivityApp extends BaseActivityApp implements View.OnClickListener, OnGetInstalledAppResult, SetupMvpViewApp {

	public ImageView mImgBackground, mImgSetupStep;

	/**
	 * Indexed by pager position, so it has room for three pages.
	 */
	public int[] imgSetupStepIds = new int[] { R.drawable.check1, R.drawable.check2, R.drawable.check3};

	public ArrayList<MyBaseFragment> fragments;

	public ImageButton btnEnableBackgroundService;

	public Button btnSkip;

	public LockedSwipeViewpager mViewPager;
	public LockSetupPagerAdapter mPagerAdapter;
	public InstalledAppsHelperLock mAppHelper;
	/**
	 * True when the fingerprint status is NOT_YET_READY; it decides whether the fingerprint page
	 * is added.
	 */
	public boolean mIsFingerPrintNotYetReady = false;

	public AppSetupLockPresenter mPresenter;

	public AppSetupPasswordFragment setPasswordFrm;

	public LockGrandmAccessFragment grandAccessFrm;

	public LockFingerPrintFragmentApp fingerPrintFrm;

	public View frSplash;
	public View mProgressBar;

	/**
	 * Either view may be null here, for example after the binding has cleared them, so each is
	 * checked.
	 */
	public void hideProgressBar()
	{
		if (mProgressBar != null)
		{
			mProgressBar.setVisibility(View.GONE);
		}
		if (frSplash != null)
		{
			frSplash.setVisibility(View.GONE);
		}
	}

	/**
	 * When fragments are restored after recreation, they attach here before the posted
	 * page-building code runs. Storing them lets that code reuse the restored instances instead of
	 * adding duplicates. Only the first instance of each type is kept.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {

		CommonUtils.concatObject("on onAttachFragment",fragment);

		if (fragment instanceof AppSetupPasswordFragment && setPasswordFrm == null)
		{
			setPasswordFrm = (AppSetupPasswordFragment)fragment;
			CommonUtils.newBuilderFromText("on setPasswordFrm").append(setPasswordFrm).toString();
		}
		else
		if (fragment instanceof LockGrandmAccessFragment && grandAccessFrm == null)
		{
			grandAccessFrm = (LockGrandmAccessFragment)fragment;
			CommonUtils.newBuilderFromText("on setPasswordFrm").append(grandAccessFrm).toString();
		}
		else if (fragment instanceof LockFingerPrintFragmentApp && fingerPrintFrm == null)
		{
			fingerPrintFrm = (LockFingerPrintFragmentApp)fragment;
			CommonUtils.newBuilderFromText("on setPasswordFrm").append(fingerPrintFrm).toString();
		}
	}

	@SuppressLint("CheckResult")
	public void initTheme() {
	}

	@Override
	public void setBackgroundImage(int imageResId)
	{
		mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, imageResId));

	}

	@Override
	public void hideFirstSetupIcons() {
		mImgSetupStep.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		ButterKnife.bind(this);
		// Set to true only when the activity is being restored from saved state.
		isAppPaused = savedInstanceState != null ;

		mPresenter = new AppSetupLockPresenter();
		mPresenter.mvpView = this;

		mAppHelper = new InstalledAppsHelperLock(this, this);

		initTheme();

		mIsFingerPrintNotYetReady = (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_YET_READY);

		mViewPager = findViewById(R.id.vp_setup);
		mImgSetupStep = findViewById(R.id.img_setup_step_viewer);
		mImgBackground = findViewById(R.id.img_setup_bg);
		btnSkip = findViewById(R.id.btn_skip);

		MyAppLockDataFileManager.echo(R.drawable.bg5);
		setBackgroundImage( R.drawable.bg5);

		// Pages are built in a later main-thread message, so fragments restored during
		// super.onCreate have already passed through onAttachFragment. Until it runs, fragments is
		// null.
		new Handler().post(() -> {
            try {

                fragments = new ArrayList<>();
                if (setPasswordFrm == null)
                {
                    setPasswordFrm = new AppSetupPasswordFragment();
                }
                fragments.add(setPasswordFrm);
                if (grandAccessFrm == null)
                {
                    LockGrandmAccessFragment fragment = new LockGrandmAccessFragment();
                    Bundle bundle = new Bundle();
                    // The flag carries whether the fingerprint status is NOT_YET_READY.
                    bundle.putBoolean("IS_SUPPORT_FINGER_PRINT", mIsFingerPrintNotYetReady);
                    fragment.setArguments(bundle);
                    grandAccessFrm = fragment;
                }
                fragments.add(grandAccessFrm);
                // the access page moves on to the fingerprint page when a finger can still be enrolled
                if (mIsFingerPrintNotYetReady) {
                    if (fingerPrintFrm == null) {
                        fingerPrintFrm = new LockFingerPrintFragmentApp();
                    }
                    fragments.add(fingerPrintFrm);
                }

                // Records fingerprint use as on only when the status is READY_FOR_USE, which is a
                // different case from NOT_YET_READY above.
                getThemeModules().saveIsUseFingerPrint(AppsSetupActivityApp.this, MyThemeAndroidUtils.myFingerPrintStatus(AppsSetupActivityApp.this)== MyFingerPrintStatus.READY_FOR_USE);

				mPagerAdapter = new LockSetupPagerAdapter(getSupportFragmentManager(), fragments);
				mViewPager.setAdapter(mPagerAdapter);
				// Keeps every page alive off screen. With three pages the limit is 2, so no page
				// is destroyed while swiping.
				mViewPager.setOffscreenPageLimit(fragments.size() - 1);

            } catch (Exception e) {
                DebugLog.loge(e);
            }
        });
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Fragments and imgSetupStepIds are indexed by the same position. Any failure, such as
			// a position with no fragment, is caught and logged.
			public void onPageSelected(int position) {

				try {

					// The skip button shows only on the first page.
					btnSkip.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

					fragments.get(position).onRefresh();

					mImgSetupStep
							.setImageDrawable(ContextCompat.getDrawable(getContext(), imgSetupStepIds[position]));

					if (position == 1 )
					{
						showEnableBackgroundService();
					}

					else btnEnableBackgroundService.setVisibility(View.GONE);

					// On the third page, the fingerprint page, the step indicator is hidden.
					mImgSetupStep.setVisibility(position == 2 ? View.GONE : View.VISIBLE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});

		mPresenter.initData();
		mAppHelper.getAppsInstalled();

		// A finished setup skips the splash entirely. Otherwise a 5000 ms countdown with 100 ms
		// ticks waits for the interstitial.
		if (Utils.isAppSetupFinished())
		{
			hideProgressBar();
		}
		else {
			cancelCountDownTimer();
			// If the interstitial already failed to load there is nothing to wait for, so the
			// splash is dropped at once.
			if (getAppInstance().mInterstitialOPAFailedToLoad) {
				hideProgressBar();
			} else {
				frSplash.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.VISIBLE);
				// Example: at a tick with 2900 ms remaining, 2100 ms have passed and no ad is
				// loaded, so only the splash overlay hides while the progress view stays up. Once
				// an ad is loaded, the progress view hides only after the ad is closed, or at once
				// if it may not be shown.
				countDownTimer = new CountDownTimer(5000, 100) {
					public void onTick(long millisUntilFinished) {
						if (fullAdOnCreateIsLoadedSuccess()) {
							if (fullAdOnCreateIsLoadedSuccess() && getAppInstance().canShowOPA())
							{
								getAppInstance().showInterstitialOPA();
								getAppInstance().mInterstitialOPA.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										hideProgressBar();
									}
								});
							}
							else
							{
								hideProgressBar();
							}
							// Cancelling on the first successful tick keeps the ad from being
							// shown again on later ticks or in onFinish.
							countDownTimer.cancel();
						} else if (5000 - millisUntilFinished >= 2000) {
							// Drop the splash overlay after two seconds while the ad keeps loading
							if (frSplash != null) {
								frSplash.setVisibility(View.GONE);
							}
						}
					}

					// Gives the ad one last check when the 5000 ms run out, then clears the
					// progress view in every case.
					public void onFinish() {
						if (fullAdOnCreateIsLoadedSuccess() && getAppInstance().canShowOPA())
						{
							getAppInstance().showInterstitialOPA();
							getAppInstance().mInterstitialOPA.setAdListener(new AdListener() {
								@Override
								public void onAdClosed() {

									hideProgressBar();
								}
							});
						}
						else {
							hideProgressBar();
						}
					}
				}.start();
			}
		}
		// The check is repeated after 500 ms behind a loading dialog. The permission screen and
		// toast appear only if the permission is still missing, and any exception there is
		// swallowed.
		if (!Utils.isFloatingPermissionGranted(this))
		{
			AppLockUtils.showProgress(this,getString(R.string.msg_loading));
			new Handler().postDelayed(() -> {
				AppLockUtils.dismissProgress();
				try {
					if (!Utils.isFloatingPermissionGranted(this))
					{
						FloatingPermissionCompat.get().apply(this);
						Toast.makeText(getApplicationContext(),
								getString(R.string.please_enable_display_popup_window), Toast.LENGTH_LONG).show();
					}
				}
				catch (Exception e){}
			},500);
		}
		DebugLog.loge("");
	}

	/**
	 * Returns false while the activity is paused, so no ad is shown while it is in the background.
	 */
	public boolean fullAdOnCreateIsLoadedSuccess() {
		return getAppInstance().mInterstitialOPA != null && getAppInstance().mInterstitialOPA.isLoaded() && !onPause;
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause = true;
	}

	/**
	 * Volatile because the countdown reads it alongside the lifecycle callbacks that write it.
	 */
	public volatile boolean onPause = false ;

	@Override
	public void onResume() {
		super.onResume();
		onPause = false;
	}

	@Override
	public void onBackPressed()
	{
		// Before the pages are built, or if the list is empty, back falls through to the default
		// behaviour.
		if (mViewPager != null && fragments != null && !fragments.isEmpty())
		{
			// On the first page the fragment may consume back. Any later page steps back one page
			// instead of leaving.
			if (mViewPager.getCurrentItem() == 0) {
				if (fragments.get(0).handleBackPressed())
				{
					return;
				}
			} else {
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onGetInstalledAppsSuccess(List<AppEntity> appEntities,boolean isFromCache) {

		// Saves the app list to the database cache whether or not it came from the cache.
		MyAppDbHelper.getInstance(this).saveCacheApps(appEntities);
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * Starts the restart-service screen, hides its button and records that the screen was opened.
	 */
	public void enableBackgroundService() {
		ChinaAppDeviceUtilsLock.startEnableRestartService(this);
		btnEnableBackgroundService.setVisibility(View.GONE);
		getDataManager().setScreenEnableBackgroundOpen(true);
	}

	public void showEnableBackgroundService()
	{
		if (btnEnableBackgroundService != null)
		{
			btnEnableBackgroundService.setVisibility(View.GONE);
		}
	}

	public void goToNextStep() {
		// Moves forward one page. From the last page, whose index is size - 1, it finishes setup
		// instead.
		if (mViewPager.getCurrentItem() < fragments.size() - 1) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
		} else {
			establishedAndGoToMain();
		}
	}

	/**
	 * Setup is marked finished in preferences before the activity finishes. A later launch then
	 * finds it finished and skips the splash wait. The main activity is then started with its task
	 * cleared.
	 */
	public void establishedAndGoToMain() {
		periodicCheckRunServiceLockApp();

		if (MyThemeAndroidUtils.myFingerPrintStatus(AppsSetupActivityApp.this) == MyFingerPrintStatus.READY_FOR_USE)
		{
			getThemeModules().saveIsUseFingerPrint(getContext(), true);
		}


		startMyAppCheckService();
		ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
		finish();
		AppstartActivityClearTask(mainActivity());
	}

}
