package formats;

import android.support.v4.media.session.b_2;

public final class AacFormat extends b_2 {
    public int sampleRate;
    public int channelCount;
    public int profile;

    public AacFormat(int code) {
        super(code);
    }
}
