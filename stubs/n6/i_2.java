package n6;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ads SDK's base ad view. There is no ad server here: a load brings no ad, and the
 * view stays empty.
 */
public class i_2 extends FrameLayout {

    private f_2 adSize;
    private String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an ad: none is available.
    public void a(AdRequest request) {
    }
}
