// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push service
// host that the registry does not serve. Messages arrive as the platform would hand them to the
// service: an Intent with action com.google.firebase.MESSAGING_EVENT whose extras are the data
// payload (keys "gcm.notification.*" form the notification payload); a new token arrives as
// action com.google.firebase.messaging.NEW_TOKEN with extra "token". Only called members exist.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/** Topic subscriptions of this install; with no server here they are only recorded. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
