// Stand-in for Play Core 1.x's ReviewInfo: a granted request to show the review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {}
}
