/*
 * An accessibility service with empty callbacks: it receives accessibility events and interrupts
 * but takes no action on either, and its constructor stores nothing.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class AppCheckWithAccessibilityService extends AccessibilityService {

    public AppCheckWithAccessibilityService() {
        AppCheckWithAccessibilityService.class.getSimpleName();

    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public void onInterrupt() {

    }
}
