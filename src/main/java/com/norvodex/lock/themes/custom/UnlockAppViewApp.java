/*
 * Builds an app-unlock screen as a RelativeLayout that shows one of three unlock views, picked by
 * the stored theme type (0 pattern, 1 passcode, 2 DIY), plus an optional fingerprint view. Both
 * constructors call init, which inflates the layout and runs initData. initData applies any
 * pending theme APK choice and falls back to default themes when needed, then shows the matching
 * view and registers this object as the password listener of each child that exists. Completed
 * entries return through onPasswordDetected and are compared with the stored password, and results
 * go to the CheckAuthUnlockListenerApp set by setOnPasswordCheckListener. Wrong passwords and
 * fingerprint failures raise counters for a retry limit and an optional selfie capture; static
 * fingerprint listeners are removed and the camera released on detach.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;
import com.norvodex.lock.themes.custom.passcode.AppPasscodeViewWithIndicator;
import com.norvodex.lock.themes.custom.pattern.PatternViewWithIndicatorApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TakeCaptureTask;
import com.utility.DebugLog;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * T is the theme entity type. getCurrentTheme casts the stored theme to it unchecked, and the show
 * methods cast it again to the pattern, passcode or DIY theme class, so T must match mThemStyle.
 */
@SuppressWarnings("unused")
public class UnlockAppViewApp<T extends AppBaseTheme> extends RelativeLayout implements FingerPrintViewWithIndicatorApp.ItfFingerPrintListener, OnPasswordListenerApp {
	/**
	 * Stored theme type: 0 selects the pattern view and 1 the passcode view. In reset and
	 * showUnLockViewMatchStyleTheme any other value selects the DIY view; most branching below
	 * keys on this field.
	 */
	public int  mThemStyle;
	public View mViewContainerRoot, mImgBackground;
    public Animation animShake;
    /**
     * Counts wrong entries since the last success or resetToDefault, covering both password
     * mismatches and fingerprint failures, and is compared with the stored selfie threshold.
     */
    public int incorrectPasswordInputCount = 0;
    public boolean isDisableActionOpenAndForgotPass;
    /**
     * Set through setOnSelfieCaptureRequest. handleCaptureSelfieOnPasswordNotCorrect casts it to
     * SelfieLockHelper.CaptureRequestHandler to read its context, so only that type works there.
     */
    public OnSelfieCaptureRequest mOnSelfieCaptureRequest;
    /**
     * Handed to TakeCaptureTask and released in onDetachedFromWindow; this class never assigns it.
     */
    public Camera mCamera;
    /**
     * Inflated from view_stub_surface on the first selfie capture, then reused.
     */
    public SurfaceView mSurrfaceView;
	
	public T theme;

	public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
	
	public PatternViewWithIndicatorApp mPatternViewWithIndicator;
	public AppPasscodeViewWithIndicator mPasscodeViewWithIndicator;
	public MyDiyViewWithIndicator mDiyViewWithIndicator;
	/**
	 * Looked up only when fingerprint is ready and enabled and stays null otherwise, which is why
	 * most uses check for null.
	 */
	public FingerPrintViewWithIndicatorApp mFingerPrintWithIndicator = null;
	/**
	 * Failed fingerprint attempts in the current round, compared with
	 * MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER. It is zeroed on fingerprint or password success,
	 * on reaching the limit, and when scanning starts or stops.
	 */
	public int mMaxTimeTryAuthFingerPrint = 0;


	public UnlockAppViewApp(Context context) {
		super(context);
		init();
	}

    public void captureSelfie() {
    }

	public UnlockAppViewApp(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A one-element attribute array means index 0 below refers to giftMarginTop.
		TypedArray a = getContext().obtainStyledAttributes(
				attrs,
				new int[]{R.attr.giftMarginTop}, 0, 0);

		try {
			a.getDimension(0, 0.0F);
		} finally {
			// release the TypedArray so that it can be reused.
			a.recycle();
		}
		init();
	}


