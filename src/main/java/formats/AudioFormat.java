package formats;

/** Base of the audio formats; keeps the code each format is made with. */
public abstract class AudioFormat {
    public final int code;

    protected AudioFormat(int code) {
        this.code = code;
    }
}
