package app.content.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import data.ContentImageModel;
import kotlin.collections.CollectionsKt;
import model.Content;

/**
 * Click handler for the share label on the detail screen; same request as the share icon, so both
 * start the same share.
 */
public final class ShareLabelClickListener implements View.OnClickListener {
    public final DetailFragment detailFragment;

    public ShareLabelClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = detailFragment.requireContext();
        Content content = detailFragment.content;
        // Requests the first image as a bitmap; the listener receives the result
        RequestManager requestManager = Glide.with(context);
        // An empty image list leaves no image to load, so the request fails and nothing is shared.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                .load(CollectionsKt.getOrNull(content.getImages(), 0)).listener(new ContentImageModel(context, content));
        requestBuilder.submit();
    }
}
