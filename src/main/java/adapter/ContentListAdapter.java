/*
 * Shows each content as a row of its first image and title, and on a tap swaps the activity's main
 * container for that content's detail screen. The adapter keeps the activity and the list as given
 * and reads the list at bind time, so changes to the list show only after the adapter is told of
 * them. RowHolder is the row holder that the app's other lists also use.
 */
package adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvoto.comorecuperarfotosarchivosguia.R;

import java.util.ArrayList;

import app.content.ui.DetailFragment;
import kotlin.collections.CollectionsKt;
import model.Content;

/**
 * Rows of contents, each with its first image and title; a tap opens the content's detail screen.
 */
public final class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.RowHolder> {

    private final FragmentActivity activity;
    private final ArrayList<Content> contents;

    public ContentListAdapter(FragmentActivity activity, ArrayList<Content> contents) {
        this.activity = activity;
        this.contents = contents;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params apply.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Content content = contents.get(position);
        // A content with no images yields null here, which bind turns into the placeholder image.
        holder.bind(content.getTitle(), CollectionsKt.getOrNull(content.getImages(), 0));
        // The listener is set on every bind because holders are recycled, and an old listener
        // would open the content the holder showed before.
        holder.itemView.setOnClickListener(view -> {
            DetailFragment detailFragment = DetailFragment.newInstance(content);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_fragment, detailFragment, DetailFragment.class.getSimpleName());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Because the transaction is on the back stack, Back returns from the detail screen to
            // this list.
            transaction.addToBackStack(DetailFragment.class.getSimpleName());
            transaction.commit();
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * A row of item_row: an image and a title.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView title;

        public RowHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.row_image);
            title = itemView.findViewById(R.id.row_title);
        }

        public void bind(String text, String imageUri) {
            title.setText(text);
            // Uri.parse rejects null, so a missing image is loaded as an empty URI; the launcher
            // icon shows while the image loads.
            Glide.with(itemView).load(Uri.parse(imageUri == null ? "" : imageUri)).placeholder(R.mipmap.ic_launcher).into(image);
        }
    }
}
