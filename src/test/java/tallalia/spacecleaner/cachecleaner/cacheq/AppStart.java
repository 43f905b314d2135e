package tallalia.spacecleaner.cachecleaner.cacheq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs the app the way a phone does, under Robolectric. It resolves
 * the launcher activity from the manifest, creates the Application and that activity, lets delays
 * pass, follows each activity the screen starts, and prints the activity showing and the texts of
 * its visible views. Options (system properties): app.click = view id names to press, one after
 * another, on the screen showing (e.g. "btndone"); app.png = a file to save the last screen to.
 * Not part of the test suite (surefire excludes it unless named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = AppStart.launchIntent(app);
        System.out.println("Application: " + app.getClass().getName());
        Activity activity = show(launch);
        String clicks = System.getProperty("app.click", "");
        for (String id : clicks.split(",")) {
            if (id.trim().isEmpty()) continue;
            View v = activity.findViewById(activity.getResources().getIdentifier(id.trim(), "id", app.getPackageName()));
            if (v == null) throw new IllegalStateException("no view with id " + id + " on " + activity.getClass().getName());
            System.out.println("-- press " + id);
            v.performClick();
            activity = follow(activity);
        }
        String png = System.getProperty("app.png", "");
        if (!png.isEmpty()) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-- screen saved to " + png);
        }
    }

    /** The launcher activity the manifest declares (not the lock's hide-myself alias). */
    static Intent launchIntent(android.content.Context app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.targetActivity == null) {
                return new Intent(main).setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    private Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("== Showing: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        return follow(activity);
    }

    /** Lets the screen's delays pass; if it starts another activity, shows that one instead. */
    private Activity follow(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            return show(next);
        }
        System.out.println("== After its delays: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("   " + view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
