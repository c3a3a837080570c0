package common;

/** An event that an EventListenerSet hands, with its event id, to each listener. */
public interface ListenerEvent {
}
