/*
 * Holds a cleanup listener. The controller keeps one in its session field.
 */
package bridge;

public final class InstanceTracker {
    public final InstanceCleanupListener cleanupListener;

    public InstanceTracker(InstanceCleanupListener cleanupListener) {
        this.cleanupListener = cleanupListener;
    }
}
