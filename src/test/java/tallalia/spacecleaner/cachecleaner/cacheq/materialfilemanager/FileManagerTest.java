package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerTestSupport.*;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import tallalia.spacecleaner.cachecleaner.cacheq.MyStartActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The file manager's jobs, opened from the cleaner home's drawer ("File manager"). */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private MainActivityMaterial activity;

    @Before
    public void setUp() throws Exception {
        Constants.searchtype = null;
        grantStorage();
        write("Docs/a.txt", "alpha");
        write("Docs/b.txt", "beta");
        write("Docs/scan.png", "png");
        write("Music/song.mp3", "mp3");
        write("Pictures/p1.jpg", "jpg");
        // Robolectric keeps the public Download folder apart from the storage root
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.write(new File(downloads, "d1.pdf").toPath(), "pdf".getBytes(StandardCharsets.UTF_8));
        new File(storage(), "alpha").mkdirs();
        write("notes.txt", "notes");
        write("Readme.txt", "readme");

        MyStartActivity start = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        start.findViewById(R.id.btnfilemanager).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivityMaterial.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivityMaterial.class, next).setup().get();
        idle();
    }

    private Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.recfilelist);
    }

    private void drawer(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void browseListsFoldersFirstOpensFolderAndBackGoesUp() {
        assertEquals(Arrays.asList("alpha", "Docs", "Music", "Pictures", "notes.txt", "Readme.txt"), names(list()));
        assertEquals("3 items", ((TextView) row(list(), "Docs").findViewById(R.id.txtrowdata)).getText().toString());

        row(list(), "Docs").performClick();
        assertEquals(Arrays.asList("a.txt", "b.txt", "scan.png"), names(list()));

        activity.onBackPressed();
        assertEquals("Docs", names(list()).get(1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerListsImagesMusicAndDownloads() {
        drawer(R.id.nav_images);
        assertTrue(shown() instanceof ImagesDrawerFragment);
        assertEquals(Arrays.asList("p1.jpg", "scan.png"), names(list()));
        drawer(R.id.nav_music);
        assertEquals(Collections.singletonList("song.mp3"), names(list()));
        drawer(R.id.nav_downloads);
        assertEquals(Collections.singletonList("d1.pdf"), names(list()));

        activity.onBackPressed();
        assertTrue(shown().getClass() == MainFragment.class);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fabCreatesFileAndFolderInShownFolder() {
        row(list(), "Docs").performClick();
        activity.findViewById(R.id.fabNF).performClick();
        typeName(activity, "fragment_newfile", "new.txt");
        activity.findViewById(R.id.fabND).performClick();
        typeName(activity, "fragment_newDirectory", "newdir");

        assertTrue(new File(storage(), "Docs/new.txt").isFile());
        assertTrue(new File(storage(), "Docs/newdir").isDirectory());
        assertEquals(Arrays.asList("newdir", "a.txt", "b.txt", "new.txt", "scan.png"), names(list()));
    }

    @Test
    public void longPressDeletesAndRenames() {
        row(list(), "Docs").performClick();
        longPress(activity, list(), "a.txt", R.id.btnlpdelete);
        longPress(activity, list(), "b.txt", R.id.btnlprename);
        typeName(activity, "fragment_newfile", "c.txt");

        assertFalse(new File(storage(), "Docs/a.txt").exists());
        assertFalse(new File(storage(), "Docs/b.txt").exists());
        assertTrue(new File(storage(), "Docs/c.txt").isFile());
        assertEquals(Arrays.asList("c.txt", "scan.png"), names(list()));
        assertEquals(View.GONE, activity.findViewById(R.id.laymain).getVisibility());
    }

    @Test
    public void longPressDeletesAFolderWithItsSubfolders() throws Exception {
        write("alpha/sub/deep.txt", "deep");
        longPress(activity, list(), "alpha", R.id.btnlpdelete);

        assertFalse(new File(storage(), "alpha").exists());
        assertEquals(Arrays.asList("Docs", "Music", "Pictures", "notes.txt", "Readme.txt"), names(list()));
    }

    @Test
    public void longPressCopiesAndMovesIntoChosenFolder() {
        row(list(), "Docs").performClick();
        longPress(activity, list(), "a.txt", R.id.btnlpcopy);
        assertTrue(shown() instanceof CopyMoveFragment);
        row(list(), "Music").performClick();
        shown().getView().findViewById(R.id.btnselectfolder).performClick();
        assertTrue(new File(storage(), "Music/a.txt").isFile());
        assertTrue(new File(storage(), "Docs/a.txt").isFile());

        longPress(activity, list(), "Docs", R.id.btnlpmove);
        row(list(), "alpha").performClick();
        shown().getView().findViewById(R.id.btnselectfolder).performClick();
        assertTrue(new File(storage(), "alpha/Docs/b.txt").isFile());
        assertFalse(new File(storage(), "Docs").exists());
        assertEquals(Arrays.asList("alpha", "Music", "Pictures", "notes.txt", "Readme.txt"), names(list()));
    }

    @Test
    public void searchFindsByNameAndFollowsRenameAndDelete() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        View dialog = dialogView(activity, "fragment_search");
        ((EditText) dialog.findViewById(R.id.edtsearch)).setText("song");
        dialog.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> shown() instanceof SearchResultsFragment && activity.results.size() == 1);
        assertEquals(Collections.singletonList("song.mp3"), names(list()));

        longPress(activity, list(), "song.mp3", R.id.btnlprename);
        typeName(activity, "fragment_newfile", "tune.mp3");
        assertTrue(new File(storage(), "Music/tune.mp3").isFile());
        assertEquals(Collections.singletonList("tune.mp3"), names(list()));

        longPress(activity, list(), "tune.mp3", R.id.btnlpdelete);
        assertFalse(new File(storage(), "Music/tune.mp3").exists());
        assertEquals(Collections.emptyList(), names(list()));
    }
}
