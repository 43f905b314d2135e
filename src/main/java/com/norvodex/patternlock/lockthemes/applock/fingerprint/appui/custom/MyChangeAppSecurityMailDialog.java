/*
 * Dialog subclass that asks the user for a new security email, prefilled from the "CUR_EMAILS"
 * argument. It reuses the base layout and installs its own MrDialogListener in onCreateView. The
 * right button checks the text against Patterns.EMAIL_ADDRESS. A valid address goes to a
 * ChangeSecurityMailListener if one is present; otherwise it is saved through MyThemeModules and a
 * success toast is shown. Both buttons hide the keyboard and dismiss.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyChangeAppSecurityMailDialog extends MyBaseDialog {


    public String mCurrEmail;
    /**
     * This field has the same name as the base class field but is a separate one of a different
     * type. It hides the base field inside this class, and the base field still holds the
     * MrDialogListener.
     */
    public ChangeSecurityMailListener mListener;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host activity that implements the interface is picked up automatically.
        // setChangeSecurityMailListener called later replaces it.
        if (context instanceof ChangeSecurityMailListener) {
            mListener = (ChangeSecurityMailListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrEmail = getArguments().getString("CUR_EMAILS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call inflates and binds the views first; the setters that follow depend on the
        // bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitle(getString(R.string.title_change_security_mail));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_change));

        // The field is only prefilled for a non-empty current address, so otherwise it keeps the
        // layout's default text.
        if (!TextHideUtils.isEmpty(mCurrEmail)) {
            setContent(mCurrEmail);
        }

        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // The base onClick has already rejected empty text, so this callback only sees non-empty
        // content. The format check then rejects anything that isn't an email address, and the
        // dialog stays open after the toast.
        setMrDialogListener(new MrDialogListener() {
            @Override
            public void onClickBtnLeft() {
                ViewHideUtils.hideKeyboardFrom(getActivity(), edtContent);
                MyChangeAppSecurityMailDialog.this.dismiss();
            }

            @Override
            public void onCLickBtnRight(String content) {
                if (content == null || !Patterns.EMAIL_ADDRESS.matcher(content).matches()) {
                    AppLockUtils.showToast(context, getString(R.string.msg_email_incorrect_format));
                    return;
                }

                // An attached listener takes priority. The direct save and toast run only when no
                // listener exists.
                if (mListener != null) {
                    mListener.changeMail(content);
                } else {
                    MyThemeModules.getInstance().saveRestoreEmail(context, content);
                    LockToastUtils.show(R.string.msg_success);
                }

                ViewHideUtils.hideKeyboardFrom(getActivity(), edtContent);
                MyChangeAppSecurityMailDialog.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        // Hides the keyboard for whatever view has focus in the activity. This runs before
        // super.onDetach while the activity is still reachable.
        if (context instanceof Activity) {
            InputMethodManager inputManager = (InputMethodManager)
                    ((Activity) context).getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            if (((Activity) context).getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }

        }

        super.onDetach();
        // Only this class's listener is cleared here; the base onDetach clears the base listener.
        mListener = null;
    }

    /**
     * Overrides any listener taken from the context in onAttach. Call it after attach so onAttach
     * doesn't replace it.
     */
    public void setChangeSecurityMailListener(ChangeSecurityMailListener changeSecurityMailListener) {
        mListener = changeSecurityMailListener;
    }

    public interface ChangeSecurityMailListener {
        void changeMail(String email);
    }
}
