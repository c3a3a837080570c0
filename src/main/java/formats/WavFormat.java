/*
 * Audio format with no fields beyond its code.
 */
package formats;

public final class WavFormat extends AudioFormat {
    public WavFormat(int code) {
        super(code);
    }
}
