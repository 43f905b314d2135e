package com.norvodex.lock.themes.custom;

/**
 * Receives password entry events: start, each length change, and the detected password.
 */
public interface OnPasswordListenerApp {
    void onPasswordStart();
    void onPasswordDetected(String s);
    void onPasswordInput(int length);
}
