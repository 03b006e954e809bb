// Stand-in for Firebase Realtime Database (not served here): an error handed to ValueEventListener.onCancelled.
package com.google.firebase.database;

/** Why a listener was cancelled. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /** The error as an exception, for logging or throwing. */
    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
