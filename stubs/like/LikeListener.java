package like;

import com.like.LikeButton;

/**
 * Stand-in for the LikeButton library (not served here): told when the button is liked or unliked.
 */
public interface LikeListener {
    void onLiked(LikeButton likeButton);

    void onUnliked(LikeButton likeButton);
}
