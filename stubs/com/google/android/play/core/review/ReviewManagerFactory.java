// Stands in for Play In-App Review (com.google.android.play:review, Google's repository only): hands out the review manager.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
