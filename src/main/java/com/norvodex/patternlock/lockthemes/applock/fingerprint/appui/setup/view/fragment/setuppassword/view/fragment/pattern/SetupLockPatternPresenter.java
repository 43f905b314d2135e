/*
 * Keeps the pattern setup step and decides each outcome for SetupLockPatternFragmentApp. A pattern
 * whose list has under four elements is rejected. The first accepted pattern is saved and the view
 * asked for a repeat, and the next one is matched against it. initData applies the selected theme
 * when setup is finished and the theme's style is 0. mvpView must be set before either method
 * runs.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.CommonUtils;

public class SetupLockPatternPresenter extends AppBasePresenter<SetupLockPatternMvpView> {

    /**
     * 1 until a first acceptable pattern is saved, then 2; the fragment's onRefresh sets it back
     * to 1.
     */
    public int mState = 1;

    public String mSavedPassword;


    public <T extends AppBaseTheme> void initData() {

        if(Utils.isAppSetupFinished()) {
            AppBaseTheme theme = AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());
            // style 0 is the pattern theme
            if(theme.style == 0) {
                mvpView.setPassTheme((AppPatternTheme) theme);
            }
        }

    }


    public void onPatternDetected(String pattern) {

        // Check acceptable
        if (isAcceptablePattern(pattern)) {
            CommonUtils.newBuilderFromText("pattern detected mState").append(mState).toString();
            // The size check runs before any step, so a short pattern is never saved and never
            // counts as a failed confirmation.
            if (mState == 1) {
                mSavedPassword = pattern;
                mvpView.switchToConfirmingState();
                mState = 2;
            } else if (mState == 2) {
                CommonUtils.newBuilderFromText("pattern detected mState").append(mState).toString();

                // On a mismatch mState stays 2, so each retry is compared with the same first
                // pattern.
                boolean isMatch = mSavedPassword.equals(pattern);

                if (isMatch) {
                    mvpView.onPatternConfirmed(pattern);
                } else {
                    CommonUtils.newBuilderFromText("pattern detected onPatternNotMatched").append(mState).toString();
                    mvpView.onPatternNotMatched();
                }

            }
        } else {
            mvpView.onPatternNotAcceptable();
        }


    }

    // A pattern needs at least four cells
    private boolean isAcceptablePattern(String pattern) {

        Type type = new TypeToken<List<Object>>() {
        }.getType();
        Gson gson = new Gson();
        // pattern is read as a JSON list and only its element count matters. Three elements are
        // rejected and four are accepted.
        List<?> cellPatterns = gson.fromJson(pattern, type);
        return cellPatterns.size() >= 4;

    }
}
