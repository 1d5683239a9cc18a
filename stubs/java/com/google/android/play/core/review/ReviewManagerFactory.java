// Stand-in for Play Core 1.x's ReviewManagerFactory: the review flow completes with nothing shown (the store decides; here it shows nothing).
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // No dialog is shown and the task completes at once, whereas Play Core may show
                // the review flow.
                return Tasks.forResult(null);
            }
        };
    }
}
