package notifications.myapplock.checknotification.notificationblocker;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Removes each posted notification whose app is switched on in NotificationBlockActivity. The
 * system binds it once the user grants notification access.
 */
public class NotificationBlockService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (getSharedPreferences(NotificationBlockActivity.PREFS_BLOCKED, MODE_PRIVATE)
                .getBoolean(sbn.getPackageName(), false)) {
            cancelNotification(sbn.getKey());
        }
    }
}
