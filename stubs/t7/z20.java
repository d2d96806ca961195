package t7;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ads SDK: a native ad's icon image.
 */
public final class z20 {

    public final Drawable b;

    public z20(Drawable b) {
        this.b = b;
    }
}
