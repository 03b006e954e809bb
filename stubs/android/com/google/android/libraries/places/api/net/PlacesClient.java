// Stand-in for Google Places (the place service can't be had here): the place look-up client.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/** Made by Places.createClient(Context). */
public interface PlacesClient {

    /** The places matching the typed text; here always an empty list, as no place service can be reached. */
    List<Place> findPlaces(String query);
}
