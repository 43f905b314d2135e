/*
 * Callbacks an unlock screen uses to report password checks, a forgotten password and successful
 * authentication.
 */
package com.norvodex.lock.themes.custom;

public interface CheckAuthUnlockListenerApp {
    void onPasswordConfirmed(String s);

    void onPasswordNotCorrect(String s);

    void forgotPassword();

    void onAuthenSuccess();
}
