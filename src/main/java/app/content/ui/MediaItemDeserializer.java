package app.content.ui;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import u4.a1_2;
import u4.c1_2;
import u4.e1;
import u4.z0_2;

// Rebuilds media items from bundles and consumes link taps in HTML content.
public final class MediaItemDeserializer
    implements
        ld.j_2,
        u4.h_2.a_2 {

    /**
     * Stateless, so one instance can be shared by every view that needs a link-tap listener.
     */
    @SuppressWarnings( { "WeakerAccess", "SameReturnValue" } )
    public static final MediaItemDeserializer
            sharedInstance = new MediaItemDeserializer();

    public static final MediaItemDeserializer
            defaultInstance = new MediaItemDeserializer();

    /**
     * Each absent key or sub-bundle falls back to a default, so a partial bundle still yields a
     * media item.
     */
    @Override
    public u4.h_2 d(Bundle bundle) {
        String mediaId = bundle.getString(z0_2.b(0), "");
        Objects.requireNonNull(mediaId);
        Bundle liveBundle = bundle.getBundle(z0_2.b(1));
        z0_2.f_2 liveConfiguration;
        if (liveBundle == null) {
            liveConfiguration = z0_2.f_2.x;
        } else {
            // Missing long and float entries default to Long.MIN_VALUE + 1 and -Float.MAX_VALUE,
            // the values treated as unset.
            liveConfiguration = new z0_2.f_2(liveBundle.getLong(z0_2.f_2.a(0), -9223372036854775807L),
                    liveBundle.getLong(z0_2.f_2.a(1), -9223372036854775807L),
                    liveBundle.getLong(z0_2.f_2.a(2), -9223372036854775807L),
                    liveBundle.getFloat(z0_2.f_2.a(3), -3.4028235E38F),
                    liveBundle.getFloat(z0_2.f_2.a(4), -3.4028235E38F));
        }
        Bundle metadataBundle = bundle.getBundle(z0_2.b(2));
        e1 metadata = metadataBundle == null ? e1.Z : (e1) ((c1_2) e1.a0).d(metadataBundle);
        Bundle clippingBundle = bundle.getBundle(z0_2.b(3));
        z0_2.d_2 clipping = clippingBundle == null
                ? z0_2.d_2.y
                : (z0_2.d_2) ((a1_2) z0_2.c_2.x).d(clippingBundle);
        return new z0_2(mediaId, clipping, null, liveConfiguration, metadata);
    }

    /**
     * Always returns true, so every link tap is reported as handled and no default action follows.
     */
    @Override
    public boolean a(View view, String s1, String s2) {
        return true;
    }
}
