package app.content.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import data.ContentImageModel;
import executor.RequestExecutors;
import model.Content;
import target.FutureTarget;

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
        DetailFragment fragment = this.detailFragment;
        int position = 0;
        Context context = fragment.requireContext();
        Content content = fragment.content;
        // Requests the first image as a bitmap; the listener receives the result
        RequestManager requestManager = Glide.with(context);
        // Loads as Bitmap so the result can be handed on as an image; an empty image list throws
        // on get(0).
        RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.s, requestManager, Bitmap.class, requestManager.t)
                .apply(RequestManager.C).load(content.getImages().get(position)).z(new ContentImageModel(context, content));
        // Integer.MIN_VALUE for both sizes asks for the image at its own size rather than a target
        // size.
        FutureTarget target = new FutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.into(target, target, requestBuilder, RequestExecutors.DIRECT);
    }
}
