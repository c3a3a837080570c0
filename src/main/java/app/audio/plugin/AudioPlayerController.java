/*
 * Collects playback analytics, drives an audio recording session and backs a Flutter messenger
 * binding, depending on which constructor built it. The nine fields are declared as Object and
 * cast at each use, so which methods can run depends on the constructor that filled them. In the
 * playback role, each player or source callback builds a PlaybackEventTime snapshot through
 * getCurrentState, getCurrentAdState or getStateForWindow, all of which end in createState, and
 * then passes it to sendEvent, which caches it by event id and dispatches it. initialize must
 * supply the player before any snapshot is taken, because createState reads from it. In the
 * recording role, createAudioFormat picks the encoder format and release tears down the recorder,
 * effects and encoder, then reports back to the session.
 */
package app.audio.plugin;

import analytics.AnalyticsCallback;
import analytics.AnalyticsNotification;
import analytics.PlaybackEventTime;

import android.app.Activity;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.audiofx.AudioEffect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.lifecycle.s_2;

import bridge.ActivityLifecycleOwner;
import bridge.ApiMessenger;
import bridge.InstanceCleanupListener;
import bridge.InstanceTracker;
import bridge.ProxyMessageFormat;
import bridge.RegistrarAction;
import bridge.UiTask;

import callbacks.StopResultCallback;

import collect.ArrayBackedList;
import collect.FixedMap;

import common.Checks;
import common.ListenerEvent;
import common.PlayerUtil;
import common.SystemTimeSource;

import drm.DrmEventListener;

import encoding.EncoderSession;

import events.FlushListener;
import events.IndexedListenerEvent;

import files.PathCleaner;

import formats.AacFormat;
import formats.AudioFormat;
import formats.CodecFormat;
import formats.PcmFormat;
import formats.WavFormat;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import media.LoadData;

import messaging.MessageFormat;
import messaging.MessageHandlerRegistry;
import messaging.Messenger;

import metadata.MetadataBundle;

import player.CommandSet;
import player.DeviceInfoData;
import player.MediaEntry;
import player.MediaTimeline;
import player.MetadataInfo;
import player.PlaybackError;
import player.PlaybackSettings;
import player.PlayerEventListener;
import player.PlayerImpl;
import player.PlayerPosition;
import player.TimelinePeriod;
import player.TimelineWindow;
import player.TrackInfo;

import playerapi.PlayerBase;

import record.AudioSource;
import record.RecordingOptions;

import selection.TrackSelectionList;

import source.BasePeriodId;
import source.LoadInfo;
import source.PeriodId;
import source.SourceEventListener;
import source.TrackGroupList;

import support.EventListenerSet;
import support.SwitchState;

import tracking.PeriodQueueTracker;

import video.VideoDimensions;

public final class AudioPlayerController implements PlayerEventListener, SourceEventListener, DrmEventListener {
    /**
     * Holds a PeriodQueueTracker after the clock constructor and a SwitchState after the messenger
     * constructor; the recording methods read it as an EncoderSession, and release sets it to
     * null.
     */
    public Object stateHolder;
    /**
     * Holds an AtomicBoolean (recording), an Android Context (messenger) or an EventListenerSet
     * (clock); initialize swaps the listener set for one bound to the given looper.
     */
    public Object context;
    /**
     * Holds the scratch TimelineWindow that createState fills in, or the AudioSource that release
     * stops, or the ProxyMessageFormat that getEventChannel creates on first use.
     */
    public Object recorder;
    /**
     * Holds a SparseArray of the latest snapshot per event id in the playback role, an
     * AtomicBoolean flag in the recording role, or the FlutterRenderer.
     */
    public final Object eventStore;
    /**
     * Holds a RecordingSession, an InstanceTracker, or the scratch TimelinePeriod that is shared
     * with the tracker and reused by getStateForPeriod.
     */
    public final Object session;
    /**
     * Cleared when a position discontinuity arrives with reason 1; if it is still true when
     * release runs, the file at the configured output path is removed.
     */
    public boolean discontinuityPending;
    public final Object options;
    /**
     * Starts as a Semaphore with zero permits in the recording role; in the playback role it is
     * null until initialize stores the player.
     */
    public Object player;
    /**
     * Holds a single-thread executor, a MessageHandlerRegistry, or the handler that the clock
     * creates in initialize.
     */
    public Object executor;

