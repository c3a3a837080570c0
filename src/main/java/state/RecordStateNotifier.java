/*
 * Passes state codes and errors straight to the two listeners given at construction, on the
 * caller's thread. RecordingTest points both at one list and expects the code 2 twice after two
 * releases.
 */
package state;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

public final class RecordStateNotifier {
    private final IntConsumer stateListener;
    private final Consumer<Exception> errorListener;

    public RecordStateNotifier(IntConsumer stateListener, Consumer<Exception> errorListener) {
        this.stateListener = stateListener;
        this.errorListener = errorListener;
    }

    public void updateState(int state) {
        stateListener.accept(state);
    }

    public void onError(Exception e) {
        errorListener.accept(e);
    }
}
