/*
 * Binds an action code to its controller. createPrepareAction and createSeekAction return these.
 */
package bridge;

import app.audio.plugin.AudioPlayerController;

public final class RegistrarAction {
    public final AudioPlayerController registrar;
    public final int action;

    public RegistrarAction(AudioPlayerController registrar, int action) {
        this.registrar = registrar;
        this.action = action;
    }
}
