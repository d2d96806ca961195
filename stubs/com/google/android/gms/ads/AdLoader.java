package com.google.android.gms.ads;

import android.content.Context;

import y6.b_2;

/**
 * Stand-in for the ads SDK's native ad loader. There is no ad server here: every request answers
 * that no ad is available.
 */
public final class AdLoader {

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<b_2> callback) {
        callback.onAdFailedToLoad("No ad available");
    }
}
