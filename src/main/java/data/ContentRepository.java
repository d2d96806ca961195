/*
 * Parses the bundled content.json into categories of contents, a most-viewed list and radio
 * stations, and keeps them in one static instance made by load. The constructor fills the
 * categories first, then resolves the mostViewed ids against all contents through
 * getLatestContent, then reads the stations. Missing keys or wrong types throw JSONException and
 * an unreadable asset throws IOException; both reach the caller of load and leave instance as it
 * was. radioActive and selectedStation are shared state that other code sets.
 */
package data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.Content;
import model.ContentCategory;
import models.ModelStation;

/**
 * Holds the app's data, read once from the bundled assets/content.json, and the radio's state.
 */
public final class ContentRepository {

    /**
     * Null until load succeeds.
     */
    public static ContentRepository instance;

    public final CategorySource categorySource = new CategorySource();
    public final StationStore stationStore = new StationStore();
    public ArrayList<Content> mostViewedContent = new ArrayList<>();
    public ModelStation selectedStation;
    /**
     * Written by RadioManager as streams start and stop.
     */
    public boolean radioActive;

    public static void load(Context context) throws IOException, JSONException {
        try (InputStream input = context.getAssets().open("content.json")) {
            // The asset is read whole and decoded as UTF-8 before parsing.
            instance = new ContentRepository(new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    ContentRepository(JSONObject data) throws JSONException {
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray contents = category.getJSONArray("contents");
            ArrayList<Content> contentList = new ArrayList<>();
            for (int j = 0; j < contents.length(); j++) {
                JSONObject content = contents.getJSONObject(j);
                ArrayList<String> images = new ArrayList<>();
                JSONArray imageArray = content.getJSONArray("images");
                for (int k = 0; k < imageArray.length(); k++) {
                    images.add(imageArray.getString(k));
                }
                // "related" holds content ids, stored as they are and not checked against the
                // contents.
                ArrayList<Integer> relatedIds = new ArrayList<>();
                JSONArray relatedArray = content.getJSONArray("related");
                for (int k = 0; k < relatedArray.length(); k++) {
                    relatedIds.add(relatedArray.getInt(k));
                }
                contentList.add(new Content(content.getInt("id"), content.getString("title"),
                        content.getString("description"), images, relatedIds, content.optString("video", null)));
            }
            categorySource.categories.add(new ContentCategory(category.getString("title"), contentList));
        }
        JSONArray mostViewed = data.getJSONArray("mostViewed");
        // Needs the categories above to be filled already; with none filled, nothing would match.
        ArrayList<Content> contents = getLatestContent();
        // The order follows the mostViewed array. An id with no content is skipped, and an id
        // shared by two contents adds both.
        for (int i = 0; i < mostViewed.length(); i++) {
            for (Content content : contents) {
                if (content.getId() == mostViewed.getInt(i)) {
                    mostViewedContent.add(content);
                }
            }
        }
        JSONArray stations = data.getJSONArray("stations");
        for (int i = 0; i < stations.length(); i++) {
            JSONObject station = stations.getJSONObject(i);
            // Stations keep the order they have in the file.
            stationStore.stations.add(new ModelStation(station.getString("name"),
                    station.getString("stream"), station.getString("image")));
        }
    }

    /**
     * Every content of every category, the newest (highest id) first.
     */
    public ArrayList<Content> getLatestContent() {
        ArrayList<Content> latest = new ArrayList<>();
        for (ContentCategory category : categorySource.getCategories()) {
            latest.addAll(category.getContentList());
        }
        // Highest id first, e.g. ids 3, 9 and 5 come out as 9, 5, 3. Each call builds a new list,
        // but the Content objects in it are shared.
        latest.sort((first, second) -> second.getId() - first.getId());
        return latest;
    }

    public static final class CategorySource {
        final ArrayList<ContentCategory> categories = new ArrayList<>();

        public ArrayList<ContentCategory> getCategories() {
            // Returns the live list, so callers see, and could change, the repository's data.
            return categories;
        }
    }

    public static final class StationStore {
        final ArrayList<ModelStation> stations = new ArrayList<>();

        public ArrayList<ModelStation> getStations() {
            return stations;
        }
    }
}
