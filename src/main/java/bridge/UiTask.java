/*
 * Runnable under its own name that declares no methods of its own.
 */
package bridge;

public interface UiTask extends Runnable {
}
