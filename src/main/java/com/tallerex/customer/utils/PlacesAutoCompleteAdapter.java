/*
 * Feeds an AutoCompleteTextView with places found for the typed text. The filter queries
 * placesClient on its worker thread. publishResults then replaces the places list on the UI thread
 * and refreshes the adapter. getCount, getItem and getView all read that list rather than
 * ArrayAdapter's own. A tapped row hands its Place to the listener, and a chosen result fills the
 * field with its address.
 */
package com.tallerex.customer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/* Suggestions from the place service for an AutoCompleteTextView; a picked one goes to the listener */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<Place> {

    public interface PlacesDetail {
        void getDetail(Place place);
    }

    private final PlacesClient placesClient;
    private final List<Place> places = new ArrayList<>();
    private PlacesDetail listener;

    public PlacesAutoCompleteAdapter(Context context) {
        // The root of this row layout is a single TextView, which is what getView casts to.
        super(context, android.R.layout.simple_dropdown_item_1line);
        placesClient = Places.createClient(context);
    }

    public void setListener(PlacesDetail listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Place getItem(int position) {
        return places.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Place place = places.get(position);
        view.setText(place.getAddress());
        // Each row's click handler keeps its own Place; with no listener set, a tap does nothing.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.getDetail(place);
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint gives an empty list without a query.
                List<Place> found = constraint == null ? new ArrayList<>() : placesClient.findPlaces(constraint.toString());
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is cleared first so only the latest search shows; null values leave it
                // empty.
                places.clear();
                if (results.values != null) {
                    places.addAll((List<Place>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This address is the text put into the field when a suggestion is chosen.
                return ((Place) resultValue).getAddress();
            }
        };
    }
}
