package common;

import android.os.Build;

public final class PlayerUtil {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    public static long usToMs(long timeUs) {
        return timeUs / 1000;
    }
}
