/*
 * Delivers each event synchronously, then schedules the closing call through a Handler made by the
 * SystemTimeSource on the given looper. Listeners are called in the order they were added, since
 * CopyOnWriteArraySet keeps insertion order.
 */
package support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import common.ListenerEvent;
import common.SystemTimeSource;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.ObjIntConsumer;

/**
 * Hands each event with its id to every listener at once; the iteration-finished event follows,
 * once, with id -1 on the set's looper.
 */
public final class EventListenerSet {
    /**
     * Each delivery iterates a snapshot, so a listener added or removed during delivery only
     * counts from the next one.
     */
    public final CopyOnWriteArraySet<ObjIntConsumer<ListenerEvent>> listeners;
    public final SystemTimeSource clock;
    private final ListenerEvent iterationFinishedEvent;
    private final Handler handler;

    public EventListenerSet(Looper looper, SystemTimeSource clock, ListenerEvent iterationFinishedEvent) {
        this(new CopyOnWriteArraySet<>(), looper, clock, iterationFinishedEvent);
    }

    public EventListenerSet(CopyOnWriteArraySet<ObjIntConsumer<ListenerEvent>> listeners, Looper looper, SystemTimeSource clock, ListenerEvent iterationFinishedEvent) {
        this.listeners = listeners;
        this.clock = clock;
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.handler = clock.createHandler(looper, this::onIterationFinished);
    }

    public void sendEvent(int eventId, ListenerEvent event) {
        deliver(event, eventId);
        // Only one message is ever queued. In PlayerEventsTest, two sends before the looper runs
        // give a single FlushListener with id -1.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    private boolean onIterationFinished(Message message) {
        deliver(iterationFinishedEvent, -1);
        // true marks the message as consumed.
        return true;
    }

    private void deliver(ListenerEvent event, int eventId) {
        for (ObjIntConsumer<ListenerEvent> listener : listeners) {
            listener.accept(event, eventId);
        }
    }
}
