/*
 * Defines ordering, equality and hashing for partial date-time values whose fields are reached by
 * index from 0 to size()-1. Field types are resolved through the abstract getField using the
 * instance's own chronology. compareTo and equals both check sizes and walk the indices together,
 * comparing field types by reference and values as ints, and hashCode mixes the same values and
 * types with the chronology's hash.
 */
package org.joda.time.base;

import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

public abstract class BaseLocal implements ReadablePartial, Comparable {

    public static final long serialVersionUID = 276453175381783L;

    /**
     * Subclasses supply the field at index i for the given chronology, and getFieldType depends on
     * it.
     */
    public abstract DateTimeField getField(int i, Chronology chronology);

    @Override
    public DateTimeFieldType getFieldType(int i) {
        return getField(i, getChronology()).getType();
    }

    /**
     * Sizes and all field types are checked before any value, so mismatched partials throw
     * ClassCastException rather than order. The first differing value decides, with lower indices
     * more significant: values [2024, 3] against [2024, 5] return -1.
     */
    public int compareTo(ReadablePartial readablePartial) {
        if (this == readablePartial) {
            return 0;
        }
        if (size() != readablePartial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (getFieldType(i) != readablePartial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        int size2 = size();
        for (int i2 = 0; i2 < size2; i2++) {
            if (getValue(i2) > readablePartial.getValue(i2)) {
                return 1;
            }
            if (getValue(i2) < readablePartial.getValue(i2)) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadablePartial)) {
            return false;
        }
        ReadablePartial readablePartial = (ReadablePartial) obj;
        if (size() == readablePartial.size()) {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (getValue(i) != readablePartial.getValue(i) || getFieldType(i) != readablePartial.getFieldType(i)) {
                    return false;
                }
            }
            // Fields match; the chronologies decide the result.
            return SchemeRegistryFactory.b(getChronology(), readablePartial.getChronology());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int size = size();
        int i = 157;
        for (int i2 = 0; i2 < size; i2++) {
            // Overflow wraps silently. With one field of value 1 and a type hash of 0, i becomes
            // (157*23+1)*23 = 83076.
            i = (((i * 23) + getValue(i2)) * 23) + getFieldType(i2).hashCode();
        }
        return getChronology().hashCode() + i;
    }
}
