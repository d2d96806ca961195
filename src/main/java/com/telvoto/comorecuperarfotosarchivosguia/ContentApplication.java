package com.telvoto.comorecuperarfotosarchivosguia;

import android.app.Application;

import data.ContentRepository;
import data.FavoritesStore;

/**
 * Loads the bundled data and opens the favourites store before any screen starts.
 */
public final class ContentApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened before the content loads, so any screen can read the favourites.
        FavoritesStore.open(this);
        try {
            ContentRepository.load(this);
        } catch (Exception e) {
            // Rethrown so the app stops at launch instead of running without content.
            throw new IllegalStateException("The bundled content.json can't be read", e);
        }
    }
}
