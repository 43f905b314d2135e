/*
 * Holds app-wide mutable static state that screens share instead of passing data between them,
 * plus three fixed tables of promoted apps. ApkListActivity copies resulltmm into its own list
 * when it is created and writes that list back into resulltmm on back press, so whoever opens that
 * screen must fill resulltmm first. Every field lives as long as the process, so values carry over
 * between screens until something overwrites or clears them.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.helper;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.apphelp.AppCache;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;
import tallalia.spacecleaner.cachecleaner.cacheq.model.AppModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class Constants {
    /**
     * Shared item list; readers copy it rather than keep a reference, and writers replace its
     * whole contents (clear, then add all) rather than merge into it.
     */
    public static ArrayList<Item> resulltmm = new ArrayList<>();
    public static AppModel appm;
    public static AppCache currentAppCache;
    public static ArrayList<AppCache> appcachemlist = new ArrayList<>();
    /**
     * AppNames, AppLinks and appicons are parallel arrays of six entries each: index i in all
     * three describes the same promoted app, so any entry must be added or removed in all three
     * together.
     */
    public static final String[] AppNames = {
            "CamGo - Doc Scanner & PDF Scanner",
            "Neon Text Maker - Neon Sign Text on Photo",
            "Hacker 0.2 - Free Hacker Simulator",
            "WPS Connect & Detect WPS WiFi (WPS WPA Tester)",
            "Girl Video Call Prank - Fake Video Call 2.0",
            "MobiTest : Device Info And Hardware Test"};
    public static final String[] AppLinks = {
            "https://play.google.com/store/apps/details?id=com.example.promoapp.one",
            "https://play.google.com/store/apps/details?id=com.example.promoapp.two",
            "https://play.google.com/store/apps/details?id=com.example.promoapp.three",
            "https://play.google.com/store/apps/details?id=com.example.promoapp.four",
            "https://play.google.com/store/apps/details?id=com.example.promoapp.five",
            "https://play.google.com/store/apps/details?id=com.example.promoapp.six"};
    public static final int[] appicons = {R.drawable.banner_docscanner,
            R.drawable.neon_text_banner,
            R.drawable.hack_0,
            R.drawable.wps_banner_ad,
            R.drawable.girlfakebanner,
            R.drawable.deviceinfo_banner};

    /**
     * These flags and strings are static, start as false or null, and nothing here resets them, so
     * a value set by one screen stays visible to the next.
     */
    public static boolean istempsearch;
    public static boolean isLargeSearch;
    public static boolean iswhatssearch;
    public static boolean islogSearch;
    public static boolean isaudSearch;
    public static boolean isthumbsearch;
    public static boolean iswhatsaudsearch;
    public static boolean iswhatsvidsearch;
    public static boolean iswhatsimgsearch;
    public static boolean iswhatsdocsearch;
    public static boolean isapkSearch;
    public static boolean isvidSearch;
    public static boolean isarchSearch;
    public static boolean isdocsearch;
    public static boolean isemptysearch;
    public static boolean isinstapkSearch;
    public static boolean isAllCheck;
    public static boolean isfromAllCheck;
    public static String dtype;
    public static String msearchtype;
    public static String searchtype;
    public static String[] searchtypearray;
}
