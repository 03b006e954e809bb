// Stand-in for Firebase Realtime Database (not served here): an in-memory database for runs and tests.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One JSON tree shared by the whole process. Values are stored as Gson trees: a write converts the
 * given map, bean or plain value with Gson, and a read converts the stored tree back to the
 * requested class. Nulls and empty objects are not stored, so writing null deletes a node.
 * Listeners are called back on the main thread, first with the current value and then after every
 * write that changes the value at their path (a write below, at, or above that path).
 */
public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    private static FirebaseDatabase instance;

    private final Object lock = new Object();
    /** The whole database; null while empty. */
    private JsonElement root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    /** The process-wide database. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** A reference to the given slash-separated path, e.g. "userdata/42". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(Collections.<String>emptyList(), path));
    }

    // ---------------------------------------------------------------- paths

    /** base followed by the segments of path; empty segments (leading, trailing, doubled slashes) are dropped. */
    static List<String> parsePath(List<String> base, String path) {
        if (path == null) {
            throw new NullPointerException("path must not be null");
        }
        List<String> out = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            checkKey(segment);
            out.add(segment);
        }
        return Collections.unmodifiableList(out);
    }

    /** A key (one path segment) must not contain '/', '.', '#', '$', '[', ']' or control characters. */
    private static void checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '/' || c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                throw new DatabaseException("Invalid key: '" + key
                        + "'. Keys must not contain '/', '.', '#', '$', '[', ']' or control characters");
            }
        }
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    static String keyOf(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // ---------------------------------------------------------------- tree

    private static JsonElement childOf(JsonElement node, String key) {
        if (node instanceof JsonObject) {
            return ((JsonObject) node).get(key);
        }
        if (node instanceof JsonArray) {
            JsonArray array = (JsonArray) node;
            try {
                int index = Integer.parseInt(key);
                if (index >= 0 && index < array.size() && !array.get(index).isJsonNull()) {
                    return array.get(index);
                }
            } catch (NumberFormatException ignored) {
                // not an index: arrays have only numbered children
            }
        }
        return null;
    }

    private static JsonElement valueAt(JsonElement node, List<String> path) {
        for (String key : path) {
            if (node == null) {
                return null;
            }
            node = childOf(node, key);
        }
        return node;
    }

    /** Writes value (already pruned, null to delete) at path[i..] below node; returns the new node. */
    private static JsonElement write(JsonElement node, List<String> path, int i, JsonElement value) {
        if (i == path.size()) {
            return value;
        }
        JsonObject object;
        if (node instanceof JsonObject) {
            object = (JsonObject) node;
        } else if (node instanceof JsonArray) {
            // an array gets a child written by key: it becomes an object keyed by index
            object = new JsonObject();
            JsonArray array = (JsonArray) node;
            for (int k = 0; k < array.size(); k++) {
                if (!array.get(k).isJsonNull()) {
                    object.add(String.valueOf(k), array.get(k));
                }
            }
        } else {
            object = new JsonObject();
        }
        String key = path.get(i);
        JsonElement child = write(object.get(key), path, i + 1, value);
        if (child == null) {
            object.remove(key);
        } else {
            object.add(key, child);
        }
        return object.size() == 0 ? null : object;
    }

    /** Drops nulls and empty objects, as the database stores neither; null when nothing is left. */
    private static JsonElement prune(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                JsonElement child = prune(entry.getValue());
                if (child != null) {
                    checkKey(entry.getKey());
                    out.add(entry.getKey(), child);
                }
            }
            return out.size() == 0 ? null : out;
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            boolean any = false;
            for (JsonElement element : value.getAsJsonArray()) {
                JsonElement child = prune(element);
                out.add(child == null ? JsonNull.INSTANCE : child);
                any |= child != null;
            }
            return any ? out : null;
        }
        return value.deepCopy();
    }

    static JsonElement toTree(Object value) {
        if (value == null) {
            return null;
        }
        JsonElement tree = value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
        return prune(tree);
    }

    // ---------------------------------------------------------------- operations used by DatabaseReference

    void setValue(List<String> path, Object value) {
        JsonElement tree = toTree(value);
        List<Event> events = new ArrayList<>();
        synchronized (lock) {
            List<Registration> affected = new ArrayList<>();
            List<JsonElement> before = new ArrayList<>();
            for (Registration registration : registrations) {
                if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                    affected.add(registration);
                    JsonElement old = valueAt(root, registration.path);
                    before.add(old == null ? null : old.deepCopy());
                }
            }
            root = write(root, path, 0, tree == null ? null : tree.deepCopy());
            for (int k = 0; k < affected.size(); k++) {
                Registration registration = affected.get(k);
                JsonElement now = valueAt(root, registration.path);
                if (!Objects.equals(before.get(k), now)) {
                    events.add(new Event(registration, now == null ? null : now.deepCopy()));
                }
            }
        }
        for (Event event : events) {
            deliver(event);
        }
    }

    void addValueEventListener(List<String> path, ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        Registration registration = new Registration(path, listener);
        JsonElement now;
        synchronized (lock) {
            registrations.add(registration);
            now = valueAt(root, path);
            now = now == null ? null : now.deepCopy();
        }
        deliver(new Event(registration, now));
    }

    void removeEventListener(List<String> path, ValueEventListener listener) {
        synchronized (lock) {
            for (int k = registrations.size() - 1; k >= 0; k--) {
                Registration registration = registrations.get(k);
                if (registration.listener == listener && registration.path.equals(path)) {
                    registration.active = false;
                    registrations.remove(k);
                }
            }
        }
    }

    /** Posts the event to the main thread; a listener removed meanwhile does not get it. */
    private static void deliver(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (event.registration.active) {
                    event.registration.listener.onDataChange(
                            new DataSnapshot(keyOf(event.registration.path), event.value));
                }
            }
        });
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private static final class Event {
        final Registration registration;
        final JsonElement value;

        Event(Registration registration, JsonElement value) {
            this.registration = registration;
            this.value = value;
        }
    }
}
