/*
 * Holds its controller. The controller keeps one in its executor field.
 */
package messaging;

import app.audio.plugin.AudioPlayerController;

public final class MessageHandlerRegistry {
    public final AudioPlayerController registrar;

    public MessageHandlerRegistry(AudioPlayerController registrar) {
        this.registrar = registrar;
    }
}
