/*
 * Event sent to listeners that carries an int type code.
 */
package analytics;

import common.ListenerEvent;

public final class AnalyticsNotification implements ListenerEvent {
    public final int type;

    public AnalyticsNotification(int type) {
        this.type = type;
    }
}
