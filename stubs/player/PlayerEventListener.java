// Stand-in for the media player engine that drives this plug-in; not part of the project.
package player;

import java.util.List;
import metadata.MetadataBundle;
import selection.TrackSelectionList;
import source.TrackGroupList;
import video.VideoDimensions;

/**
 * Every method here is abstract, so an implementing class must define all of them, whereas the
 * engine's listener interface gives each one an empty default body.
 */
public interface PlayerEventListener {
    void onIsPlayingChanged(boolean isPlaying);

    void onDeviceVolumeChanged(int volume, boolean muted);

    void onCues(List cues);

    void onCuesChanged(VideoDimensions videoDimensions);

    void onMediaItemTransition(MediaEntry mediaEntry, int reason);

    void onShuffleModeEnabledChanged(boolean enabled);

    void onSkipSilenceEnabledChanged(boolean enabled);

    void onDeviceInfoChanged(MetadataBundle metadata);

    void onPlaybackParametersChanged(CommandSet commands);

    void onPlaybackSettingsChanged(PlaybackSettings settings);

    void onRepeatModeChanged(int repeatMode);

    void onPlaybackStateChanged(int reason);

    void onAudioAttributesChanged(DeviceInfoData deviceInfo);

    void onVideoSizeChanged(int width, int height);

    void onPlaybackSuppressionReasonChanged(int reason);

    void onPositionDiscontinuity(PlayerPosition oldPosition, PlayerPosition newPosition, int reason);

    void onPlayWhenReadyChanged(int state, boolean playWhenReady);

    void onPlayWhenReadyUpdated(int reason, boolean playWhenReady);

    void onSeekProcessed();

    void onTracksChanged(TrackGroupList trackGroups, TrackSelectionList trackSelections);

    void onTrackInfoChanged(TrackInfo trackInfo);

    void onPlayerErrorChanged(PlaybackError error);

    void onVolumeChanged(float volume);

    void onCommandsChanged(MetadataInfo metadata);

    void onPlayerError(PlaybackError error);
}
