package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.FileManagerTestSupport.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TreeSet;

import tallalia.spacecleaner.cachecleaner.cacheq.AllDeleteActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The category list (Main3Activity) and the junk "delete all" list (AllDeleteActivity), started
 * with the Constants and the intent the Home / Advance cards set, and the file operations they
 * host through MainFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerListsTest {

    @Before
    public void setUp() {
        grantStorage();
        Constants.isAllCheck = Constants.isfromAllCheck = false;
        Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch =
                Constants.isthumbsearch = Constants.isdocsearch = Constants.isarchSearch = Constants.isapkSearch =
                Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = Constants.isaudSearch = false;
        Constants.resulltmm.clear();
    }

    /** The row the cards build for a found file. */
    private static Item found(File file, String image) {
        return new Item(file.getName(), Main3Activity.getFileSize(file.length()), DateFormat.getDateInstance().format(new Date(file.lastModified())), file.getAbsolutePath(), image);
    }

    /** As AdvanceFragment's card for msearchtype with its extension list. */
    private Main3Activity openCategory(String msearchtype, String[] extensions, File... files) {
        Constants.searchtype = null;
        Constants.msearchtype = msearchtype;
        Constants.searchtypearray = extensions;
        for (File file : files) {
            Constants.resulltmm.add(found(file, msearchtype.equals("Image") ? "image_icon" : "file_icon"));
        }
        return Robolectric.buildActivity(Main3Activity.class, new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class)).setup().get();
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void categoryListDeletesTheCheckedFilesAndRescans() throws Exception {
        File a = write("Docs/a.pdf", "aaaa");
        File b = write("Docs/b.doc", "bbbbbbbb");
        File other = write("Docs/c.mp3", "c");
        Main3Activity activity = openCategory("Document", new String[]{".docx", ".doc", ".pdf", ".xlsx", ".xls", ".ppt", ".pptx", ".txt"}, a, b);
        RecyclerView list = activity.findViewById(R.id.recsearchlist);
        assertEquals(Arrays.asList("a.pdf", "b.doc"), names(list));

        check(list, "a.pdf");
        assertTrue(((Button) activity.findViewById(R.id.btndelete)).getText().toString().contains("1  File(s)"));
        activity.findViewById(R.id.btndelete).performClick();
        confirm();
        waitFor(() -> names(list).equals(Collections.singletonList("b.doc")));

        assertFalse(a.exists());
        assertTrue(b.exists());
        assertTrue(other.exists());
        activity.onBackPressed();
        assertEquals(1, Constants.resulltmm.size());
    }

    @Test
    public void checkAllThenDeleteRemovesEveryImageAndTheImageRescanFindsNew() throws Exception {
        File p1 = write("Pictures/p1.jpg", "1");
        File p2 = write("DCIM/p2.png", "22");
        Main3Activity activity = openCategory("Image", new String[]{".jpg", ".png", ".jpeg", ".bmp"}, p1, p2);
        RecyclerView list = activity.findViewById(R.id.recsearchlist);
        activity.findViewById(R.id.chkbxcheckall).performClick();
        names(list);
        assertTrue(((Button) activity.findViewById(R.id.btndelete)).getText().toString().contains("2  File(s)"));
        File p3 = write("DCIM/p3.jpeg", "333");

        activity.findViewById(R.id.btndelete).performClick();
        confirm();
        waitFor(() -> names(list).equals(Collections.singletonList("p3.jpeg")));
        assertFalse(p1.exists());
        assertFalse(p2.exists());
    }

    /** As HomeFragment's WhatsApp card for kind (WhatsImage, WhatsAudio ...): the screen scans the folder itself. */
    private Main3Activity openWhatsApp(String kind) {
        Constants.searchtype = null;
        Constants.msearchtype = kind;
        Constants.searchtypearray = new String[]{".temp", ".tmp"};
        Constants.iswhatssearch = true;
        Constants.iswhatsimgsearch = kind.equals("WhatsImage");
        Constants.iswhatsaudsearch = kind.equals("WhatsAudio");
        return Robolectric.buildActivity(Main3Activity.class, new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class)).setup().get();
    }

    @Test
    public void whatsAppCardListsItsMediaAndAMissingFolderGivesAnEmptyList() throws Exception {
        Main3Activity audio = openWhatsApp("WhatsAudio");
        RecyclerView audioList = audio.findViewById(R.id.recsearchlist);
        waitFor(() -> audio.adapter != null);
        assertEquals(Collections.emptyList(), names(audioList));

        write("WhatsApp/Media/WhatsApp Images/a.jpg", "a");
        write("WhatsApp/Media/WhatsApp Images/Sent/b.jpg", "b");
        write("WhatsApp/Media/WhatsApp Images/c.png", "c");
        Main3Activity images = openWhatsApp("WhatsImage");
        RecyclerView list = images.findViewById(R.id.recsearchlist);
        waitFor(() -> images.adapter != null);
        assertEquals(new TreeSet<>(Arrays.asList("a.jpg", "b.jpg")), new TreeSet<>(names(list)));
    }

    @Test
    public void junkListDeletesAllEntriesAndCloses() throws Exception {
        File t1 = write("cache/a.tmp", new String(new char[3000]));
        File t2 = write("old/b.temp", new String(new char[2048]));
        File keep = write("old/keep.txt", "k");
        Constants.searchtype = ".temp";
        Constants.searchtypearray = new String[]{".temp", ".tmp"};
        Constants.istempsearch = true;
        Constants.resulltmm.add(found(t1, "file_icon"));
        Constants.resulltmm.add(found(t2, "file_icon"));
        AllDeleteActivity activity = Robolectric.buildActivity(AllDeleteActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllDeleteActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recsearchlist);
        assertEquals(Arrays.asList("a.tmp", "b.temp"), names(list));
        String caption = ((Button) activity.findViewById(R.id.btndelete)).getText().toString();
        assertTrue(caption, caption.endsWith("2 File(s) , 4.9kB Size"));

        activity.findViewById(R.id.btndelete).performClick();
        confirm();
        waitFor(activity::isFinishing);
        assertFalse(t1.exists());
        assertFalse(t2.exists());
        assertTrue(keep.exists());
        assertTrue(Constants.resulltmm.isEmpty());
    }

    @Test
    public void categoryAndJunkScreensHostTheFileOperations() throws Exception {
        write("Docs/a.txt", "alpha");
        write("Old/x/y.txt", "y");
        Main3Activity category = openCategory("Document", new String[]{".txt"});
        RecyclerView files = category.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT").getView().findViewById(R.id.recfilelist);
        longPress(category, files, "Docs", R.id.btnlprename);
        typeName(category, "fragment_newfile", "Papers");
        assertTrue(new File(storage(), "Papers/a.txt").isFile());
        assertEquals(View.VISIBLE, category.findViewById(R.id.laymain).getVisibility());
        category.onBackPressed();
        assertTrue(category.isFinishing());

        Constants.searchtype = ".temp";
        AllDeleteActivity junk = Robolectric.buildActivity(AllDeleteActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllDeleteActivity.class)).setup().get();
        idle();
        junk.findViewById(R.id.fabND).performClick();
        typeName(junk, "fragment_newDirectory", "Archive");
        assertTrue(new File(storage(), "Archive").isDirectory());
        RecyclerView junkFiles = junk.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT").getView().findViewById(R.id.recfilelist);
        longPress(junk, junkFiles, "Old", R.id.btnlpmove);
        RecyclerView picker = junk.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT").getView().findViewById(R.id.recfilelist);
        row(picker, "Archive").performClick();
        junk.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT").getView().findViewById(R.id.btnselectfolder).performClick();
        assertTrue(new File(storage(), "Archive/Old/x/y.txt").isFile());
        assertFalse(new File(storage(), "Old").exists());
    }
}
