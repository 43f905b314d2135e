package com.norvodex.lock.themes.utils;

/**
 * Events the lock views post on EventBus to the screen or service that shows them.
 */
public enum AppModuleEvent {
    FINGER_AUTH_SUCCESS
}
