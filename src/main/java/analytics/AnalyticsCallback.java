/*
 * Event sent to listeners that carries an int type code.
 */
package analytics;

import common.ListenerEvent;

public final class AnalyticsCallback implements ListenerEvent {
    public final int type;

    public AnalyticsCallback(int type) {
        this.type = type;
    }
}