    /**
     * Sets up the recording role with both flags false and a semaphore that has no permits, so any
     * acquire blocks until a release elsewhere.
     */
    public AudioPlayerController(RecordingOptions options, RecordingSession session) {
        this.options = options;
        this.session = session;
        this.eventStore = new AtomicBoolean(false);
        this.context = new AtomicBoolean(false);
        this.player = new Semaphore(0);
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Builds a snapshot for the tracker's current period, which is recomputed on timeline changes
     * and on position jumps.
     */
    public PlaybackEventTime getCurrentState() {
        return getStateForPeriod(((PeriodQueueTracker) stateHolder).currentPeriod);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        sendEvent(getCurrentState(), 7, new AnalyticsCallback(16));
    }

    /**
     * Builds a snapshot in two halves: the event's own timeline, window, period and position,
     * followed by what the player is actually showing right now, so listeners can tell an event
     * for another window apart from the playing one.
     */
    public PlaybackEventTime createState(MediaTimeline timeline, int windowIndex, PeriodId periodId) {
        // An empty timeline cannot contain the period, so the snapshot is recorded without one.
        if (timeline.isEmpty()) {
            periodId = null;
        }
        ((SystemTimeSource) this.options).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The event counts as the current window only when both the timeline and the window index
        // match the player's; an equal index on another timeline does not count.
        boolean isCurrentWindow = timeline.equals(((PlayerImpl) this.player).getCurrentTimeline()) && windowIndex == ((PlayerImpl) this.player).getCurrentMediaItemIndex();
        long position = 0L;
        // Content branch: the player's content position is used for the current window, and the
        // window's default start position for any other window; an empty timeline leaves the
        // position at 0.
        if (periodId == null || !periodId.isAd()) {
            if (isCurrentWindow) {
                position = ((PlayerImpl) this.player).getContentPosition();
            } else if (!timeline.isEmpty()) {
                position = PlayerUtil.usToMs(timeline.getWindow(windowIndex, (TimelineWindow) this.recorder, 0L).defaultPositionUs);
            }
        } else if (isCurrentWindow && ((PlayerImpl) this.player).getCurrentAdGroupIndex() == periodId.adGroupIndex && ((PlayerImpl) this.player).getCurrentAdIndexInAdGroup() == periodId.adIndexInAdGroup) {
            position = ((PlayerImpl) this.player).getCurrentPosition();
        }
        // The second half reads the live player state no matter which period was asked for.
        PeriodId currentPeriodId = ((PeriodQueueTracker) this.stateHolder).currentPeriod;
        MediaTimeline currentTimeline = ((PlayerImpl) this.player).getCurrentTimeline();
        int currentWindowIndex = ((PlayerImpl) this.player).getCurrentMediaItemIndex();
        long currentPosition = ((PlayerImpl) this.player).getCurrentPosition();
        PlayerImpl playerImpl = (PlayerImpl) this.player;
        // Confirms it is running on the player's application thread before reading playbackInfo
        // for the buffered duration.
        playerImpl.verifyApplicationThread();
        return new PlaybackEventTime(elapsedRealtime, timeline, windowIndex, periodId, position, currentTimeline, currentWindowIndex, currentPeriodId, currentPosition, PlayerUtil.usToMs(playerImpl.playbackInfo.totalBufferedDurationUs));
    }

    /**
     * Uses the tracker's stored timeline for a known period and finds its window through the
     * scratch TimelinePeriod. A null or unknown period falls back to the player's current window
     * instead.
     */
    public final PlaybackEventTime getStateForPeriod(PeriodId periodId) {
        ((PlayerBase) this.player).getClass();
        MediaTimeline periodTimeline = periodId == null ? null : ((PeriodQueueTracker) this.stateHolder).periodTimelines.get(periodId);
        if (periodId != null && periodTimeline != null) {
            return createState(periodTimeline, periodTimeline.getPeriodByUid(periodId.periodUid, (TimelinePeriod) this.session).windowIndex, periodId);
        }
        int windowIndex = ((PlayerImpl) this.player).getCurrentMediaItemIndex();
        MediaTimeline timeline = ((PlayerImpl) this.player).getCurrentTimeline();
        // A stale index, for example index 3 on a timeline that now has 2 windows, switches to the
        // empty timeline, so createState reports position 0 rather than reading a window that does
        // not exist.
        if (windowIndex >= timeline.getWindowCount()) {
            timeline = MediaTimeline.EMPTY;
        }
        return createState(timeline, windowIndex, null);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        sendEvent(getCurrentState(), 30, new AnalyticsCallback(5));
    }

    /**
     * Builds a snapshot for the tracker's reading period rather than the playing one; the
     * audio-side callbacks below use it.
     */
    public PlaybackEventTime getCurrentAdState() {
        return getStateForPeriod(((PeriodQueueTracker) stateHolder).readingPeriod);
    }

    @Override
    public void onCues(List cues) {
        sendEvent(getCurrentState(), 27, new AnalyticsNotification(21));
    }

    /**
     * Returns the context itself when it already is an s_2, wraps an Activity in an
     * ActivityLifecycleOwner, and returns null for any other context, such as an application
     * context.
     */
    public final s_2 getLifecycleOwner() {
        Context context = (Context) this.context;
        if (context instanceof s_2) {
            return (s_2) context;
        }
        if (context instanceof Activity) {
            return new ActivityLifecycleOwner((Activity) context);
        }
        return null;
    }

    public RegistrarAction createPrepareAction() {
        return new RegistrarAction(this, 12);
    }

    /**
     * False after release, because release sets the encoder session to null, and false whenever
     * the flag is unset, even if a session exists.
     */
    public final boolean isRecordingActive() {
        return ((EncoderSession) this.stateHolder) != null && ((AtomicBoolean) this.eventStore).get();
    }

    /**
     * Activities run the task through runOnUiThread; any other context posts it to a new handler
     * on the main looper.
     */
    public void runOnMainThread(UiTask task) {
        Context context = (Context) this.context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    @Override
    public void onCuesChanged(VideoDimensions videoDimensions) {
        // Uses the reading-period snapshot instead of the current one.
        sendEvent(getCurrentAdState(), 25, new AnalyticsCallback(9));
    }

    @Override
    public void onMediaItemTransition(MediaEntry mediaEntry, int reason) {
        sendEvent(getCurrentState(), 1, new AnalyticsNotification(10));
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
        sendEvent(getCurrentState(), 3, new AnalyticsCallback(14));
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        sendEvent(getCurrentAdState(), 23, new AnalyticsCallback(13));
    }

    @Override
    public void onDeviceInfoChanged(MetadataBundle metadata) {
        sendEvent(getCurrentState(), 28, new AnalyticsCallback(6));
    }

    @Override
    public void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        // Source load events carry their own window and period, so they are resolved through
        // getStateForWindow; they use ids from 1000 up, apart from the player event ids.
        sendEvent(getStateForWindow(windowIndex, periodId), 1000, new AnalyticsCallback(8));
    }

    @Override
    public void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        sendEvent(getStateForWindow(windowIndex, periodId), 1001, new AnalyticsNotification(0));
    }

