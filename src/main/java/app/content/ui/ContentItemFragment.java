/*
 * Shows one content item passed in the fragment arguments under the key "content". onCreateView
 * inflates the layout. onViewCreated then looks up each view, runs FeatureFlags.apply when the
 * flag is on and the fragment is attached, and binds the item. Binding loads the first image with
 * Glide, fills the title and HTML description, and attaches click listeners to the whole layout
 * and to the share label and icon. The like button shows and edits a string list of favorite ids
 * that FavoritesStore keeps under "favorite_content".
 */
package app.content.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.joooonho.SelectableRoundedImageView;
import com.like.LikeButton;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import data.FavoritesStore;
import ads.FeatureFlags;
import com.like.OnLikeListener;
import model.Content;

@SuppressWarnings( { "CanBeFinal", "WeakerAccess", "unused" } )
public final class ContentItemFragment
    extends Fragment {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    // These view references stay null until onViewCreated fills them; most uses below check for
    // null because findViewById returns null when the layout lacks an id.
    public ConstraintLayout
        parentLayout;

    public ImageView
        shareIcon;

    public TextView
        shareText,
        titleView;

    public HtmlTextView
        contentView;

    public SelectableRoundedImageView
        sliderImage;

    public LikeButton
        likeButton;

    // Set from the arguments in onViewCreated. The like listeners read this field again at tap
    // time through the fragment rather than keeping their own copy of the item.
    public Content content;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                com.telvoto.comorecuperarfotosarchivosguia.R.layout.fragment_slider,
              container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                  @Nullable Bundle savedInstanceState) {

        parentLayout       = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.const_parent);

        shareIcon          = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.iv_share);
        shareText          = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.tv_share);
        titleView          = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.title);
        contentView        = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.content_details);
        sliderImage        = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.slider_image);

        likeButton = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.like_button);

        // The nested checks mean FeatureFlags.apply runs only when the flag is set and the
        // fragment still has both an activity and a context.
        if (FeatureFlags.enabled) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context context = getContext();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }
        // With no arguments nothing is bound and content keeps its previous value, null on first
        // creation.
        @Nullable Bundle args = getArguments();
        if (args != null) {
            content = (Content) args.getSerializable("content");

            if (parentLayout != null) {
                parentLayout.setOnClickListener(
                    new OpenDetailClickListener(this));
            }
            // requireActivity throws if the fragment is detached, and the Glide request is tied to
            // the activity's lifecycle.
            RequestManager requestManager = Glide.with(requireActivity());
            // getOrNull yields null for an empty image list. That null becomes an empty string so
            // Uri.parse gets a non-null argument, and the launcher icon shows while the load is
            // pending.
            String image = CollectionsKt.getOrNull(content.getImages(), 0);
            RequestBuilder<Drawable> request = requestManager
                    .load(Uri.parse(image == null ? "" : image))
                    .placeholder(com.telvoto.comorecuperarfotosarchivosguia.R.mipmap.ic_launcher);
            request.into(sliderImage);

            if (likeButton != null) {
                // Ids are kept as decimal strings after intValue narrows them to int, so an item
                // with id 42 is looked up and saved as "42".
                ArrayList<String> favorites = FavoritesStore
                        .getList("favorite_content");
                likeButton.setLiked(
                        favorites.contains("" + content.getId().intValue()));
            }

            if(likeButton!=null){
                likeButton.setOnLikeListener(
                new OnLikeListener() {
                    @Override
                    public
                    void unLiked(LikeButton button) {
                        // Each handler reads the whole list, changes it and writes it back, so the
                        // stored list follows the latest tap; remove drops only the first matching
                        // entry.
                        ArrayList<String> favorites = FavoritesStore
                                .getList("favorite_content");
                        favorites.remove("" + content.getId().intValue());
                        FavoritesStore.putList("favorite_content", favorites);
                    }
                    @Override
                    public
                    void liked(LikeButton button) {
                        ArrayList<String> favorites = FavoritesStore
                                .getList("favorite_content");
                        // add appends without checking for an existing entry, so the same id can
                        // appear in the list more than once.
                        favorites.add("" + content.getId().intValue());
                        FavoritesStore.putList("favorite_content", favorites);
                    }
                });
            }

            if (titleView != null)
            titleView.setText(content.getTitle());

            if (contentView != null)
            contentView.setHtml(content.getDescription());
            // Link taps in the description go to the shared MediaItemDeserializer, whose onClick
            // reports every tap as handled.
            if (contentView!=null)

            contentView.setOnClickATagListener(
                MediaItemDeserializer.sharedInstance);

            // The share label and share icon each get their own listener object, each constructed
            // with this fragment.
            if (shareText!=null)
            shareText.setOnClickListener(
                     new ItemShareLabelClickListener(this)
             );
            if (shareIcon!=null)
            shareIcon.setOnClickListener(
                     new ItemShareImageClickListener(this)
             );
         }
     }
 }
