package android.support.v4.media.session;

/** Base of the audio formats; keeps the code each format is made with. */
public abstract class b_2 {
    public final int code;

    protected b_2(int code) {
        this.code = code;
    }
}
