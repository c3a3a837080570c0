/*
 * Bundles an AudioRecord with up to three audio effects. Any of the effects may be null, and
 * RecordingTest passes one effect and two nulls. That test expects release to stop and release the
 * record and also release the effect.
 */
package record;

import android.media.AudioRecord;
import android.media.audiofx.AudioEffect;

public final class AudioSource {
    public final AudioRecord audioRecord;
    public final AudioEffect primaryEffect;
    public final AudioEffect secondaryEffect;
    public final AudioEffect tertiaryEffect;

    public AudioSource(AudioRecord audioRecord, AudioEffect primaryEffect, AudioEffect secondaryEffect, AudioEffect tertiaryEffect) {
        this.audioRecord = audioRecord;
        this.primaryEffect = primaryEffect;
        this.secondaryEffect = secondaryEffect;
        this.tertiaryEffect = tertiaryEffect;
    }
}
