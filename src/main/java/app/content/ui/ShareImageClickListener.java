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
 * Click handler for the share icon on the detail screen; it shares the first image of the
 * fragment's content.
 */
public final class ShareImageClickListener implements View.OnClickListener {
    public final DetailFragment detailFragment;

    public ShareImageClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = detailFragment.requireContext();
        Content content = detailFragment.content;
        // Requests the first image as a bitmap; the listener receives the result
        RequestManager requestManager = Glide.with(context);
        // Loads as Bitmap so the result can be handed on as an image; an empty image list leaves
        // nothing to load, so nothing is shared.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                .load(CollectionsKt.getOrNull(content.getImages(), 0)).listener(new ContentImageModel(context, content));
        // Integer.MIN_VALUE for both sizes asks for the image at its own size rather than a target
        // size.
        requestBuilder.submit();
    }
}
