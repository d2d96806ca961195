package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK: told when a full-screen ad shows and when it is dismissed.
 */
public interface FullScreenContentCallback {
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
}
