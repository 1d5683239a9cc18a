/*
 * Ties the back button's scale-down animation to navigation. When the animation ends, the owning
 * image viewer runs its back handling, so the screen closes only after the animation finishes.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.view.animation.Animation;

class BackAnimationListener implements Animation.AnimationListener {
    final Md_ImageMediaViewActivity activity;

    BackAnimationListener(Md_ImageMediaViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.onBackPressed();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
