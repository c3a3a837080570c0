package formats;

import android.support.v4.media.session.b_2;

public final class CodecFormat extends b_2 {
    public CodecFormat(int code) {
        super(code);
    }
}
