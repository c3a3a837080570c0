package events;

import app.audio.plugin.AudioPlayerController;
import common.ListenerEvent;
import playerapi.PlayerBase;

/** Follows each pass of events once a player is bound. */
public final class FlushListener implements ListenerEvent {
    public final AudioPlayerController controller;
    public final PlayerBase player;

    public FlushListener(AudioPlayerController controller, PlayerBase player) {
        this.controller = controller;
        this.player = player;
    }
}
