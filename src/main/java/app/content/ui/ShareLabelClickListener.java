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
        DetailFragment fragment = this.detailFragment;
        int position = 0;
        Context context = fragment.requireContext();
        Content content = fragment.content;
        // Requests the first image as a bitmap; the listener receives the result
        RequestManager requestManager = Glide.with(context);
        // An empty image list throws here, since index 0 is read without a size check.
        RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.s, requestManager, Bitmap.class, requestManager.t)
                .apply(RequestManager.C).load(content.getImages().get(position)).z(new ContentImageModel(context, content));
        FutureTarget target = new FutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.into(target, target, requestBuilder, RequestExecutors.DIRECT);
    }
}
