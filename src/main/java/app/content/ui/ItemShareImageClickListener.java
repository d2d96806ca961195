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
 * Share icon handler on a slider page; shares the item's first image.
 */
public final class ItemShareImageClickListener implements View.OnClickListener {
    public final ContentItemFragment itemFragment;

    public ItemShareImageClickListener(ContentItemFragment itemFragment) {
        this.itemFragment = itemFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = itemFragment.requireContext();
        Content content = itemFragment.content;
        // Requests the first image as a bitmap; the listener receives the result
        RequestManager requestManager = Glide.with(context);
        // An empty image list leaves nothing to load, so nothing is shared.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                .load(CollectionsKt.getOrNull(content.getImages(), 0)).listener(new ContentImageModel(context, content));
        // Integer.MIN_VALUE for both sizes asks for the image at its own size.
        requestBuilder.submit();
    }
}
