package tallalia.spacecleaner.cachecleaner.cacheq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The start: the splash routes by the stored language, and the language screen stores it. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
    }

    /** Starts the launcher activity with the given intent and returns what it opens after the delay. */
    private Intent splash(Intent intent) {
        Main2Activity splash = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensLanguageChoiceThenStoredLanguageOpensMain() {
        Intent launch = AppStart.launchIntent(app);
        assertEquals(Main2Activity.class.getName(), launch.getComponent().getClassName());
        assertEquals(ActivityLanguageSet.class.getName(), splash(launch).getComponent().getClassName());

        prefs().edit().putString("lang", "en").commit();
        assertEquals(MainActivity.class.getName(), splash(launch).getComponent().getClassName());
    }

    @Test
    public void backDuringTheWaitOpensNothing() {
        ActivityController<Main2Activity> controller =
                Robolectric.buildActivity(Main2Activity.class, AppStart.launchIntent(app)).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void updateMessageStoresVersionAndOpensMain() {
        Intent push = new Intent(app, Main2Activity.class).putExtra("title", "3").putExtra("msg", "7");
        assertEquals(MainActivity.class.getName(), splash(push).getComponent().getClassName());
        assertEquals(7, prefs().getInt("appversion", 0));
    }

    @Test
    public void doneStoresChosenLanguageAndOpensMainInIt() {
        ActivityLanguageSet screen = Robolectric.buildActivity(ActivityLanguageSet.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinnerlanguage);
        String[] codes = screen.getResources().getStringArray(R.array.language_codes);
        int french = java.util.Arrays.asList(codes).indexOf("fr");
        spinner.setSelection(french);
        screen.findViewById(R.id.btndone).performClick();

        assertEquals("fr", prefs().getString("lang", null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).create().get();
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
