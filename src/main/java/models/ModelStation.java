/*
 * Holds one radio station as three strings fixed by the constructor, with a getter for each;
 * nothing here checks them for null or for format.
 */
package models;

/**
 * A radio station: its name, stream address and image.
 */
public final class ModelStation {

    private final String name;
    private final String streamUrl;
    private final String image;

    public ModelStation(String name, String streamUrl, String image) {
        this.name = name;
        this.streamUrl = streamUrl;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getImage() {
        return image;
    }
}
