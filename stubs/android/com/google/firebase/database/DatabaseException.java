// Stand-in for Firebase Realtime Database (not served here): the unchecked exception of the in-memory database.
package com.google.firebase.database;

/** Thrown for an invalid path or a value that cannot be converted to the requested class. */
public class DatabaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
