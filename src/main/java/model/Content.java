package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One content item: title, HTML description, images, related items and an optional YouTube video.
 */
public final class Content implements Serializable {

    /**
     * Boxed: compare ids with equals or against an int, not with == between two Integers.
     */
    private final Integer id;
    private final String title;
    private final String description;
    private final ArrayList<String> images;
    private final ArrayList<Integer> relatedIds;
    // The YouTube video id, or null when the content has no video.
    private final String videoUrl;

    /**
     * The lists are kept, not copied, so later changes to them show through the getters.
     */
    public Content(Integer id, String title, String description, ArrayList<String> images,
                   ArrayList<Integer> relatedIds, String videoUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.images = images;
        this.relatedIds = relatedIds;
        this.videoUrl = videoUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<Integer> getRelatedIds() {
        return relatedIds;
    }

    /**
     * An empty video id counts as no video, just as null does.
     */
    public boolean hasVideo() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
