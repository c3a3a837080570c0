package formats;

import android.support.v4.media.session.b_2;

public final class PcmFormat extends b_2 {
    public PcmFormat(int code) {
        super(code);
    }
}
