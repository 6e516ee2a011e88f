/*
 * Immutable holder for a name, a long value and an enabled flag. The shared EMPTY instance has a
 * null name, value 0 and the flag off.
 */
package app.schema.model;

public class PropertyDescriptor {

    /**
     * Compare against this constant when a descriptor carries no data.
     */
    public static final PropertyDescriptor EMPTY = new PropertyDescriptor(null, 0L, false);
    public final String name;
    public final long value;
    public final boolean enabled;

    static {
        new PropertyDescriptor("", Long.MAX_VALUE, false);
    }

    public PropertyDescriptor(String name, long value, boolean enabled) {
        this.name = name;
        this.value = value;
        this.enabled = enabled;
    }
}
