/*
 * Unlike the ads SDK, whose NativeAd and Image are abstract and come from a loader, this stub is
 * built directly from its assets.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ads SDK's native ad: its assets, any of them null when the ad has none.
 */
public final class NativeAd {

    private final String advertiser, body, callToAction, headline, price, store;
    private final Image icon;
    private final Double starRating;

    public NativeAd(String advertiser, String body, String callToAction, String headline, Image icon,
                    String price, Double starRating, String store) {
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    /**
     * A native ad's image, such as its icon.
     */
    public static final class Image {

        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
