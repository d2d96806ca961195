package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the ads SDK's native ad view: it holds the asset views and the ad they show.
 */
class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mediaView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }
}
