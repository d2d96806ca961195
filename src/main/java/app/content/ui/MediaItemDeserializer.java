/*
 * Turns a Bundle into an ExoPlayer MediaItem. It reads four entries whose keys are the field
 * indexes 0 to 3 encoded with Util.intToStringMaxRadix: media id, live configuration, metadata and
 * clipping. Each absent nested bundle falls back to the matching UNSET or EMPTY constant before
 * the parts go to a MediaItem.Builder. The same stateless class also serves as the link-tap
 * listener for HtmlTextView.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

import org.sufficientlysecure.htmltextview.OnClickATagListener;

// Rebuilds media items from bundles and consumes link taps in HTML content.
public final class MediaItemDeserializer
    implements
        OnClickATagListener,
        Bundleable.Creator<MediaItem> {

    /**
     * Neither instance holds any state, so one object can serve every caller; ContentItemFragment
     * passes this one to its HTML view.
     */
    @SuppressWarnings( { "WeakerAccess", "SameReturnValue" } )
    public static final MediaItemDeserializer
            sharedInstance = new MediaItemDeserializer();

    public static final MediaItemDeserializer
            defaultInstance = new MediaItemDeserializer();

    @Override
    public MediaItem fromBundle(Bundle bundle) {
        // A missing media id becomes an empty string rather than an error.
        String mediaId = bundle.getString(Util.intToStringMaxRadix(0), "");
        Objects.requireNonNull(mediaId);
        // The live bundle uses its own indexes 0 to 4: three longs for the target, minimum and
        // maximum offset, then two floats for the minimum and maximum playback speed.
        Bundle liveBundle = bundle.getBundle(Util.intToStringMaxRadix(1));
        MediaItem.LiveConfiguration liveConfiguration;
        if (liveBundle == null) {
            liveConfiguration = MediaItem.LiveConfiguration.UNSET;
        } else {
            // Missing long and float entries default to C.TIME_UNSET and C.RATE_UNSET.
            liveConfiguration = new MediaItem.LiveConfiguration(liveBundle.getLong(Util.intToStringMaxRadix(0), C.TIME_UNSET),
                    liveBundle.getLong(Util.intToStringMaxRadix(1), C.TIME_UNSET),
                    liveBundle.getLong(Util.intToStringMaxRadix(2), C.TIME_UNSET),
                    liveBundle.getFloat(Util.intToStringMaxRadix(3), C.RATE_UNSET),
                    liveBundle.getFloat(Util.intToStringMaxRadix(4), C.RATE_UNSET));
        }
        Bundle metadataBundle = bundle.getBundle(Util.intToStringMaxRadix(2));
        MediaMetadata metadata = metadataBundle == null ? MediaMetadata.EMPTY : MediaMetadata.CREATOR.fromBundle(metadataBundle);
        Bundle clippingBundle = bundle.getBundle(Util.intToStringMaxRadix(3));
        // ClippingConfiguration.CREATOR yields ClippingProperties, which extends
        // ClippingConfiguration, so the result goes straight to the builder.
        MediaItem.ClippingProperties clipping = clippingBundle == null
                ? MediaItem.ClippingProperties.UNSET
                : MediaItem.ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
        // The builder combines the id, clipping, live settings and metadata; any part that was
        // absent carries its unset or empty default.
        return new MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clipping)
                .setLiveConfiguration(liveConfiguration).setMediaMetadata(metadata).build();
    }

    @Override
    public boolean onClick(View view, String anchorText, String url) {
        // Returning true reports the tap as handled, whatever the anchor text or URL.
        return true;
    }
}
