package n6;

import android.content.Context;

/**
 * Stand-in for the ads SDK's banner view.
 */
public final class g_2 extends i_2 {

    public g_2(Context context) {
        super(context);
    }
}
