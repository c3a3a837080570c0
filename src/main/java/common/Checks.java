/*
 * Throws an IllegalStateException with no message when the condition is false.
 */
package common;

public final class Checks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
