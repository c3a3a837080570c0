/*
 * usToMs truncates toward zero: 1_999 us gives 1, and -1_500 gives -1.
 */
package common;

public final class PlayerUtil {
    public static long usToMs(long timeUs) {
        return timeUs / 1000;
    }
}
