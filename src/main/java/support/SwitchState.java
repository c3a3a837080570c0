/*
 * Pairs a fixed numeric id with an enabled flag that can be changed.
 */
package support;

public final class SwitchState {
    public final int id;
    public boolean enabled;

    public SwitchState(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
