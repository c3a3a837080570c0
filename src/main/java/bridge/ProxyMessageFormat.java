/*
 * MessageFormat that keeps the AudioPlayerController it was made for.
 */
package bridge;

import app.audio.plugin.AudioPlayerController;
import messaging.MessageFormat;

public final class ProxyMessageFormat implements MessageFormat {
    public final AudioPlayerController registrar;

    public ProxyMessageFormat(AudioPlayerController registrar) {
        this.registrar = registrar;
    }
}
