/*
 * Kotlin Lambda of arity one that is handed a stopped recording's path.
 */
package callbacks;

import kotlin.jvm.internal.Lambda;

public abstract class StopResultCallback extends Lambda {
    public StopResultCallback() {
        super(1);
    }

    public abstract void onStopped(String path);
}