    private MyResourceThemeHelper getResourceThemeHelper() {
		return MyResourceThemeHelper.getInstance();
	}
	
	/**
	 * Order matters: checkAppThemeMaybeApplyInFuture may rewrite the stored type and APK, so the
	 * style is read again after it. For a pattern or passcode style that uses an APK theme whose
	 * package is not installed, settings fall back to default themes before the theme is loaded.
	 */
	public void initData() {
        checkAppThemeMaybeApplyInFuture();
        mThemStyle = getCurrentTypeTheme();

        if ((mThemStyle == 0 || mThemStyle == 1) && !isUseThemeDefaults() && (!AppLockThemeUtils.isAppInstalled(getContext(), getThemeModules().getApkThemeSelected(getContext())))) {
            // the selected theme APK is no longer installed
            resetToThemeDefault();
        }

        // If loading or showing the theme throws, for instance a ClassCastException from the theme
        // casts in the show methods, settings are reset to defaults and the same three steps run
        // once more; a second failure propagates.
        try {
            theme= getCurrentTheme();
            showUnLockViewMatchStyleTheme();
            setTextAndColorForBtnForgotPass();
        } catch (Exception e) {
            resetToThemeDefault();
            theme= getCurrentTheme();
            showUnLockViewMatchStyleTheme();
            setTextAndColorForBtnForgotPass();
        }
	}

    /**
     * Switches to the built-in theme at index 0 and clears the selected APK name; the stored theme
     * type is left unchanged.
     */
    public final void resetToThemeDefault() {
        getThemeModules().setUseThemeDefaults(getContext(), true);
        getThemeModules().setIndexUseThemeDefaults(getContext(), 0);
        getThemeModules().saveApkThemeSelected(getContext(), "");
    }

	public int getCurrentTypeTheme() {
		return getThemeModules().getCurrentTypeTheme(getContext());
	}

	public boolean isUseThemeDefaults() {
		return getThemeModules().isUseThemeDefaults(getContext());
	}

	public MyThemeModules getThemeModules() {
		return MyThemeModules.getInstance();
	}

	@Override
	public void onAuthFingerPrintSuccess() {
        // Stops scanning before notifying the listener; stopAuthIfEnableFinger also zeroes the
        // retry counter.
        stopAuthIfEnableFinger();


		if (mOnCheckAuthenUnlockListener!=null) {
			mOnCheckAuthenUnlockListener.onAuthenSuccess();
		}

        mMaxTimeTryAuthFingerPrint = 0;
	}
	
