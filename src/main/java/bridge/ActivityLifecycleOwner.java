/*
 * Returned by getLifecycleOwner for an Activity context, keeping that activity.
 */
package bridge;

import android.app.Activity;
import androidx.lifecycle.s_2;

public final class ActivityLifecycleOwner implements s_2 {
    public final Activity activity;

    public ActivityLifecycleOwner(Activity activity) {
        this.activity = activity;
    }
}
