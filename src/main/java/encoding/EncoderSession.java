/*
 * Holds a MediaCodec encoder, which release frees. RecordingTest treats one in stateHolder as the
 * encoder.
 */
package encoding;

import android.media.MediaCodec;

public final class EncoderSession {
    private final MediaCodec codec;

    public EncoderSession(MediaCodec codec) {
        this.codec = codec;
    }

    public void release() {
        codec.release();
    }
}
