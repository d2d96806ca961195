package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK: told whether an ad request brought an ad.
 */
public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(String error);
}
