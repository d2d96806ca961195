package y6;

import t7.z20;

/**
 * Stand-in for the ads SDK's native ad: its assets, any of them null when the ad has none.
 */
public final class b_2 {

    private final String advertiser, body, callToAction, headline, price, store;
    private final z20 icon;
    private final Double stars;

    public b_2(String advertiser, String body, String callToAction, String headline, z20 icon,
               String price, Double stars, String store) {
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.price = price;
        this.stars = stars;
        this.store = store;
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public z20 e() {
        return icon;
    }

    public String f() {
        return price;
    }

    public Double g() {
        return stars;
    }

    public String h() {
        return store;
    }
}
