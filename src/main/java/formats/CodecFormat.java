/*
 * Audio format that adds nothing to its code.
 */
package formats;

public final class CodecFormat extends AudioFormat {
    public CodecFormat(int code) {
        super(code);
    }
}
