/*
 * Static helpers for the private vault on external storage: building vault paths, naming files
 * moved into it, and keeping a per-file extension map. When the legacy "/dont_remove/.vault/"
 * folder is absent or empty, new vault file names are Base64 encoded without their extension. The
 * stripped extension is then saved in a JSON map, itself Base64 encoded, in a hidden file under
 * the vault root. getFileExtension reads an entry back and can remove it. Extension data that was
 * kept in Paper under "file_extensions" is moved into that file by migrateMappingExtensionData,
 * which both the reader and the writer call first.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.utility.DebugLog;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONObject;

import timber.log.Timber;

public class MyAppLockDataFileManager {

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * Records the step the first-run setup has reached (4: the password is chosen).
     */
    public static void setSetupInProgress(int step) {
        // Stored in Paper's default book, so it survives restarts.
        Paper.book().write("KEY_SETUP_IN_PROGRESS", step);
    }

    //Persist File Extension Mapping
    public static File getExtensionMappingFile() {
        // Creates the vault root and an empty mapping file when they are missing; on an
        // IOException it returns null, and callers pass that straight on to the read and save
        // helpers.
        try {
            File dir = new File(MyAppLockDataFileManager.pathPrivateVaultFolder());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File mappingFile = new File(dir, ".TWVkaWFFeHRlbnNpb25NYXBwaW5n.txt");
            if (!mappingFile.exists()) {
                mappingFile.createNewFile();
            }
            return mappingFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up map[folderInVault][prefixType][nameFileInVault] and returns "" when any level is
     * missing or any step throws; with isRemove, the found entry is deleted and the whole map is
     * re-encoded and rewritten.
     */
    public static String getFileExtension(String folderInVault, String prefixType, String nameFileInVault, boolean isRemove) {

        try {
            migrateMappingExtensionData();
            // Two encoded aliases are mapped to the plain ".photo" and ".video" types, so both
            // spellings reach the same key.
            if (prefixType.equals("LnBob3Rv")) {
                prefixType = ".photo";
            }
            if (prefixType.equals("LnZpZGVv")) {
                prefixType = ".video";
            }

            String jsonString = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(MyAppLockDataFileManager.getExtensionMappingFile()));
            // An empty or unreadable file is treated as an empty map instead of failing the JSON
            // parse.
            if (TextUtils.isEmpty(jsonString))
                jsonString = "{}";
            JSONObject extensionMapping = new JSONObject(jsonString);
            if (extensionMapping.has(folderInVault)) {
                JSONObject folderObj = extensionMapping.getJSONObject(folderInVault);
                if (folderObj.has(prefixType)) {
                    JSONObject typeObj = folderObj.getJSONObject(prefixType);
                    if (typeObj.has(nameFileInVault)) {
                        String exten = typeObj.getString(nameFileInVault);
                        if (isRemove) {
                            extensionMapping.getJSONObject(folderInVault)
                                    .getJSONObject(prefixType).remove(nameFileInVault);
                            AppLockUtils.saveTextToFile(MyAppLockDataFileManager.getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(extensionMapping.toString()));
                        }
                        return exten;
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return "";
    }

    public static String getMyPrefixTypeFile(String mediaType, boolean isImage) {
        // Builds "_" + marker + mediaType + "_", where the marker is one of two fixed strings
        // chosen by isImage and by whether the legacy vault is empty.
        return "_" + (isImage && isVaultEmpty() ? "Contoso" : "JDOE") + mediaType + "_";
    }

    /**
     * New files get the encoded folder tree while the legacy vault is empty (see isVaultEmpty).
     */
    public static boolean isVaultPathEncoded() {
        return isVaultEmpty();
    }

    public static boolean isVaultEmpty() {
        // True when the legacy folder does not exist or contains no files; this single test
        // decides between encoded and plain naming.
        return !(new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/")).exists())
                || AppLockUtils.isEmptyList(FileUtils.listFilesInDir(pathPrivateVaultFolder("/dont_remove/.vault/")));
    }

    public static void migrateMappingExtensionData() {
        try {
            // Without storage permission the move is skipped silently, leaving the data in Paper
            // for a later call.
            if (!Utils.hasStoragePermission(AppBaseApplication.mInstance)) {
                return;
            }
            String jsonString = Paper.book().read("file_extensions", "");
            if (!TextUtils.isEmpty(jsonString)) {
                DebugLog.loge("migrateMappingExtensionData:\n" + jsonString);
                // The Paper entry is cleared once the file is written, so later calls skip it;
                // the file contents are replaced, not merged.
                if (!AppLockUtils.saveTextToFile(MyAppLockDataFileManager.getExtensionMappingFile(),
                        TextHideUtils.encodeStringToBase64(jsonString))) {
                    return;
                }
                Paper.book().write("file_extensions", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In encoded mode the name is Base64(timestamp + prefix + name without extension), and the
     * extension is recorded under map[folder][type][that name]; for example, "cat.jpg" stores
     * ".jpg" under key "cat". Otherwise the plain timestamp + prefix + full name is returned.
     */
    public static String newNameFileInVault(LockAppMediaObj media) {
        if (isVaultEmpty()) {
            final StringBuilder str = new StringBuilder().
                    append(System.currentTimeMillis()).
                    append(MyAppLockDataFileManager.getMyPrefixTypeFile(media.getFileType(), true));
            // save file extensions in other file
            final String mediaName = media.getName();
            String mediaNameWithoutExten = mediaName;
            // lastIndexOf keeps only the final suffix, so "a.b.png" records ".png" under "a.b"; a
            // name without a dot is used whole and nothing is recorded.
            if (mediaName != null && mediaName.contains(".")) {
                String mediaExten = mediaName.substring(mediaName.lastIndexOf("."));
                mediaNameWithoutExten = mediaName.substring(0, mediaName.lastIndexOf("."));
                try {
                    migrateMappingExtensionData();
                    String jsonString = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(MyAppLockDataFileManager.getExtensionMappingFile()));
                    if (TextUtils.isEmpty(jsonString))
                        jsonString = "{}";
                    JSONObject extensionMapping = new JSONObject(jsonString);
                    String folderInVault = newNameFolderInVault(media);
                    JSONObject folderObj;
                    if (extensionMapping.has(folderInVault)) {
                        folderObj = extensionMapping.getJSONObject(folderInVault);
                    } else {
                        folderObj = new JSONObject();
                    }

                    JSONObject typeObj;
                    if (folderObj.has(media.getFileType())) {
                        typeObj = folderObj.getJSONObject(media.getFileType());
                    } else {
                        typeObj = new JSONObject();
                    }
                    // put replaces any existing entry, so "cat.jpg" and "cat.png" from the same
                    // folder and type share the key "cat" and the later extension wins.
                    typeObj.put(mediaNameWithoutExten, mediaExten);
                    folderObj.put(media.getFileType(), typeObj);
                    extensionMapping.put(folderInVault, folderObj);

                    AppLockUtils.saveTextToFile(MyAppLockDataFileManager.getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(extensionMapping.toString()));
                } catch (Exception e) {
                    // A failure to record the extension is only logged; the encoded name is still
                    // returned.
                    DebugLog.loge(e);
                }
            }

            return TextHideUtils.encodeStringToBase64(str.
                    append(mediaNameWithoutExten).
                    toString());
        }
        return System.currentTimeMillis() + MyAppLockDataFileManager.getMyPrefixTypeFile(media.getFileType(), true) + media.getName();
    }

    /**
     * The folder key is the trimmed Base64 of the media's original gallery folder path; a null
     * media gives "".
     */
    public static String newNameFolderInVault(LockAppMediaObj media) {
        String nameFolder = "";
        if (media == null) {
            nameFolder = "";
        } else {
            nameFolder = TextHideUtils.encodeStringToBase64(media.getOriginalFolderInGalleryPath()).trim();
        }
        return nameFolder;
    }

    /**
     * Path of a sub folder inside the private vault folder.
     *
     * @param subPath sub path appended to the vault folder
     * @return the full path
     */
    public static String pathPrivateVaultFolder(String subPath) {
        // Produces external storage + "/.sample.demo.com.applock" + subPath, so subPath must begin
        // with a separator to form a child path.
        StringBuilder pathVault = new StringBuilder();
        pathVault.append(Environment.getExternalStorageDirectory()).
                append(File.separator).
                append(".").
                append("sample.demo.com.applock").
                append(subPath);
        return pathVault.toString();
    }

    public static String pathPrivateVaultFolder() {
        return Environment.getExternalStorageDirectory() + File.separator
                + ".sample.demo.com.applock";
    }

    /**
     * digitGroups is floor(log base 1024 of size); for example, 1536 gives 1.057, so 1, and 1536 /
     * 1024 = 1.5 formats as "1.5 KB".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        final int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        final DecimalFormat dfVault = new DecimalFormat("#,##0.#");
        final double dem = Math.pow(1024, digitGroups);

        return dfVault.format(((double) size) / dem) + " " + units[digitGroups];
    }

    /**
     * Returns its argument unchanged.
     */
    public static int echo(final int x) {
        return x;
    }

}
