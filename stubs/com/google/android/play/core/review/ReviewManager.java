// Stands in for Play In-App Review (com.google.android.play:review, Google's repository only): with no Play Store on the machine no review flow can start.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forFailure(new IllegalStateException("Play Store is not available"));
    }
}
