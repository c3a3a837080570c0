/*
 * Holds what a recording controller shares with its host: the options, a stop callback, the state
 * notifier and the AudioManager. The tests put fresh options into config, then pass both to a new
 * AudioPlayerController.
 */
package app.audio.plugin;

import android.media.AudioManager;
import kotlin.jvm.internal.Lambda;
import record.RecordingOptions;
import state.RecordStateNotifier;

public final class RecordingSession {
    public RecordingOptions config;
    public Lambda stopCallback;
    public final RecordStateNotifier stateNotifier;
    private final AudioManager audioManager;

    public RecordingSession(AudioManager audioManager, RecordStateNotifier stateNotifier) {
        this.audioManager = audioManager;
        this.stateNotifier = stateNotifier;
    }

    /**
     * true selects MODE_IN_COMMUNICATION and false selects MODE_NORMAL. RecordingTest expects
     * release to leave MODE_NORMAL.
     */
    public void setAudioRouting(boolean enabled) {
        audioManager.setMode(enabled ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
    }

    public void onError(Exception e) {
        stateNotifier.onError(e);
    }
}
