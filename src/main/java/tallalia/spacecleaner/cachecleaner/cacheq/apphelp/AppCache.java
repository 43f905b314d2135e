/*
 * Extends the app entry with a logo, package name and cache size, which stays -1 until a caller
 * assigns it.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.apphelp;

import android.graphics.drawable.Drawable;

public class AppCache extends App implements Comparable {


    public Drawable applogo;
    public String packagename;
    public long cacheSize = -1;

    @Override
    public int compareTo(Object o) {
        return 0;
    }

}
