/*
 * Frees storage by deleting per-package cache folders and, depending on boolean preferences,
 * categories of files under the public Downloads folder. cleanStorage drives the work. It resolves
 * the folder holding every package's data, calls deleteRecursive on each package's cache folder,
 * then reads five preference flags. For each enabled flag it collects files with getFilesWithType,
 * getFilesWithExtension or getOthersTypeFiles and deletes them. The three collectors walk
 * directories recursively and return only plain files, never directories; all methods are static
 * and keep no state.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.apphelp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class StorageCleanerManager {

    private final static String TAG = StorageCleanerManager.class.getSimpleName();
    final static private String[] CONTENT_SAFE_LIST = {
            "com.virus.jums.hunter.virus.clinner",
            "com.virus.jums.hunter.virus.clinner.batterysaver",
            "com.virus.jums.hunter.virus.clinner.rocketvpn",
            "com.virus.jums.hunter.virus.clinner.castbox",
            "com.virus.jums.hunter.virus.clinner.hexlock",
    };


    /**
     * Deletes the cache folders of the given packages and the download files
     * of the types selected in the preferences.
     */
    public static void cleanStorage(Context context, List<String> packageNames){


            File rootDir = context.getExternalCacheDir();

            // A null package list or a null external cache directory ends the call before anything
            // is deleted.
            if (packageNames == null || rootDir == null)
                return;

            // Two levels above this app's external cache directory, normally Android/data/<own
            // package>/cache, is the folder holding each package's data folder; a name "a.b" then
            // maps to ".../Android/data/a.b/cache".
            File packageDir = rootDir.getParentFile().getParentFile();
            if (packageDir != null) {
                int length = packageNames.size();
                for (int i = 0; i < length; i++) {
                    String packageName = packageNames.get(i);

                    File cachePath = new File(packageDir.getAbsolutePath() + "/" + packageName + "/cache");

                    deleteRecursive(cachePath);
                }

//delete downloads
                SharedPreferences preferencesdownloads = PreferenceManager.getDefaultSharedPreferences(context);
                // Each flag defaults to false, so a category is deleted only once its preference
                // has been set to true.
                Boolean download_image = preferencesdownloads.getBoolean("downloads_pictures_checked", false);

                Boolean download_video = preferencesdownloads.getBoolean("downloads_videos_checked", false);
                Boolean download_audio =  preferencesdownloads.getBoolean("downloads_music_checked", false);

                Boolean download_apks =  preferencesdownloads.getBoolean("downloads_apks_checked", false);

                Boolean download_others =  preferencesdownloads.getBoolean("downloads_others_checked", false);


                // Each category builds its own list and deletes it separately; a file matched by
                // two categories is removed by the first, and no delete result is checked.
                if (download_image){

                    List<File> files = new ArrayList<>();
                    files.addAll(getFilesWithType(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "image"));

                    for (File f: files) {
                        f.delete();
                    }
                }

                if (download_video) {

                    List<File> files = new ArrayList<>();
                    files.addAll(getFilesWithType(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "video"));

                    for (File f: files) {
                        f.delete();
                    }
                }

                if (download_audio) {

                    List<File> files = new ArrayList<>();
                    files.addAll(getFilesWithType(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "audio"));

                    for (File f: files) {
                        f.delete();
                    }
                }


                if(download_apks){

                    List<File> files = new ArrayList<>();
                    // The extension is matched without a dot, so "apk" also matches a name such as
                    // "a.xapk".
                    files.addAll(getFilesWithExtension(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "apk"));

                    for (File f: files) {
                        f.delete();
                    }

                }


                if(download_others){

                    List<File> files = new ArrayList<>();
                    // Other files are those whose guessed MIME type is unknown or not image, video
                    // or audio, so with only this flag on, media files are kept.
                    files.addAll(getOthersTypeFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)));

                    for (File f: files) {
                        f.delete();
                    }
                }





            }



    }


    /**
     * delete the folder recursively
     */
    public static boolean deleteRecursive(File filePath) {

        // Prints every visited path to standard output before deleting it.
        System.out.println("file ===" + filePath.getAbsolutePath());
            // Children go first because File.delete fails on a non-empty directory; an empty or
            // unlistable directory skips the loop and goes straight to delete.
            if (filePath.isDirectory() && ((filePath.listFiles() != null) && (filePath.listFiles().length > 0))) {
                for (File f : filePath.listFiles()) {
                    deleteRecursive(f);
                }
            }
        // Returns whether this path itself was deleted; if any child could not be removed the
        // directory stays non-empty and the call returns false.
        return filePath.delete();
    }

    /**
     * Get the files whose names end with the given extension from the given directory.
     *
     * @return return the list of files found.
     */
    public static List<File> getFilesWithExtension(File dir, String extension) {

        List<File> files = new ArrayList<>();

        // A null directory or a listing that returns null yields an empty list.
        if (dir != null) {
            File[] fileArray = dir.listFiles();

            if (fileArray != null) {
                for (File file : fileArray) {
                    // Subdirectories are descended into but are never added themselves.
                    if (file.isDirectory()) {
                        files.addAll(getFilesWithExtension(file, extension));
                    } else if ((extension == null) || (file.getName().endsWith(extension))) {
                        files.add(file);
                    }
                }
            }
        }

        return files;
    }




    /**
     * Recursively collects files whose MIME type, guessed from the file name by URLConnection,
     * contains type; "image" matches "a.jpg" through "image/jpeg", while an unknown extension
     * gives null and is skipped.
     */
    public static List<File> getFilesWithType(File dir, String type) {

        List<File> files = new ArrayList<>();


            File[] fileArray = dir.listFiles();

            if (fileArray != null) {
                for (File file : fileArray) {
                    if (file.isDirectory()) {
                        files.addAll(getFilesWithType(file, type));
                    } else {
                        String filepath = file.getAbsolutePath();
                        if (filepath != null && filepath.length() > 0) {
                            String mimetype = "";

                            // If guessing throws, mimetype stays empty, which does not contain a
                            // non-empty type, so the file is not matched.
                            try {
                                mimetype = URLConnection.guessContentTypeFromName(filepath);
                            } catch (Exception ee) {
                            }

                            if (mimetype != null && mimetype.contains(type)) {
                                files.add(file);
                            }
                        }



                    }
                }

            }



        return files;
    }


    /**
     * Recursively collects files whose guessed MIME type is null or contains none of image, video
     * and audio, the complement of the three getFilesWithType calls made by cleanStorage.
     */
    public static List<File> getOthersTypeFiles(File dir) {

        List<File> files = new ArrayList<>();


        File[] fileArray = dir.listFiles();

        if (fileArray != null) {
            for (File file : fileArray) {
                if (file.isDirectory()) {
                    files.addAll(getOthersTypeFiles(file));
                } else {
                    String filepath = file.getAbsolutePath();
                    if (filepath != null && filepath.length() > 0) {
                        String mimetype = "";

                        try {
                            mimetype = URLConnection.guessContentTypeFromName(filepath);
                        } catch (Exception ee) {
                        }

                        // The if has no braces, so it governs only the add below; an empty type
                        // left by an exception also counts as other.
                        if (mimetype == null || (!mimetype.contains("image") && !mimetype.contains("video") && !mimetype.contains("audio")))

                        files.add(file);
                    }



                }
            }

        }




        return files;
    }

}
