/*
 * Public-field holder pairing a display name with a Drawable logo.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.model;

import android.graphics.drawable.Drawable;

public class AppModel {

    public String name;
    public Drawable applogo;
}
