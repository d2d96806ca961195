package com.like;

/**
 * Stand-in for the LikeButton library (not served here): told when the button is liked or unliked.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
