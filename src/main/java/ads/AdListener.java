package ads;

/**
 * Hears how one interstitial request ends: exactly one of onAdClosed or onAdFailed, after onAdShown
 * when the ad was shown.
 */
public interface AdListener {
    /** The ad has loaded and is about to show. */
    default void onAdLoaded() {}

    /** The ad is on screen. */
    default void onAdShown() {}

    /** The user closed the shown ad. */
    void onAdClosed();

    /** No ad was shown. */
    void onAdFailed();
}
