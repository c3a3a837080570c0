/*
 * Tests AudioPlayerController's recording role through a RecordingSession whose state and error
 * listeners both append to reported and whose stop callback appends to stopped. controller()
 * stores fresh options, with routing on, in the session before building each controller, so the
 * session and the controller share them. The tests cover when a recording counts as active, how
 * encoder names map to formats, what release tears down or deletes, and how a failure inside
 * release surfaces.
 */
package app.audio.plugin;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import callbacks.StopResultCallback;
import encoding.EncoderSession;
import formats.AacFormat;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import record.AudioSource;
import record.RecordingOptions;
import state.RecordStateNotifier;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private final List<Object> reported = new ArrayList<>();
    private final List<String> stopped = new ArrayList<>();
    private AudioManager audioManager;
    private RecordingSession session;

    @Before
    public void createSession() {
        audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Errors and states share one list, so their order can be checked. State codes are boxed
        // to Integer.
        session = new RecordingSession(audioManager, new RecordStateNotifier(reported::add, reported::add));
        session.stopCallback = new StopResultCallback() {
            @Override
            public void onStopped(String path) {
                stopped.add(path);
            }
        };
    }

    private AudioPlayerController controller(String path, String encoder) {
        session.config = new RecordingOptions(path, encoder, true);
        return new AudioPlayerController(session.config, session);
    }

    @Test
    public void recordingIsActiveOnlyWithEncoderAndFlag() throws Exception {
        AudioPlayerController controller = controller("take", "wav");
        ((AtomicBoolean) controller.eventStore).set(true);
        // The flag is set, but without an encoder in stateHolder the recording isn't active.
        assertFalse(controller.isRecordingActive());
        controller.stateHolder = new EncoderSession(MediaCodec.createEncoderByType("audio/mp4a-latm"));
        assertTrue(controller.isRecordingActive());
    }

    @Test
    public void encoderNamesMapToFormats() throws Exception {
        AacFormat aac = (AacFormat) controller("take", "aacEld").createAudioFormat();
        // aacEld gives 44100 Hz, 2 channels and profile 2.
        assertEquals(List.of(44100, 2, 2), List.of(aac.sampleRate, aac.channelCount, aac.profile));
        // opus gives a format with code 3.
        assertEquals(3, controller("take", "opus").createAudioFormat().code);
        Exception unknown = assertThrows(Exception.class, () -> controller("take", "mp3").createAudioFormat());
        // An unknown name throws, and the message names the encoder.
        assertTrue(unknown.getMessage().contains("mp3"));
        // A null encoder name throws NullPointerException.
        assertThrows(NullPointerException.class, () -> controller("take", null).createAudioFormat());
    }

    @Test
    public void releaseTearsDownOnceAndDeletesOnlyAPendingFile() throws Exception {
        File file = File.createTempFile("take", ".wav");
        AudioPlayerController controller = controller(file.getPath(), "wav");
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096);
        audioRecord.startRecording();
        NoiseSuppressor effect = NoiseSuppressor.create(audioRecord.getAudioSessionId());
        controller.recorder = new AudioSource(audioRecord, effect, null, null);
        // Communication mode is set first, so release's return to MODE_NORMAL can be seen.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        controller.release();
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, audioRecord.getRecordingState());
        // The record is stopped and then released.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, audioRecord.getState());
        // The effect was released, so querying it throws.
        assertThrows(IllegalStateException.class, effect::getEnabled);
        // Without the pending flag, release leaves the file in place.
        assertTrue(file.exists());
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        controller.discontinuityPending = true;
        // With the flag set, the second release deletes the file.
        controller.release();
        assertFalse(file.exists());
        assertEquals(List.of(file.getPath()), stopped);
        // Over both calls, the stop callback got the path once and the code 2 was reported twice.
        assertEquals(List.of(2, 2), reported);
    }

    @Test
    public void failureInReleaseSkipsTheRestAndReachesTheApp() {
        // A null path with the pending flag set makes release throw NullPointerException.
        AudioPlayerController controller = controller(null, "wav");
        controller.discontinuityPending = true;
        controller.release();
        // The exception reaches the error listener.
        assertTrue(reported.get(0) instanceof NullPointerException);
        assertEquals(1, reported.size());
        // Nothing after the failure ran: there is no state report and no stop callback.
        assertTrue(stopped.isEmpty());
    }
}
