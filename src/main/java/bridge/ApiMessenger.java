/*
 * Wraps the Messenger handed to the controller at construction.
 */
package bridge;

import messaging.Messenger;

public final class ApiMessenger {
    public final Messenger binaryMessenger;

    public ApiMessenger(Messenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
