/*
 * Makes the Handler on which EventListenerSet runs its closing callback.
 */
package common;

import android.os.Handler;
import android.os.Looper;

public class SystemTimeSource {
    public Handler createHandler(Looper looper, Handler.Callback callback) {
        return new Handler(looper, callback);
    }
}
