/*
 * Asks the user for an email address using the shared base dialog. An address that matches
 * Patterns.EMAIL_ADDRESS is passed to the listener, and then the dialog closes. A bad address
 * shows a toast and keeps the dialog open. The listener comes from the host context when it
 * implements the interface, or from the setter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class InputYouSecurityMailDialog extends MyBaseDialog {

    public ItfYourSecurityMailListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the interface replaces the listener; otherwise a listener
        // passed to the setter is kept.
        if (context instanceof ItfYourSecurityMailListener){
            this.mListener = (ItfYourSecurityMailListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing on detach also drops a setter-supplied listener, so it must be set again after
        // re-attaching.
        this.mListener = null;
    }

    public void setItfYourSecurityMailListener(ItfYourSecurityMailListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitle(getString(R.string.email_to_reset_password));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_ok));
        // The email input type brings up a keyboard layout suited to addresses; it does not
        // validate anything.
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setMrDialogListener(new MrDialogListener() {
            @Override
            public void onClickBtnLeft() {
                dismiss();
            }

            @Override
            public void onCLickBtnRight(String inputValue) {

                // Example: "user@" fails the pattern, so a toast appears and the method returns
                // without dismissing, letting the user correct the input.
                if (inputValue == null || !Patterns.EMAIL_ADDRESS.matcher(inputValue).matches()) {
                    AppLockUtils.showToast(context , getString(R.string.msg_email_incorrect_format));
                    return;
                }

                // With no listener the dialog still dismisses and the address is discarded.
                if (mListener != null){
                    mListener.onSavedYourSecurityMail(inputValue);
                }

                dismiss();
            }

        });

        return view;
    }

    public interface ItfYourSecurityMailListener {
        void onSavedYourSecurityMail(String email);
    }
}
