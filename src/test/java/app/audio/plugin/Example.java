/*
 * Runs three scenarios under Robolectric, each with its own AudioPlayerController: built with a
 * SystemTimeSource for player events, with recording options and a session for recording, and with
 * a Messenger and a context for the bridge. The scenarios print instead of asserting, and no
 * scenario depends on another's state. The casts on context, stateHolder and eventStore follow the
 * types each construction keeps there, the same ones the tests use.
 */
package app.audio.plugin;

import static java.lang.System.out;
import static org.robolectric.Shadows.shadowOf;

import analytics.PlaybackEventTime;
import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Looper;
import android.util.SparseArray;
import callbacks.StopResultCallback;
import collect.ArrayBackedList;
import common.SystemTimeSource;
import encoding.EncoderSession;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.MediaTimeline;
import player.PlaybackError;
import player.PlayerImpl;
import record.AudioSource;
import record.RecordingOptions;
import source.BasePeriodId;
import source.PeriodId;
import state.RecordStateNotifier;
import support.EventListenerSet;
import tracking.PeriodQueueTracker;

/** Does the hosts' part for each of the three roles and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        playerEvents();
        recording();
        messenger();
    }

    private static void playerEvents() {
        out.println("== player events");
        AudioPlayerController analytics = new AudioPlayerController(new SystemTimeSource());
        PlayerImpl player = new PlayerImpl();
        // Window 1's 2_000_000 us comes back as 2000 ms for the load event on window 1.
        player.timeline = new MediaTimeline(new Object[] {"intro", "song"}, new long[] {0, 2_000_000});
        player.contentPositionMs = player.currentPositionMs = 1200;
        // Microseconds, so the stored events show 5000.
        player.playbackInfo.totalBufferedDurationUs = 5_000_000;
        analytics.initialize(player, Looper.getMainLooper());
        ((EventListenerSet) analytics.context).listeners.add((event, id) -> out.println("listener: " + event.getClass().getSimpleName() + " id " + id));
        PeriodId intro = new PeriodId(new BasePeriodId("intro", -1, -1));
        ((PeriodQueueTracker) analytics.stateHolder).periodQueue = new ArrayBackedList<>(intro);
        analytics.onPlaybackStateChanged(3);
        analytics.onLoadStarted(1, null, null, null);
        analytics.onPlayerError(new PlaybackError(intro));
        // Runs the queued message, which gives one closing call for all three sends.
        shadowOf(Looper.getMainLooper()).idle();
        SparseArray<?> store = (SparseArray<?>) analytics.eventStore;
        // SparseArray walks keys in ascending order, so the lines come out as 0, 10, 1000 whatever
        // order the events were sent in.
        for (int i = 0; i < store.size(); i++) {
            PlaybackEventTime time = (PlaybackEventTime) store.valueAt(i);
            // The load event was sent without a period, so its line shows "-".
            out.println("event " + store.keyAt(i) + ": window " + time.windowIndex + ", period " + (time.periodId == null ? "-" : time.periodId.periodUid) + ", at " + time.eventPositionMs + ", player at " + time.currentPositionMs + ", buffered " + time.totalBufferedDurationMs + " (ms)");
        }
    }

    private static void recording() throws Exception {
        out.println("== recording");
        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        RecordingSession session = new RecordingSession(audioManager, new RecordStateNotifier(state -> out.println("state sent: " + state), e -> out.println("error: " + e)));
        // A real file, so that its deletion by release can be seen.
        File file = File.createTempFile("take", ".m4a");
        // mp3 has no format. The catch prints the exception message, which RecordingTest expects
        // to contain the name.
        for (String encoder : new String[] {"aacLc", "flac", "mp3"}) {
            try {
                out.println(encoder + " -> " + new AudioPlayerController(new RecordingOptions(file.getPath(), encoder, false), session).createAudioFormat().getClass().getSimpleName());
            } catch (Exception e) {
                out.println(encoder + " -> " + e.getMessage());
            }
        }
        session.config = new RecordingOptions(file.getPath(), "aacLc", false);
        AudioPlayerController recorder = new AudioPlayerController(session.config, session);
        ((AtomicBoolean) recorder.eventStore).set(true);
        out.print("recording active: " + recorder.isRecordingActive());
        recorder.stateHolder = new EncoderSession(MediaCodec.createEncoderByType("audio/mp4a-latm"));
        out.println(", with an encoder: " + recorder.isRecordingActive());
        // Started so that release has a live record to stop and release.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096);
        audioRecord.startRecording();
        // The effects are null. The source takes up to three.
        recorder.recorder = new AudioSource(audioRecord, null, null, null);
        session.stopCallback = new StopResultCallback() {
            @Override
            public void onStopped(String path) {
                out.println("stopped: " + path);
            }
        };
        // With the flag set, release also deletes the file, so the last line prints true.
        recorder.discontinuityPending = true;
        recorder.release();
        out.println("file deleted: " + !file.exists());
    }

    private static void messenger() {
        out.println("== messenger");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPlayerController registrar = new AudioPlayerController(new Messenger() {
        }, activity, null);
        out.println("lifecycle owner: " + registrar.getLifecycleOwner().getClass().getSimpleName());
        // An Activity context runs the task before returning, so this prints true without idling
        // the looper.
        registrar.runOnMainThread(() -> out.println("task ran on the main thread: " + (Looper.myLooper() == Looper.getMainLooper())));
        // The channel is made once, so this prints true.
        out.println("same event channel twice: " + (registrar.getEventChannel() == registrar.getEventChannel()));
    }
}
