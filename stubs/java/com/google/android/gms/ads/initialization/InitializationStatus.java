// Stand-in for Google Mobile Ads' InitializationStatus: the result MobileAds.initialize hands back.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
