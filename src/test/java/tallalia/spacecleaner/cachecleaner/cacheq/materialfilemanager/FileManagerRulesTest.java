package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerTestSupport.*;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** Name and archive rules of the file manager's operations. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerRulesTest {
    private MainActivityMaterial activity;

    @Before
    public void setUp() throws Exception {
        Constants.searchtype = null;
        grantStorage();
        write("Docs/a.txt", "alpha");
        write("Docs/b.txt", "beta");
        activity = Robolectric.buildActivity(MainActivityMaterial.class).setup().get();
        idle();
    }

    private RecyclerView list() {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT").getView().findViewById(R.id.recfilelist);
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(storage(), path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void emptyNameIsRefusedAndExistingNameGetsCopySuffix() throws Exception {
        row(list(), "Docs").performClick();
        activity.findViewById(R.id.fabNF).performClick();
        typeName(activity, "fragment_newfile", "  ");
        EditText name = dialogView(activity, "fragment_newfile").findViewById(R.id.edtname);
        assertEquals("Please type a name", String.valueOf(name.getError()));
        assertEquals(2, new File(storage(), "Docs").list().length);

        typeName(activity, "fragment_newfile", "a.txt");
        assertTrue(new File(storage(), "Docs/a.txt-copy").isFile());
        assertEquals("alpha", read("Docs/a.txt"));
    }

    @Test
    public void zipThenUnzipGivesBackTheFiles() throws Exception {
        row(list(), "Docs").performClick();
        check(list(), "b.txt");
        longPress(activity, list(), "a.txt", R.id.btnlpzip);
        File zip = new File(storage(), "Docs/a.txt.zip");
        assertTrue(zip.isFile());

        new File(storage(), "Docs/a.txt").delete();
        new File(storage(), "Docs/b.txt").delete();
        longPress(activity, list(), "a.txt.zip", R.id.btnlpunzip);
        assertEquals("alpha", read("Docs/a.txt"));
        assertEquals("beta", read("Docs/b.txt"));
    }

    @Test
    public void storageListFollowsThePermissionAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivityMaterial asking = Robolectric.buildActivity(MainActivityMaterial.class).setup().get();
        idle();
        assertEquals(100, shadowOf(asking).getLastRequestedPermission().requestCode);
        assertNull(asking.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT"));

        grantStorage();
        asking.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(asking.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT") instanceof MainFragment);

        asking.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(asking.isFinishing());
    }
}
