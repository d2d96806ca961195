package model;

import java.util.ArrayList;

/**
 * A category of contents; its list is never empty and is sorted by ascending id.
 */
public final class ContentCategory {

    private final String title;
    private final ArrayList<Content> contentList;

    /**
     * The list is kept as given, neither copied nor sorted. The order and non-emptiness stated
     * above are up to the caller.
     */
    public ContentCategory(String title, ArrayList<Content> contentList) {
        this.title = title;
        this.contentList = contentList;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Content> getContentList() {
        return contentList;
    }
}