    @Override
    public void onPlaybackParametersChanged(CommandSet commands) {
        sendEvent(getCurrentState(), 13, new AnalyticsNotification(11));
    }

    @Override
    public void onPlaybackSettingsChanged(PlaybackSettings settings) {
        sendEvent(getCurrentState(), 12, new IndexedListenerEvent(29));
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, PeriodId periodId, LoadData loadData) {
        sendEvent(getStateForWindow(windowIndex, periodId), 1005, new AnalyticsNotification(28));
    }

    // Maps the configured encoder name to the matching audio format.
    public final AudioFormat createAudioFormat() throws Exception {
        String encoder = ((RecordingOptions) this.options).encoder;
        // A null encoder name makes the string switch throw a NullPointerException before any case
        // is matched.
        switch (encoder) {
            case "pcm16bits":
                return new PcmFormat(2);
            case "wav":
                return new WavFormat(2);
            // All three AAC names give the same format: 44100 Hz, 2 channels, AAC LC.
            case "aacLc":
            case "aacEld":
            case "aacHe":
                AacFormat aacFormat = new AacFormat(2);
                aacFormat.sampleRate = 44100;
                aacFormat.channelCount = 2;
                aacFormat.profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
                return aacFormat;
            case "amrNb":
                return new CodecFormat(0);
            case "amrWb":
                return new CodecFormat(1);
            case "opus":
                return new CodecFormat(3);
            case "flac":
                return new CodecFormat(2);
        }
        // Any name not listed, for example "mp3", ends here with the message "Unknown format:
        // mp3".
        throw new Exception("Unknown format: ".concat(encoder));
    }

