// Stand-in for Firebase Realtime Database (not served here): a path in the in-memory database.
package com.google.firebase.database;

import java.util.List;

/** A location in the database; cheap to create, holds no data itself. */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The location at the given relative slash-separated path below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.parsePath(path, pathString));
    }

    /**
     * Replaces the value here with the given one: a Map, a bean (converted by its fields), a String,
     * Number or Boolean, a List; null deletes the node. Listeners whose value changes are called.
     */
    public void setValue(Object value) {
        database.setValue(path, value);
    }

    /** Calls the listener with the current value, then after every change; returns the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueEventListener(path, listener);
        return listener;
    }

    /** Stops calling the listener for this location. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeEventListener(path, listener);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
