/*
 * AAC format whose sample rate, channels and profile are set after construction.
 */
package formats;

public final class AacFormat extends AudioFormat {
    public int sampleRate;
    public int channelCount;
    public int profile;

    public AacFormat(int code) {
        super(code);
    }
}
