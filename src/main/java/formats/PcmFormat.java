/*
 * Audio format that keeps only the code it is given.
 */
package formats;

public final class PcmFormat extends AudioFormat {
    public PcmFormat(int code) {
        super(code);
    }
}