	/**
	 * Child views found here are null when the layout holds them in ViewStubs. The show methods
	 * inflate them on demand during initData, which is why the password listeners are attached
	 * only after initData.
	 */
	public final void init() {

        mViewContainerRoot = inflateRootView();
		mImgBackground = mViewContainerRoot.findViewById(R.id.img_background);

		mPatternViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_pattern_view_full);
		mPasscodeViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_passcode_view);
		mDiyViewWithIndicator = mViewContainerRoot.findViewById(R.id.pv_diy_view);

		// handleForShowFingerView repeats this lookup later, so the view can still be found if it
		// was skipped here.
		if (isEnableUseFingerPrint() && mFingerPrintWithIndicator ==null) {
            mFingerPrintWithIndicator = mViewContainerRoot.findViewById(R.id.finger_print_view);
		}
		
		initData();
		
		if (mPatternViewWithIndicator !=null) {
            mPatternViewWithIndicator.setOnPasswordListener(this);
		}
		
		if (mPasscodeViewWithIndicator!=null) {
            mPasscodeViewWithIndicator.setOnPasswordListener(this);
		}
		
		if (mDiyViewWithIndicator!=null) {
            mDiyViewWithIndicator.setOnPasswordListener(this);
		}
		
		if (mFingerPrintWithIndicator !=null) {
			// The listener is registered on the class, not the instance, and onDetachedFromWindow
			// removes it again.
			FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(this);
		}
		// Runs last so that, when fingerprint is shown, it hides the pattern, passcode and DIY
		// views that initData just made visible.
		handleForShowFingerView();
	}

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width from pixels to density-independent pixels for the adaptive banner:
        // 1080 px at density 2.75 gives (int) 392.7 = 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getContext(), adWidth);
    }



    public void disableActionOpenAndForgotPass(boolean disableAction) {
        isDisableActionOpenAndForgotPass = disableAction;
    }

    public void setOnSelfieCaptureRequest(OnSelfieCaptureRequest onSelfieCaptureRequest) {
        mOnSelfieCaptureRequest = onSelfieCaptureRequest;
	}
	
	/**
	 * Passes the listener to the fingerprint class statically, then to one unlock view. That is
	 * the DIY view for style 2 if it exists, else the passcode view for style 1 if it exists, else
	 * the pattern view, which must then be non-null.
	 */
	public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp onCheckAuthenUnlockListener) {
		mOnCheckAuthenUnlockListener = onCheckAuthenUnlockListener;
		FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
		
		
		if (mDiyViewWithIndicator !=null && mThemStyle==2) {
			mDiyViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
		}else{
			if (mPasscodeViewWithIndicator !=null && mThemStyle==1) {
                mPasscodeViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
			}else {
                mPatternViewWithIndicator.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
			}
		}
		
	}

	/**
	 * Returns the screen to its starting state: restarts fingerprint if configured, clears the
	 * active view's input and zeroes both failure counters.
	 */
	public void resetToDefault() {
		showBtnForgotPass(false);
        handleForShowFingerView();
        reset();
        mMaxTimeTryAuthFingerPrint = 0;
		incorrectPasswordInputCount = 0;
	}
	
	
	public final void reset() {
		// Clears input only on the view for the current style, so that view's field must be
		// non-null.
		if (mThemStyle==0) {
            mPatternViewWithIndicator.reset();
		}
		else if(mThemStyle==1) {
            mPasscodeViewWithIndicator.resetToDefault();
		}else{
			mDiyViewWithIndicator.resetToDefault();
		}
	}

	
	/***
	 * FingerPrintViewWithIndicatorApp.ItfFingerPrintListener
	 */
	@Override
	public void onBackToOtherUnLock() {
		// show unlock view match with themstyle
		showUnLockViewMatchStyleTheme();

		// After the fingerprint view hands back to the normal unlock view, the status text names
		// the method to use, picked by the same style values as the views.
		if (mFingerPrintWithIndicator !=null) {
			if (mThemStyle ==2) {
                mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_use_diy_to_unlock));

			}else if (mThemStyle==1) {
                mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_use_passcode_to_unlock));
			}else{
                mFingerPrintWithIndicator.setStatusAuthenText(getContext().getString(R.string.please_use_pattern_to_unlock));
			}
			
		}
	}

	
	@Override
	public void onAuthFingerPrintFailed(int errCode,String toString) {
		// With a limit of N, the first N−1 mismatches only show a toast. The Nth switches back to
		// the other unlock view, stops scanning, zeroes the counter and shows the excess-tries
		// toast.
		if (mFingerPrintWithIndicator !=null) {
			// If the counter is already at the limit, the next failure of any code switches back
			// at once, without counting a wrong entry for the selfie rule.
			if (mMaxTimeTryAuthFingerPrint>= MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER) {
                mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                mFingerPrintWithIndicator.stopAuthFinger();
				mMaxTimeTryAuthFingerPrint=0;
				Toast.makeText(getContext(), R.string.exccess_tim_try_finger, Toast.LENGTH_LONG).show();
			}else{
				// Only code 456 counts toward the limit; 566 does nothing here, and 843 forwards a
				// retry message to the unlock listener.
				if (errCode == 456) {
                    Utils.showToastResId(getContext(), R.string.finger_not_match);
					mMaxTimeTryAuthFingerPrint++;
					DebugLog.loge(CommonUtils.newBuilderFromText("mMaxTimeTryAuthFingerPrint: ").append(mMaxTimeTryAuthFingerPrint).toString());
					if (mMaxTimeTryAuthFingerPrint>=MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER) {
                        mFingerPrintWithIndicator.backToOtherAuthenUnlock();
                        mFingerPrintWithIndicator.stopAuthFinger();
						
						mMaxTimeTryAuthFingerPrint=0;
						
						Context context = getContext();
							try {
								if (context!=null) {
									Toast toast = Toast.makeText(context, R.string.exccess_tim_try_finger, Toast.LENGTH_LONG);
									// CENTER combined with itself is still CENTER; the toast is
									// placed 230 pixels below the screen centre.
									toast.setGravity(Gravity.CENTER| Gravity.CENTER, 0 , 230);
									toast.show();
								}
							} catch (Exception e) {
								DebugLog.loge(e);
							}
					}
				}else if(errCode==566){
					
				}else if(errCode==843){
		            if (mOnCheckAuthenUnlockListener != null) {
		                mOnCheckAuthenUnlockListener.onPasswordNotCorrect(getContext().getString(R.string.please_try_again));
		            }
				}

		        // Every failure that passes the limit check above, whatever its code, counts as a
		        // wrong entry for the selfie rule.
		        handleCaptureSelfieOnPasswordNotCorrect();
			}
		}
	}

    /**
     * Counts one wrong entry. Once isNeedToCaptureSelfie agrees and a capture handler is set, it
     * starts a TakeCaptureTask on the surface.
     */
    public void handleCaptureSelfieOnPasswordNotCorrect() {
        incorrectPasswordInputCount++;
        //take a photo of thief
        if (isNeedToCaptureSelfie(getContext(), incorrectPasswordInputCount)) {
            if (mOnSelfieCaptureRequest != null) {
                if (mSurrfaceView == null) {
                    // The stub is replaced by its inflated view, so a later lookup by this id
                    // would find nothing; keeping the field avoids a second inflate.
                    mSurrfaceView = (SurfaceView) ((ViewStub) findViewById(R.id.view_stub_surface)).inflate();
                }
                Context captureContext = ((SelfieLockHelper.CaptureRequestHandler) mOnSelfieCaptureRequest).mContext;
                long currentTimeMillis = System.currentTimeMillis();
                // at most one capture every 2 seconds
                if (currentTimeMillis - Utils.lastCheckTime > 2000) {
                    Utils.lastCheckTime = currentTimeMillis;
                    if (mSurrfaceView != null) {
                        mSurrfaceView.setVisibility(VISIBLE);
                    }
                    new TakeCaptureTask(captureContext, mCamera, mSurrfaceView).execute();
                }
            }
        }
	}

    /**
     * Capture is off unless the preference flag is set. When it is on, the threshold defaults to
     * 3, so the third wrong entry and every later one qualify, still subject to the 2-second
     * limit.
     */
    public boolean isNeedToCaptureSelfie(Context context, int inputCount) {
        SharedPreferences sPrefsPreferences = PreferencesThemeHelperLock.getInstance(context).prefsTheme;
        if (!sPrefsPreferences.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false)) {
            return false;
        }
        sPrefsPreferences = PreferencesThemeHelperLock.getInstance(context).prefsTheme;
        return inputCount >= sPrefsPreferences.getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3);
    }


    /**
     * Shows the view for the current style and sets the fingerprint back-button label to match.
     * DIY always uses the theme's own imgBgId; pattern and passcode use it only with default
     * themes, otherwise the drawable from the selected APK theme.
     */
    public final void showUnLockViewMatchStyleTheme() {
        CommonUtils.newBuilderFromText("showUnLockViewMatchStyleTheme themstyle: ").append(mThemStyle).toString();

		if (mThemStyle==2) {
            showDiyView();
            // setBackground
            AppLockThemeUtils.setBackground(mImgBackground, ContextCompat.getDrawable(getContext(), theme.imgBgId));
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_diy));
        }else if(mThemStyle==1){
            showPasscodeView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_passcode));
		}else {
            showPatternView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_pattern));
		}

		if (mThemStyle==0 || mThemStyle==1) {
			if (isUseThemeDefaults()) {
                AppLockThemeUtils.setBackground(mImgBackground, ContextCompat.getDrawable(getContext(), theme.imgBgId));
			}else{
				AppLockThemeUtils.setBackground(mImgBackground, getBkgApkThemeApplied());
			}
		}
	}
	
	
	/**
	 * Passcode style reads the selected passcode APK theme, and every other style falls through to
	 * the pattern APK theme. The drawable is loaded by that theme's appThemeId and imgBgId.
	 */
	public Drawable getBkgApkThemeApplied() {
		if (mThemStyle==1) {
			AppBaseTheme patternThemeApkSelected = getThemeModules().getPasscodeThemeApkSelected(getContext());
			return getThemeModules().getDrawableFromApkTheme(getContext(), patternThemeApkSelected.appThemeId, patternThemeApkSelected.imgBgId);
		}
		
		AppBaseTheme patternThemeApkSelected = getThemeModules().getPatternThemeApkSelected(getContext());
		return getThemeModules().getDrawableFromApkTheme(getContext(), patternThemeApkSelected.appThemeId, patternThemeApkSelected.imgBgId);
	}


	public void setTextBtnBackFingerPrintIfExist(String text) {
        if (mFingerPrintWithIndicator !=null) {
            mFingerPrintWithIndicator.setTextBtnBack(text);
		}
	}

	public final void handleForShowFingerView() {
        // The preference defaults to true, so fingerprint is shown whenever it is ready and
        // enabled unless the user turned it off. In that case scanning starts and the three other
        // unlock views are hidden.
        if (PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme.getBoolean("SHOW_FINGER_PRINT_VIEW_ON_UNLOCK_SCREEN", true) && isEnableUseFingerPrint()) {
            if (mFingerPrintWithIndicator == null) {
                mFingerPrintWithIndicator = mViewContainerRoot.findViewById(R.id.finger_print_view);
            }
            if (mFingerPrintWithIndicator != null) {
                mFingerPrintWithIndicator.setVisibility(VISIBLE);
            }
            startAuthIfEnableFinger();

            AppLockThemeUtils.setVisibility(View.GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator,  mDiyViewWithIndicator);
        }else{
            if (mFingerPrintWithIndicator != null) {
                mFingerPrintWithIndicator.setVisibility(GONE);
                mFingerPrintWithIndicator.startAuthFinger();
            }
        }
	}

	/**
	 * True only when the hardware status is READY_FOR_USE and fingerprint is enabled in theme
	 * settings; the setting is read only in the first case.
	 */
	public boolean isEnableUseFingerPrint() {
		if (MyThemeAndroidUtils.myFingerPrintStatus(getContext()) == MyFingerPrintStatus.READY_FOR_USE) {
			return getThemeModules().isEnableUseFingerPrint(getContext());
		}
		return false;
	}

	public void startAuthIfEnableFinger() {
		// Re-registers both static listeners before scanning because onDetachedFromWindow removes
		// them, so a reattached view gets callbacks again.
		FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(this);
		FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mOnCheckAuthenUnlockListener);
		
		if (mFingerPrintWithIndicator !=null) {
			mMaxTimeTryAuthFingerPrint = 0;
            mFingerPrintWithIndicator.startAuthFinger();
		}
	}
	
	public void stopAuthIfEnableFinger() {
		if (mFingerPrintWithIndicator !=null) {
            mFingerPrintWithIndicator.stopAuthFinger();

		}
        mMaxTimeTryAuthFingerPrint = 0;
	}

	/**
	 * Undoes the static registrations from init, setOnPasswordCheckListener and
	 * startAuthIfEnableFinger, lets the fingerprint view stop scanning, and releases the camera.
	 * Release errors are only printed.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DebugLog.logd("UnlockAppView - onDetachedFromWindow");
		FingerPrintViewWithIndicatorApp.removeFingerPrintListener(this);
        FingerPrintViewWithIndicatorApp.removePasswordCheckListener(mOnCheckAuthenUnlockListener);
        if (mFingerPrintWithIndicator !=null) {
            mFingerPrintWithIndicator.checkAndStopAuthWhenDetachedFromWindow();
		}

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

	}
	
	public View inflateRootView() {
		// attachToRoot is true, so the returned view is this layout itself, and findViewById on it
		// searches the inflated children.
		return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_2_old, this, true);
	}
	
	
	public void showBtnForgotPass(boolean show) {
		if(show && isDisableActionOpenAndForgotPass) {
			return;
		}
	}
	
	
	public void setTextBtnForgotPass(String textBtnForgotPass) {
		if (mThemStyle==2) {
			mDiyViewWithIndicator.setTextBtnForgotPass(textBtnForgotPass);
		}else if(mThemStyle==1){
		}else {
			
			if (mDiyViewWithIndicator !=null) {
				mDiyViewWithIndicator.setTextBtnForgotPass(textBtnForgotPass);
			}
		}
		
	}
	
	
	public void shakeIconLock() {

        try {
            // Posts the shake so it runs from the message queue after pending work. Any exception
            // from finding the icon or starting the animation is ignored.
            getIconAppLocked().post(new Runnable() {
                @Override
                public void run() {
                    getIconAppLocked().startAnimation(getAnimShake());
                }
            });
        }catch (Exception ex){
        }
	}

    public Animation getAnimShake() {
        // Loads the shake animation once and reuses it afterwards.
        if(animShake == null) {
            animShake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
	}
        return animShake;
    }

    /**
     * Inflates the passcode stub on first use, otherwise shows it again. The indicator length is
     * the number of comma-separated parts of the stored password, so "1,2,3,4" gives 4. theme must
     * be an AppPasscodeTheme or the cast throws, which initData catches.
     */
    public void showPasscodeView() {
		// inflate the stub on first use
        if (mPasscodeViewWithIndicator == null) {
            mPasscodeViewWithIndicator = (AppPasscodeViewWithIndicator) ((ViewStub) mViewContainerRoot.findViewById(R.id.view_stub_passcode)).inflate();
		}else {
            mPasscodeViewWithIndicator.setVisibility(VISIBLE);
		}
        mPasscodeViewWithIndicator.setPasswordLength(getSavedPassword().split(",").length);
        mPasscodeViewWithIndicator.setTheme((AppPasscodeTheme) theme);

        AppLockThemeUtils.setVisibility(GONE, mPatternViewWithIndicator, mDiyViewWithIndicator , mFingerPrintWithIndicator);
	}

	/**
	 * Inflates the pattern stub on first use, otherwise shows it again, then applies theme, which
	 * must be an AppPatternTheme.
	 */
	public void showPatternView() {
		// inflate the stub on first use
        if (mPatternViewWithIndicator == null) {
            mPatternViewWithIndicator = (PatternViewWithIndicatorApp) ((ViewStub) mViewContainerRoot.findViewById(R.id.view_stub_pattern)).inflate();
		}else {
            mPatternViewWithIndicator.setVisibility(VISIBLE);
		}
        mPatternViewWithIndicator.setTheme((AppPatternTheme) theme);

        AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mDiyViewWithIndicator, mFingerPrintWithIndicator);
	}

	/**
	 * Same inflate-or-show rule for the DIY view. The finger guide is only turned on here when
	 * fingerprint is ready, never off, and the photos come from the stored DIY paths.
	 */
	public final void showDiyView() {
		// inflate the stub on first use
        if (mDiyViewWithIndicator == null) {
            mDiyViewWithIndicator = (MyDiyViewWithIndicator) ((ViewStub) mViewContainerRoot.findViewById(R.id.view_stub_diy)).inflate();
		}else {
            mDiyViewWithIndicator.setVisibility(VISIBLE);
		}
		
        mDiyViewWithIndicator.setTheme((AppDiyTheme) theme);
		
		if (Utils.isFingerprintReady(getContext())) {
            mDiyViewWithIndicator.setFingerGuideVisible(true);
		}
		
        mDiyViewWithIndicator.show(getListPhotosDiy());

        AppLockThemeUtils.setVisibility(GONE, mPasscodeViewWithIndicator, mPatternViewWithIndicator, mFingerPrintWithIndicator);
	}
	
	
	public void setTextAndColorForBtnForgotPass() {
		// color
		ContextCompat.getColor(getContext(),theme.textColor);
	}
	
	/**
	 * Shows the view for the current style first so its field is non-null before the guide is
	 * toggled. Turning the guide on also re-evaluates the fingerprint view.
	 */
	public void setFingerGuideVisible(boolean visible) {
		DebugLog.loge("setFingerGuideVisible: "+ visible);
		
		if (mThemStyle ==0) {
            showPatternView();
            mPatternViewWithIndicator.setFingerGuideVisible(visible);
		}else if(mThemStyle==1){
            showPasscodeView();
            mPasscodeViewWithIndicator.setFingerGuideVisible(visible);
		}else {
			showDiyView();
			mDiyViewWithIndicator.setFingerGuideVisible(visible);
		}
		
		if (visible) {
            handleForShowFingerView();
		}
	}
	
	@Override
	public void onPasswordStart() {
	}
	
	@Override
	public void onPasswordInput(int size) {
	}

	@Override
	public void onPasswordDetected(String password) {
		checkPassword(password);
	}
	/**
	 * Exact, case-sensitive string match against the stored password, so password must be
	 * non-null. On success the listener hears first and then the input is cleared; on failure
	 * onPasswordNotCorrect reports, clears and counts.
	 */
	public void checkPassword(String password) {
		String savePass = getSavedPassword();
		if (password.equals(savePass)) {
			onPasswordConfirmed(password);

			showBtnForgotPass(false);
			reset();
		}else {
			onPasswordNotCorrect();
		}
	}

	/**
	 * A correct password also zeroes both failure counters, so the selfie threshold starts over on
	 * the next lock.
	 */
	public void onPasswordConfirmed(String password) {
		if (mOnCheckAuthenUnlockListener!=null) {
			mOnCheckAuthenUnlockListener.onPasswordConfirmed(password);
		}
        mMaxTimeTryAuthFingerPrint = 0;
		//reset
        incorrectPasswordInputCount = 0;
	}
	
	/**
	 * Sends an empty message to the listener, where the fingerprint 843 path sends a retry text
	 * instead. It then clears the input and counts the wrong entry toward selfie capture.
	 */
	public void onPasswordNotCorrect() {
		if (mOnCheckAuthenUnlockListener!=null) {
			mOnCheckAuthenUnlockListener.onPasswordNotCorrect("");
		}

        showBtnForgotPass(true);
        reset();

        handleCaptureSelfieOnPasswordNotCorrect();
    }
	
	/**
	 * Only the pattern, passcode and fingerprint views receive the icon; the DIY view is not
	 * updated here.
	 */
	public void setIconAppLocked(Drawable icon) {
		if (mPatternViewWithIndicator !=null) {
            mPatternViewWithIndicator.setIconAppLocked(icon);
		}
		if (mPasscodeViewWithIndicator!=null) {
            mPasscodeViewWithIndicator.setIconAppLocked(icon);;
		}

        if (mFingerPrintWithIndicator !=null) {
            mFingerPrintWithIndicator.setIconLocked(icon);
		}
	}


	/**
	 * Takes the icon from the first visible view in the order pattern, passcode, fingerprint, and
	 * falls back to the pattern view when none is visible.
	 */
	public View getIconAppLocked() {
        if(mPatternViewWithIndicator != null && mPatternViewWithIndicator.getVisibility() == View.VISIBLE){
            return mPatternViewWithIndicator.getIconAppLocked();
        } else if(mPasscodeViewWithIndicator != null && mPasscodeViewWithIndicator.getVisibility() == View.VISIBLE){
            return mPasscodeViewWithIndicator.getIconAppLocked();
        }else if(mFingerPrintWithIndicator != null && mFingerPrintWithIndicator.getVisibility() == View.VISIBLE){
            return mFingerPrintWithIndicator.getIconAppLocked();
        } else {
            return mPatternViewWithIndicator.getIconAppLocked();
        }
	}

	public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHide) {
		if (mPatternViewWithIndicator !=null) {
            mPatternViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
		}
		
		if(mPasscodeViewWithIndicator !=null) {
            mPasscodeViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
		}

        if (mDiyViewWithIndicator !=null) {
            mDiyViewWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
		}

        if (mFingerPrintWithIndicator !=null) {
            mFingerPrintWithIndicator.setAlwaysHideIconAndBtnForgotPass(alwaysHide);
		}
		
	}


    public ArrayList<String> getListPhotosDiy() {
		return AppThemeHelper.getInstance(getContext()).getDiyPathPhotos(getContext());
	}
	
	
	
	/**
	 * The same stored value feeds both checkPassword and the passcode indicator length.
	 */
	public String getSavedPassword() {
		String savePass = MyThemeModules.getInstance().getLockedPassword(getContext());
		CommonUtils.concatStrings("getSavedPassword: ", savePass);
		return savePass;
	}

	public T getCurrentTheme() {
		// Unchecked cast: T is not verified here, so a mismatch only shows up where the theme is
		// cast again.
		return (T) AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
	}

	/**
	 * Applies a pending theme APK choice only if its type equals the current style, that type is
	 * pattern or passcode, and its package is installed. The pending name is then cleared in every
	 * case: style 1 with a pending type 1 installed package switches to that APK theme, while a
	 * pending type 0 is simply discarded.
	 */
	public void checkAppThemeMaybeApplyInFuture() {
		mThemStyle = getCurrentTypeTheme();
		String apkThemeMaybeSelectInFuture = getThemeModules().getApkThemeMaybeSelectInFuture(getContext());

		if (!apkThemeMaybeSelectInFuture.isEmpty()) {
			int themeIndexMaybeSelectInFuture = getThemeModules().getThemeIndexMaybeSelectInFuture(getContext());
			int themeTypeMaybeSelectInFuture = getThemeModules().getThemeTypeMaybeSelectInFuture(getContext());
			if (themeTypeMaybeSelectInFuture == mThemStyle && (themeTypeMaybeSelectInFuture == 0 || themeTypeMaybeSelectInFuture == 1)) {
				if (AppLockThemeUtils.isAppInstalled(getContext(), apkThemeMaybeSelectInFuture)) {
					getThemeModules().setUseThemeDefaults(getContext(), false);
					getThemeModules().saveApkThemeSelected(getContext(), apkThemeMaybeSelectInFuture);
					getThemeModules().saveThemeIndexSelected(getContext(), themeIndexMaybeSelectInFuture);
					getThemeModules().setCurrentTypeTheme(getContext(), themeTypeMaybeSelectInFuture);
				}
			}

			getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
		}
	}

    public void setVisibilityPromotionAdsBtn(int visibility) {
	}

    public void setOnAdsCloseListener(OnAdsCloseListener onAdsCloseListener) {
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
    }

    /**
     * These interfaces declare no methods, and the matching setters ignore their arguments.
     */
    public interface OnGiftClickListener {
    }


    public interface OnAdsCloseListener {
    }


    public interface InflaterAdsListener {
	}

    public void setInflaterAdsListener(InflaterAdsListener facebookNativeAdsReadyListener) {
	}


    /**
     * Declares no methods; handleCaptureSelfieOnPasswordNotCorrect works only with instances that
     * are SelfieLockHelper.CaptureRequestHandler.
     */
    public interface OnSelfieCaptureRequest {
    }

}
