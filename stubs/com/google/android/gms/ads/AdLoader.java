package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad loader. There is no ad server here: every request answers
 * that no ad is available.
 */
public final class AdLoader {

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<NativeAd> callback) {
        // This stub fails at once every time, while the SDK requests an ad and answers later.
        callback.onAdFailedToLoad("No ad available");
    }
}
