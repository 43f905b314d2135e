/*
 * Holds a name, an int banner value and a link string.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.model;

public class AppAdModel {
    public String name;

    public int appbanner;
    public String applink;
}
