package formats;

import android.support.v4.media.session.b_2;

public final class WavFormat extends b_2 {
    public WavFormat(int code) {
        super(code);
    }
}
