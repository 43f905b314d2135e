package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** Storage tree, list rows and dialogs for the file manager tests. */
public final class FileManagerTestSupport {
    private FileManagerTestSupport() {
    }

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File write(String relativePath, String text) throws IOException {
        File file = new File(storage(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background scans post their results). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Lays the list out tall enough for every row and returns the rows. */
    static List<View> rows(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.txtrowname)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(R.id.txtrowname)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    public static void check(RecyclerView list, String name) {
        row(list, name).findViewById(R.id.chkrow).performClick();
    }

    static View dialogView(FragmentActivity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null || dialog.getView() == null) {
            throw new AssertionError("dialog " + tag + " not shown");
        }
        return dialog.getView();
    }

    /** Types the name into the open DialogNewFile and presses OK. */
    static void typeName(FragmentActivity activity, String tag, String name) {
        View view = dialogView(activity, tag);
        ((EditText) view.findViewById(R.id.edtname)).setText(name);
        view.findViewById(R.id.btnok).performClick();
        idle();
    }

    /** Long-presses the row and picks the action (R.id.btnlp...) in DialogLongPress. */
    static void longPress(FragmentActivity activity, RecyclerView list, String name, int action) {
        row(list, name).performLongClick();
        dialogView(activity, "fragment_longpress").findViewById(action).performClick();
        idle();
    }
}
