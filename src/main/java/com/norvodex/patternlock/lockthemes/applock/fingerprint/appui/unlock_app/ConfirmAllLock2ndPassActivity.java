/*
 * Confirms the secondary password on the shared unlock view. Either a correct password or an OK
 * result from the secondary forgot-password flow marks the app unlocked and opens the main screen.
 * Back just finishes without a result.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ConfirmAllLock2ndPassActivity extends UnlockAppCheckOnResume2Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge("Confirm2ndPassActivity");
    }


    @Override
    public int getLayoutResourcesId() {
        return R.layout.activity_confirm_2nd_pass;
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14123 is the request code forgotPassword uses. Only an OK result from that flow counts
        // as confirmation, and it is passed an empty password type.
        if (requestCode == 14123 && resultCode == Activity.RESULT_OK) {
            onPasswordConfirmed("");
        }
    }

    @Override
    public void onPasswordConfirmed(String passwordType) {
        // RESULT_OK is set before the main screen starts, so a caller waiting for this activity's
        // result sees success.
        setResult(Activity.RESULT_OK);
        // Sets the same KEY_APP_IS_UNLOCKED flag that the startup lock screen sets on unlock.
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        startMainScreen();
    }

    @Override
    public UnlockAppViewApp getUnlockAppView() {
        return findViewById(R.id.view_unlock_app);
    }

    @Override
    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        forgotPassword();
    }

    @Override
    public void forgotPassword() {
        Intent intent = new Intent(this,MyDataForgotPassActivity.class);
        intent.putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD",true);
        startActivityForResult(intent,14123);
    }
}
