// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push service
// host that the registry does not serve. Messages arrive as the platform would hand them to the
// service: an Intent with action com.google.firebase.MESSAGING_EVENT whose extras are the data
// payload (keys "gcm.notification.*" form the notification payload); a new token arrives as
// action com.google.firebase.messaging.NEW_TOKEN with extra "token". Only called members exist.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One push message: its data payload and, when present, its notification payload. */
public class RemoteMessage {
    static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        boolean hasNotification = false;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.startsWith(NOTIFICATION_PREFIX)) {
                    hasNotification = true;
                } else {
                    data.put(key, (String) value);
                }
            }
        }
        notification = hasNotification ? new Notification() : null;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification payload; the app only checks that it is there. */
    public static class Notification {
        Notification() {
        }
    }
}
