/*
 * Listener event carrying an int type code.
 */
package events;

import common.ListenerEvent;

public final class IndexedListenerEvent implements ListenerEvent {
    public final int type;

    public IndexedListenerEvent(int type) {
        this.type = type;
    }
}
