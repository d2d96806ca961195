/*
 * A Glide listener that waits for a content's bitmap, writes it as a PNG under the cache's shared
 * folder, and opens a share chooser with its content URI and the content's title as text. Sharing
 * happens inside the load callback, so it starts only when a load succeeds; a failed load shares
 * nothing.
 */
package data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import model.Content;

/**
 * Shares a content's loaded image with its title: the bitmap is saved to the cache and handed to a
 * share chooser through a content URI.
 */
public final class ContentImageModel implements RequestListener<Bitmap> {

    private final Context context;
    private final Content content;

    public ContentImageModel(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        File directory = new File(context.getCacheDir(), "shared");
        // One file per content id, e.g. content_12.png, so sharing the same content again
        // overwrites it.
        File file = new File(directory, "content_" + content.getId() + ".png");
        // Made before writing because FileOutputStream needs the folder to exist.
        directory.mkdirs();
        try (FileOutputStream output = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            resource.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            // If writing fails, nothing is shared.
            return false;
        }
        // The authority must match a FileProvider declared by the app whose paths cover the
        // cache's shared folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, content.getTitle());
        // Lets the chosen app read the file through the URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, content.getTitle()));
        // Returning false lets Glide go on delivering the bitmap to its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual.
        return false;
    }
}
