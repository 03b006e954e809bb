// Stand-in for Google Places (the place service can't be had here): initialisation and a client that finds no places.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/** Entry point: initialise once with an API key, then create clients. */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    /** Records the API key; a later call replaces it. */
    public static synchronized void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    /** A client for place look-ups; Places must have been initialised first. */
    public static synchronized PlacesClient createClient(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new OfflinePlacesClient();
    }

    /** There is no place service to ask here, so every look-up finds nothing. */
    private static final class OfflinePlacesClient implements PlacesClient {
        @Override
        public List<Place> findPlaces(String query) {
            if (query == null) {
                throw new NullPointerException("query must not be null");
            }
            return new ArrayList<>();
        }
    }
}
