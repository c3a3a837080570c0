/*
 * Per-recording settings: the output path, the encoder name that createAudioFormat maps to a
 * format, and the audio routing flag.
 */
package record;

public final class RecordingOptions {
    public final String path;
    public final String encoder;
    public final boolean audioRoutingEnabled;

    public RecordingOptions(String path, String encoder, boolean audioRoutingEnabled) {
        this.path = path;
        this.encoder = encoder;
        this.audioRoutingEnabled = audioRoutingEnabled;
    }
}
