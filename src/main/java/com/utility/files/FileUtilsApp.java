package com.utility.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File moves and deletes that also reach a removable SD card. Plain java.io is tried first; on
 * the SD card, where apps may not write directly, the document tree the user granted
 * (ACTION_OPEN_DOCUMENT_TREE) is used.
 */
public class FileUtilsApp {
    private static final String PREFS = "FileUtilsApp";
    private static final String KEY_TREE_URI = "SDCARD_TREE_URI";

    /** Root folder of the removable SD card, or null when none is mounted. */
    public static File getSDCardRoot(Context context) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            // <root>/Android/data/<package>/files
            String path = dir.getAbsolutePath();
            int cut = path.indexOf("/Android/data/");
            return new File(cut > 0 ? path.substring(0, cut) : path);
        }
        return null;
    }

    public static boolean isExistSDCard(Context context) {
        return getSDCardRoot(context) != null;
    }

    public static boolean isSDCardPath(Context context, String path) {
        File root = getSDCardRoot(context);
        return root != null && path != null && path.startsWith(root.getAbsolutePath());
    }

    private static Uri getTreeUri(Context context) {
        String uri = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TREE_URI, null);
        return uri == null ? null : Uri.parse(uri);
    }

    /** True when a granted document tree with write access is held. */
    public static boolean isHavePermissionWithTreeUri(Context context) {
        Uri treeUri = getTreeUri(context);
        if (treeUri == null) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().equals(treeUri) && permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the document tree the user picked for the SD card (the result of request 113). */
    public static void processRequestTreeUriPermissionResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri treeUri = data.getData();
        try {
            activity.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            return;
        }
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_TREE_URI, treeUri.toString()).apply();
    }

    /**
     * The document for file inside the granted SD card tree; with create, missing folders (and the
     * file itself, when mimeType is given) are made.
     */
    public static DocumentFile getDocumentFile(Context context, File file, boolean create, String mimeType) {
        File root = getSDCardRoot(context);
        Uri treeUri = getTreeUri(context);
        if (root == null || treeUri == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        String rootPath = root.getAbsolutePath();
        String path = file.getAbsolutePath();
        if (!path.startsWith(rootPath)) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
        String relative = path.substring(rootPath.length());
        String[] parts = relative.split("/");
        for (int i = 0; i < parts.length && document != null; i++) {
            String part = parts[i];
            if (part.isEmpty()) {
                continue;
            }
            DocumentFile next = document.findFile(part);
            if (next == null && create) {
                boolean last = i == parts.length - 1;
                next = last && mimeType != null ? document.createFile(mimeType, part) : document.createDirectory(part);
            }
            document = next;
        }
        return document;
    }

    /** Moves src into destDir under newName (renaming, or copying then deleting). */
    public FileUtilsResultApp moveFileOrFolder(Context context, File src, String destDir, String newName) {
        File dest = new File(destDir, newName);
        File dir = new File(destDir);
        if (dir.exists() || dir.mkdirs()) {
            if (src.renameTo(dest)) {
                return new FileUtilsResultApp(true);
            }
        }
        if (!copy(context, src, dest)) {
            return new FileUtilsResultApp(false);
        }
        if (!deleteFileOrFolder(context, src).success) {
            deleteFileOrFolder(context, dest);
            return new FileUtilsResultApp(false);
        }
        return new FileUtilsResultApp(true);
    }

    private boolean copy(Context context, File src, File dest) {
        if (src.isDirectory()) {
            if (!dest.isDirectory() && !dest.mkdirs() && getDocumentFile(context, dest, true, null) == null) {
                return false;
            }
            File[] children = src.listFiles();
            if (children == null) {
                return false;
            }
            for (File child : children) {
                if (!copy(context, child, new File(dest, child.getName()))) {
                    return false;
                }
            }
            return true;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = openOutput(context, dest)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private OutputStream openOutput(Context context, File dest) throws Exception {
        File parent = dest.getParentFile();
        if (parent != null && (parent.exists() || parent.mkdirs()) && parent.canWrite()) {
            return new java.io.FileOutputStream(dest);
        }
        DocumentFile document = getDocumentFile(context, dest, true, "application/octet-stream");
        return document == null ? null : context.getContentResolver().openOutputStream(document.getUri());
    }

    /** Deletes file, a folder with everything in it, through the SD card tree when needed. */
    public FileUtilsResultApp deleteFileOrFolder(Context context, File file) {
        if (!file.exists()) {
            return new FileUtilsResultApp(true);
        }
        boolean deleted = deleteRecursive(file);
        if (!deleted && isSDCardPath(context, file.getAbsolutePath())) {
            DocumentFile document = getDocumentFile(context, file, false, null);
            deleted = document != null && document.delete();
        }
        return new FileUtilsResultApp(deleted);
    }

    private boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }
}
