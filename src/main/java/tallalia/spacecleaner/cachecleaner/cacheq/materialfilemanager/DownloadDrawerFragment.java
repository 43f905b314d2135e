package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Environment;

import java.io.File;

/**
 * Browses the Download folder of external storage.
 */
public class DownloadDrawerFragment extends MainFragment {

    @Override
    public File getRootDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
