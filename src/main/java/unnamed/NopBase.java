/*
 * Base for serializable Op types whose text form is the class name followed by "(NOP)".
 */
package unnamed;

import java.io.Serializable;

public abstract class NopBase implements Op, Serializable {
    @Override
    public final String toString() {
        return getClass().getName() + "(NOP)";
    }
}
