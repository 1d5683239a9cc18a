/*
 * Marks the mic button activated while listening and scales it with the sound level, but only
 * between startListeningAnimation and stopListeningAnimation.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The mic button: it grows with the sound level while the TV listens. */
public class SpeechOrbView extends AppCompatImageView {
    private boolean listening;

    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startListeningAnimation() {
        listening = true;
        setActivated(true);
    }

    public void stopListeningAnimation() {
        listening = false;
        setActivated(false);
        // Returns the button to normal size, since earlier levels may have left it enlarged.
        animate().scaleX(1f).scaleY(1f).setDuration(150);
    }

    /** level 0-100. */
    public void setSoundLevel(int level) {
        if (listening) {
            // The level is clamped to 0..100 and halved into extra scale: 40 gives 1.2, and 100 or
            // more gives 1.5.
            float scale = 1f + Math.max(0, Math.min(100, level)) / 200f;
            animate().scaleX(scale).scaleY(scale).setDuration(80);
        }
    }
}