    // Caches the event time for the event id and notifies the listeners.
    public void sendEvent(PlaybackEventTime eventTime, int eventId, ListenerEvent event) {
        ((SparseArray) this.eventStore).put(eventId, eventTime);
        ((EventListenerSet) this.context).sendEvent(eventId, event);
    }

    /**
     * Must be called before any callback is delivered, because every snapshot casts and reads the
     * stored player.
     */
    public void initialize(PlayerBase player, Looper looper) {
        // Allows the call when no player is stored yet, or when the tracker has no queued periods;
        // otherwise the check rejects a second initialize.
        Checks.checkState(this.player == null || ((PeriodQueueTracker) this.stateHolder).periodQueue.isEmpty());
        player.getClass();
        this.player = player;
        this.executor = ((SystemTimeSource) this.options).createHandler(looper, null);
        EventListenerSet listenerSet = (EventListenerSet) this.context;
        FlushListener flushListener = new FlushListener(this, player);
        // Rebuilds the listener set with the same listeners and clock, now on the player's looper
        // and with a flush listener tied to this player.
        this.context = new EventListenerSet(listenerSet.listeners, looper, listenerSet.clock, flushListener);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        sendEvent(getCurrentState(), 4, new AnalyticsNotification(14));
    }

    @Override
    public void onPlaybackStateChanged(int reason) {
        PlayerBase player = (PlayerBase) this.player;
        player.getClass();
        PeriodQueueTracker tracker = (PeriodQueueTracker) this.stateHolder;
        // Recomputes the current period and rebuilds the per-period timelines from the player's
        // timeline before taking the snapshot, so the snapshot for event 0 already reflects the
        // new timeline.
        tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.periodQueue, tracker.playingPeriod, tracker.period);
        tracker.updateToTimeline(((PlayerImpl) player).getCurrentTimeline());
        sendEvent(getCurrentState(), 0, new AnalyticsCallback(2));
    }

    @Override
    public void onAudioAttributesChanged(DeviceInfoData deviceInfo) {
        sendEvent(getCurrentState(), 29, new AnalyticsCallback(4));
    }

    @Override
    public void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        sendEvent(getStateForWindow(windowIndex, periodId), 1003, new AnalyticsNotification(8));
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        sendEvent(getCurrentAdState(), 24, new AnalyticsNotification(6));
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
        sendEvent(getStateForWindow(windowIndex, periodId), 1004, new AnalyticsNotification(4));
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        sendEvent(getCurrentState(), 6, new AnalyticsNotification(24));
    }

    /**
     * Takes the tracker's snapshot for a period it knows; an unknown period is recorded against
     * the empty timeline, and no period at all means the player's timeline if the index is in
     * range.
     */
    public PlaybackEventTime getStateForWindow(int windowIndex, PeriodId periodId) {
        ((PlayerBase) this.player).getClass();
        MediaTimeline emptyTimeline = MediaTimeline.EMPTY;
        if (periodId != null) {
            return ((PeriodQueueTracker) this.stateHolder).periodTimelines.get(periodId) != null ? getStateForPeriod(periodId) : createState(emptyTimeline, windowIndex, periodId);
        }
        MediaTimeline timeline = ((PlayerImpl) this.player).getCurrentTimeline();
        return createState(windowIndex < timeline.getWindowCount() ? timeline : emptyTimeline, windowIndex, null);
    }

    @Override
    public void onPositionDiscontinuity(PlayerPosition oldPosition, PlayerPosition newPosition, int reason) {
        // Only reason 1 clears the pending flag; other reasons leave it as it was.
        if (reason == 1) {
            this.discontinuityPending = false;
        }
        PlayerBase player = (PlayerBase) this.player;
        player.getClass();
        PeriodQueueTracker tracker = (PeriodQueueTracker) this.stateHolder;
        // Refreshes the current period first, so event 11 describes where playback landed after
        // the jump rather than where it was before.
        tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.periodQueue, tracker.playingPeriod, tracker.period);
        sendEvent(getCurrentState(), 11, new AnalyticsNotification(29));
    }

    @Override
    public void onPlayWhenReadyChanged(int state, boolean playWhenReady) {
        // Events with id -1 share one cache slot, so each one overwrites the last snapshot stored
        // for the other.
        sendEvent(getCurrentState(), -1, new AnalyticsNotification(1));
    }

    @Override
    public void onPlayWhenReadyUpdated(int reason, boolean playWhenReady) {
        sendEvent(getCurrentState(), 5, new AnalyticsNotification(16));
    }

    @Override
    public void onSeekProcessed() {
        sendEvent(getCurrentState(), -1, new AnalyticsNotification(3));
    }

    @Override
    public void onTracksChanged(TrackGroupList trackGroups, TrackSelectionList trackSelections) {
        sendEvent(getCurrentState(), 2, new AnalyticsCallback(0));
    }

    /**
     * Uses the same id 2 as onTracksChanged, so the cached snapshot for id 2 is whichever of the
     * two ran last.
     */
    @Override
    public void onTrackInfoChanged(TrackInfo trackInfo) {
        sendEvent(getCurrentState(), 2, new AnalyticsNotification(7));
    }

    public final RegistrarAction createSeekAction() {
        return new RegistrarAction(this, 20);
    }

    /**
     * Created on first call and reused afterwards, so every caller gets the same channel.
     */
    public MessageFormat getEventChannel() {
        if (this.recorder == null) {
            this.recorder = new ProxyMessageFormat(this);
        }
        ProxyMessageFormat messageFormat = (ProxyMessageFormat) this.recorder;
        Intrinsics.checkNotNull(messageFormat);
        return messageFormat;
    }

    @Override
    public void onPlayerErrorChanged(PlaybackError error) {
        BasePeriodId errorPeriodId;
        // When the error carries a media period id, the snapshot is taken for that period;
        // otherwise the current state is used.
        sendEvent((!(error instanceof PlaybackError) || (errorPeriodId = error.mediaPeriodId) == null) ? getCurrentState() : getStateForPeriod(new PeriodId(errorPeriodId)), 10, new AnalyticsNotification(9));
    }

    @Override
    public void onVolumeChanged(float volume) {
        sendEvent(getCurrentAdState(), 22, new AnalyticsCallback(3));
    }

    /**
     * Teardown order: stop the recorder, release it and its three optional effects, release the
     * encoder, remove the output file if the pending flag is set, turn off audio routing, report
     * the path, then move the state to 2. An exception at any step skips the remaining steps and
     * goes to the session's onError.
     */
    public void release() {
        RecordingSession recordingSession = (RecordingSession) this.session;
        try {
            // stop is reached only when a recorder exists, so a release without a recorder goes
            // straight to the encoder step.
            if (this.recorder != null) {
                AudioRecord audioRecord = ((AudioSource) this.recorder).audioRecord;
                try {
                    // stop() is called only while the recorder is recording. An
                    // IllegalStateException from it is ignored so the release below still runs.
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
            }
            if (this.recorder != null) {
                ((AudioSource) this.recorder).audioRecord.release();
                AudioEffect audioEffect = ((AudioSource) this.recorder).primaryEffect;
                if (audioEffect != null) {
                    audioEffect.release();
                }
                AudioEffect audioEffect2 = ((AudioSource) this.recorder).secondaryEffect;
                if (audioEffect2 != null) {
                    audioEffect2.release();
                }
                AudioEffect audioEffect3 = ((AudioSource) this.recorder).tertiaryEffect;
                if (audioEffect3 != null) {
                    audioEffect3.release();
                }
            }
            // The recorder and encoder fields are cleared, so isRecordingActive returns false and
            // a second release skips both teardown blocks.
            this.recorder = null;
            EncoderSession encoderSession = (EncoderSession) this.stateHolder;
            if (encoderSession != null) {
                encoderSession.release();
            }
            this.stateHolder = null;
            if (this.discontinuityPending) {
                PathCleaner.remove(((RecordingOptions) this.options).path);
            }
            RecordingOptions config = recordingSession.config;
            if (config != null && config.audioRoutingEnabled) {
                recordingSession.setAudioRouting(false);
            }
            Lambda stopCallback = recordingSession.stopCallback;
            // The callback receives the configured path, or null when the session has no config;
            // it is then cleared, so it fires at most once.
            if (stopCallback != null) {
                RecordingOptions stoppedConfig = recordingSession.config;
                ((StopResultCallback) stopCallback).onStopped(stoppedConfig != null ? stoppedConfig.path : null);
            }
            recordingSession.stopCallback = null;
            recordingSession.stateNotifier.updateState(2);
        } catch (Exception e) {
            recordingSession.onError(e);
        }
    }

    @Override
    public void onCommandsChanged(MetadataInfo metadata) {
        sendEvent(getCurrentState(), 14, new IndexedListenerEvent(28));
    }

    @Override
    public void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        sendEvent(getStateForWindow(windowIndex, periodId), 1002, new AnalyticsCallback(15));
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        BasePeriodId errorPeriodId;
        sendEvent((!(error instanceof PlaybackError) || (errorPeriodId = error.mediaPeriodId) == null) ? getCurrentState() : getStateForPeriod(new PeriodId(errorPeriodId)), 10, new AnalyticsNotification(23));
    }

    /**
     * Sets up the messenger role: the instance tracker reports cleanups through an ApiMessenger,
     * and the switch state starts disabled.
     */
    public AudioPlayerController(Messenger binaryMessenger, Context context, FlutterRenderer renderer) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        this.options = binaryMessenger;
        ApiMessenger apiMessenger = new ApiMessenger(binaryMessenger);
        InstanceCleanupListener cleanupListener = new InstanceCleanupListener(0, apiMessenger);
        this.session = new InstanceTracker(cleanupListener);
        SwitchState switchState = new SwitchState(5, false);
        switchState.enabled = false;
        this.stateHolder = switchState;
        this.executor = new MessageHandlerRegistry(this);
        this.context = context;
        this.eventStore = renderer;
    }

    /**
     * Sets up the playback role with an empty period queue and empty timeline map, which is what
     * lets the first initialize pass its check.
     */
    public AudioPlayerController(SystemTimeSource clock) {
        clock.getClass();
        this.options = clock;
        Looper looper = Looper.myLooper();
        // A thread without a looper falls back to the main looper for event delivery.
        Looper eventLooper = looper == null ? Looper.getMainLooper() : looper;
        AnalyticsNotification iterationFinishedEvent = new AnalyticsNotification(17);
        this.context = new EventListenerSet(eventLooper, clock, iterationFinishedEvent);
        // The same TimelinePeriod is stored as the session field and as the tracker's period, so
        // lookups in either place overwrite one shared scratch object.
        TimelinePeriod period = (TimelinePeriod) (this.session = new TimelinePeriod());
        this.recorder = new TimelineWindow();
        PeriodQueueTracker tracker = new PeriodQueueTracker();
        tracker.period = period;
        tracker.periodQueue = ArrayBackedList.EMPTY;
        tracker.periodTimelines = FixedMap.EMPTY;
        this.stateHolder = tracker;
        this.eventStore = new SparseArray<>();
    }
}
