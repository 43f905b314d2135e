/*
 * Base app entry holding a name and label; getName and toString both return the name.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.apphelp;

public abstract class App {

    public String name;

    public String label;


    public String getName() {
        return name;
    }

    @Override
    public String toString() {

        return name;

    }
}
