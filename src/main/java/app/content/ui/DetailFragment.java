/*
 * Shows one content item in full: onViewCreated reads the Content from the "content" argument,
 * then fills the title, HTML description, image pager, related list, like button and video player
 * from it. Views are looked up first, and most are checked for null before use, so a layout
 * missing one of those still fills the rest. The like button reads and writes a stored favorites
 * list of id strings through FavoritesStore. The share views hand this fragment to listeners that
 * read its content field when clicked, so that field must be set by then.
 */
package app.content.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.telvoto.comorecuperarfotosarchivosguia.R;
import com.like.LikeButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Objects;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import adapter.ContentListAdapter;
import adapter.ContentPagerAdapter;
import ads.FeatureFlags;
import data.ContentRepository;
import data.FavoritesStore;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import com.like.OnLikeListener;
import model.Content;
import model.ContentCategory;
import toolbar.ToolbarActivity;

public final class DetailFragment extends Fragment {

    /**
     * Filled from the arguments in onViewCreated; the share listeners read it on click, so it
     * stays null when no content argument was given.
     */
    public Content content;

    public ViewPager imagePager;

    public RecyclerView relatedList;

    public ConstraintLayout relatedContainer;

    public TextView titleText;
    public ImageView shareIcon;
    public TextView shareLabel;
    public HtmlTextView description;
    public YouTubePlayerView videoPlayer;
    public LikeButton likeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_content, container, false);
    }

    /**
     * Stores the content under the "content" key that onViewCreated reads back; a fragment with no
     * arguments shows only the inflated layout, unfilled.
     */
    public static final DetailFragment newInstance(Content content) {
        DetailFragment fragment = new DetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("content", content);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imagePager = view.findViewById(R.id.slider_pager);

        /*
         * RecyclerView
         */
        relatedList = view.findViewById(R.id.rv_related_content_list);
        relatedContainer = view.findViewById(R.id.related_content_parent);

        /*
         * Content views
         */
        titleText = view.findViewById(R.id.title);
        shareIcon = view.findViewById(R.id.iv_share);
        shareLabel = view.findViewById(R.id.tv_share);
        description = view.findViewById(R.id.content_description);
        videoPlayer = view.findViewById(R.id.youtube_player_view);

        likeButton = view.findViewById(R.id.like_button);

        // The flag call runs only when both the activity and the context are present, so it is
        // skipped while the fragment is detached.
        if (FeatureFlags.enabled) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context context = getContext();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            content = (Content) args.getSerializable("content");

            if (content != null) {
                /*
                 * Toolbar Activity
                 */
                ToolbarActivity activity = (ToolbarActivity) requireActivity();
                activity.getToolbarController().setTitle(content.getTitle());

                if (titleText != null) {
                    titleText.setText(content.getTitle());
                }

                if (this.description != null) {
                    this.description.setHtml(content.getDescription(), new HtmlHttpImageGetter(this.description));
                }

                if (this.description != null) {
                    // Link taps inside the description go to the shared handler instance.
                    this.description.setOnClickATagListener(InstallerLinkHandler.defaultInstance);
                }

                if (this.shareIcon != null) {
                    this.shareIcon.setOnClickListener(new ShareImageClickListener(this));
                }

                if (shareLabel != null) {
                    shareLabel.setOnClickListener(new ShareLabelClickListener(this));
                }

                // The detail screen passes true as the third argument, where the image slider
                // screen passes false to the same adapter.
                ContentPagerAdapter adapter = new ContentPagerAdapter(getChildFragmentManager(), content, true);
                this.imagePager.setAdapter(adapter);

                /*
                 * Related Content List
                 */
                if (content.getRelatedIds().size() > 0) {
                    ArrayList<Content> relatedContents = new ArrayList<>();

                    // Each related id is searched in the categories in order, and the search stops
                    // at the first category that holds it, so an id present in two categories is
                    // added once and an id found nowhere adds nothing.
                    for (Integer contentId : content.getRelatedIds()) {
                        for (ContentCategory contentCategory : ContentRepository.instance.categorySource.getCategories()) {
                            /*
                             * We need to determine if this contents list have this content ID
                             */
                            boolean contains = false;

                            // A category is scanned only when its last item's id is greater than
                            // the sought id; when the last id equals it, that item is added
                            // directly, and when it is smaller the category is skipped. For id 7,
                            // a category ending at 12 is scanned, one ending at 7 adds its last
                            // item, and one ending at 5 is passed over.
                            if (contentCategory.getContentList().get(contentCategory.getContentList().size() - 1).getId() > contentId) {
                                for (Content relatedContent : contentCategory.getContentList()) {
                                    if (Objects.equals(relatedContent.getId(), contentId)) {
                                        relatedContents.add(relatedContent);
                                        contains = true;
                                        break;
                                    }
                                }
                            } else if (Objects.equals(contentCategory.getContentList().get(contentCategory.getContentList().size() - 1).getId(), contentId)) {
                                relatedContents.add(contentCategory.getContentList().get(contentCategory.getContentList().size() - 1));
                                contains = true;
                            }

                            if (contains) {
                                break;
                            }
                        }
                    }

                    ContentListAdapter relatedAdapter = new ContentListAdapter(requireActivity(), relatedContents);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    this.relatedList.setLayoutManager(linearLayoutManager);
                    this.relatedList.setItemAnimator(new DefaultItemAnimator());
                    ((SimpleItemAnimator) this.relatedList.getItemAnimator()).setSupportsChangeAnimations(false);
                    this.relatedList.setAdapter(relatedAdapter);
                } else {
                    if (this.relatedContainer != null) {
                        this.relatedContainer.setVisibility(View.GONE);
                    }
                }

                /*
                 * If the user has liked this content then it should be marked as liked
                 */
                if (likeButton != null) {
                    // Favorites are kept as id strings, so the id is turned into text the same way
                    // here and in both listener methods; id 42 is stored and matched as "42".
                    likeButton.setLiked(FavoritesStore.getList("favorite_content").contains(content.getId() + ""));
                }

                /*
                 * If the user likes this content, it should be added to the list
                 */
                if (likeButton != null) {
                    likeButton.setOnLikeListener(new OnLikeListener() {
                        @Override
                        public void unLiked(LikeButton likeButton) {
                            // Each change reads the stored list, edits it and writes the whole
                            // list back, so the stored list is the only state and nothing is
                            // cached in this fragment.
                            ArrayList<String> favorites = FavoritesStore.getList("favorite_content");
                            favorites.remove("" + content.getId());
                            FavoritesStore.putList("favorite_content", favorites);
                        }

                        @Override
                        public void liked(LikeButton likeButton) {
                            ArrayList<String> favorites = FavoritesStore.getList("favorite_content");
                            favorites.add(content.getId() + "");
                            FavoritesStore.putList("favorite_content", favorites);
                        }
                    });
                }

                /*
                 * YouTube video player
                 */
                if (content.hasVideo()) {
                    // Registering the player as a lifecycle observer lets it follow this
                    // fragment's lifecycle events.
                    getLifecycle().addObserver(this.videoPlayer);

                    if (videoPlayer != null) {
                        videoPlayer.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(YouTubePlayer youTubePlayer) {
                                // The video starts at 0 seconds once the player reports it is
                                // ready, which is the first point where a player object exists to
                                // call.
                                youTubePlayer.loadVideo(content.getVideoUrl(), 0.0f);
                            }
                        });
                    }
                } else {
                    if (videoPlayer != null) {
                        // Content without a video hides the player view entirely.
                        this.videoPlayer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
