/*
 * Pairs a kind code with the ApiMessenger. The controller's InstanceTracker holds one.
 */
package bridge;

public final class InstanceCleanupListener {
    public final int kind;
    public final ApiMessenger apiMessenger;

    public InstanceCleanupListener(int kind, ApiMessenger apiMessenger) {
        this.kind = kind;
        this.apiMessenger = apiMessenger;
    }
}
