/*
 * Serializable holder of one mutable value; toString gives "null" while the value is unset.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {

    public com.adivery.sdk.d.b_2 value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
