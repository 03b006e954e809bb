// Stand-in for Firebase Realtime Database (not served here): the value at a path of the in-memory database.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** An immutable copy of the value at one location, taken when the event was raised. */
public class DataSnapshot {

    private final String key;
    /** null when the location holds nothing. */
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /** The last segment of the location's path; null for the root. */
    public String getKey() {
        return key;
    }

    /**
     * The value converted to the given class (a bean is filled by its field names), or null when
     * the location holds nothing.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        try {
            return FirebaseDatabase.GSON.fromJson(value, valueType);
        } catch (JsonParseException | IllegalStateException e) {
            throw new DatabaseException("Failed to convert value at '" + key + "' to " + valueType.getName(), e);
        }
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
