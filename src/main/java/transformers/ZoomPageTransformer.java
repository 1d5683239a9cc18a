/*
 * Scales a page by its distance from the centre: position 0 gives 1, 0.5 gives 0.925, and from ±1
 * outward the scale stays at 0.85.
 */
package transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/** Shrinks pages as they move away from the centre. */
public class ZoomPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
