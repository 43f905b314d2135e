/*
 * Static helpers reporting device storage and memory: the mount state of shared storage, free and
 * total bytes of the data partition through StatFs, total RAM read from /proc/meminfo, and
 * secondary storage paths taken from an environment variable. The methods share no state and can
 * be called in any order.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.boosterhelper;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class phone_information {


    public static final Pattern DIR_SEPORATOR = Pattern.compile("/");

    /**
     * True only for the mounted state; read-only mounts and every other state return false.
     */
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();

        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();

        long availableBlocks = stat.getAvailableBlocks();

        // Free space is available blocks times block size, computed in long; 1000 blocks of 4096
        // bytes give 4,096,000 bytes.
        return availableBlocks * blockSize;
    }

    /**
     * @return The total internal memory.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();


        StatFs stat = new StatFs(path.getPath());


        long blockSize = stat.getBlockSize();


        long totalBlocks = stat.getBlockCount();


        // Total size is the block count times the block size of the data partition.
        return totalBlocks * blockSize;

    }

    /**
     * @return Total RAM in bytes
     */
    public static long getTotalMemoryRAM() {
        long totalRAM = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // Only the first line, the MemTotal entry, is read, and its second
            // whitespace-separated field is in kilobytes; "MemTotal: 3882464 kB" gives 3882464 ×
            // 1024 bytes.
            String memTotalKb = reader.readLine().split("\\s+")[1];
            totalRAM = Integer.valueOf((memTotalKb)).intValue();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalRAM * 1024l;
    }

    public static String[] getStorageDirectories() {
        // Final set of paths
        final Set<String> availableDirectoriesPaths = new HashSet<String>();

        final String rawExternalStorage = System.getenv("SECONDARY_STORAGE");

        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");

        if (!TextUtils.isEmpty(rawEmulatedStorageTarget) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final String path =
                    Environment.getExternalStorageDirectory().getAbsolutePath();
            final String[] folders = DIR_SEPORATOR.split(path);
            try {
                //noinspection ResultOfMethodCallIgnored
                Integer.valueOf(folders[folders.length - 1]);
            } catch (NumberFormatException ignored) {
            }
        }
// Add all secondary storages
        if (!TextUtils.isEmpty(rawExternalStorage)) {
// All Secondary SD-CARDs split into array
            final String[] rawSecondaryStorages = rawExternalStorage.split(File.pathSeparator);
            // SECONDARY_STORAGE is split on File.pathSeparator into a set, which drops duplicates
            // and gives no defined order; if the variable is unset or empty, an empty array is
            // returned.
            Collections.addAll(availableDirectoriesPaths, rawSecondaryStorages);
        }


// Assign result to a new array and return
        return availableDirectoriesPaths.toArray(new String[availableDirectoriesPaths.size()]);
    }


}
