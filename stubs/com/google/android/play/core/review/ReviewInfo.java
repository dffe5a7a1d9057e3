// Stands in for Play In-App Review (com.google.android.play:review, Google's repository only): the token of one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
