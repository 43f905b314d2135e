package notifications.myapplock.checknotification.notificationblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerHome;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The notification blocker as the cleaner opens it (no extras), with apps installed here. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBlockTest {
    static final String CHAT = "com.example.chat";
    static final String NEWS = "com.example.news";

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        for (String name : new String[] {CHAT, NEWS}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name.substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** The cleaner's drawer item "Notification blocker", as a user picks it. */
    Intent fromCleanerDrawer() {
        FileManagerHome home = Robolectric.buildActivity(FileManagerHome.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_notification, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    NotificationBlockActivity open() {
        return Robolectric.buildActivity(NotificationBlockActivity.class, new Intent(app, NotificationBlockActivity.class)).setup().get();
    }

    View row(ListView list, String packageName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (packageName.equals(((TextView) row.findViewById(R.id.txtBlockAppPackage)).getText().toString())) return row;
        }
        throw new AssertionError(packageName + " is not listed");
    }

    @Test
    public void aSwitchedOnAppHasItsNotificationsRemovedOthersStay() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationBlockService.class).flattenToString());
        Intent intent = fromCleanerDrawer();
        assertEquals(NotificationBlockActivity.class.getName(), intent.getComponent().getClassName());
        NotificationBlockActivity screen = Robolectric.buildActivity(NotificationBlockActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.txtNotificationAccess).getVisibility());
        ListView list = screen.findViewById(R.id.listBlockApps);
        assertEquals("chat", ((TextView) row(list, CHAT).findViewById(R.id.txtBlockAppName)).getText().toString());
        row(list, NEWS);
        ((Switch) row(list, CHAT).findViewById(R.id.switchBlockApp)).performClick();
        assertTrue("the choice is kept", ((Switch) row(open().listBlockApps, CHAT).findViewById(R.id.switchBlockApp)).isChecked());

        NotificationBlockService service = Robolectric.buildService(NotificationBlockService.class).create().get();
        Notification notification = new Notification.Builder(app, "default").setContentTitle("hello").build();
        shadowOf(service).addActiveNotification(CHAT, 1, notification);
        shadowOf(service).addActiveNotification(NEWS, 2, notification);
        for (StatusBarNotification posted : service.getActiveNotifications()) {
            service.onNotificationPosted(posted);
        }
        List<String> left = new ArrayList<>();
        for (StatusBarNotification active : service.getActiveNotifications()) {
            left.add(active.getPackageName());
        }
        assertEquals(java.util.Arrays.asList(NEWS), left);
    }

    @Test
    public void withoutNotificationAccessTheScreenSaysSoAndOpensTheSetting() {
        NotificationBlockActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNotificationAccess).getVisibility());
        screen.findViewById(R.id.btnNotificationAccess).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(screen).getNextStartedActivity().getAction());
    }
}
