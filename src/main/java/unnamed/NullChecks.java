/*
 * Null guards that throw NullPointerException naming the method and parameter, or the expression,
 * then strip this class's frames so the trace starts at the code that passed the null.
 */
package unnamed;

import java.util.Arrays;

public final class NullChecks {

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // The caller's class and method fill the message.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            throw trimStackTrace(NullChecks.class.getName(), new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName));
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw trimStackTrace(NullChecks.class.getName(), new NullPointerException(expression + " must not be null"));
        }
    }

    // Drops the frames up to the last one of className, so the trace starts at its caller.
    public static <T extends Throwable> T trimStackTrace(String className, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // last stays -1 when no frame matches, so the copy starts at 0 and keeps the whole trace.
        int last = -1;
        // Keeps the last match, not the first, so every frame of className is dropped; e.g.
        // [NullChecks, NullChecks, Foo, Bar] gives last 1 and keeps [Foo, Bar].
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
