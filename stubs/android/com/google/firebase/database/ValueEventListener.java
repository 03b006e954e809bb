// Stand-in for Firebase Realtime Database (not served here): the listener of a path's value in the in-memory database.
package com.google.firebase.database;

/**
 * Receives the value at a {@link DatabaseReference}'s path: once with the current value when it is
 * added, and again after every write that changes that value. Both calls come on the main thread.
 */
public interface ValueEventListener {

    /** The value at the listened path; the snapshot's value is null when the path holds nothing. */
    void onDataChange(DataSnapshot snapshot);

    /** The listener was cancelled by the database and will get no more events. */
    void onCancelled(DatabaseError error);
}
