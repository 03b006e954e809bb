// Stand-in for the unavailable SwipeRevealLayout library (com.chauthai:swipe-reveal-layout): keeps the open or closed state of recycled swipe rows by item id.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An adapter calls bind for every row it binds: the row then shows the state last seen for that
 * id, whatever row held it before. With openOnlyOne, opening a row closes every other open row.
 */
public class ViewBinderHelper {

    private static final String KEY_OPEN_IDS = "com.chauthai.swipereveallayout.ViewBinderHelper.OPEN_IDS";

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne = false;

    public void bind(SwipeRevealLayout layout, final String id) {
        // A recycled row stops standing for the id it was bound to before.
        Iterator<Map.Entry<String, SwipeRevealLayout>> it = layouts.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == layout) {
                it.remove();
            }
        }
        layouts.put(id, layout);
        layout.setOnStateChangeListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setOnStateChangeListener(new SwipeRevealLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean opened) {
                if (opened) {
                    openIds.add(id);
                    if (openOnlyOne) {
                        closeOthers(id);
                    }
                } else {
                    openIds.remove(id);
                }
            }
        });
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(KEY_OPEN_IDS, new ArrayList<>(openIds));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState != null && inState.containsKey(KEY_OPEN_IDS)) {
            openIds.clear();
            openIds.addAll(inState.getStringArrayList(KEY_OPEN_IDS));
        }
    }

    private void closeOthers(String keepId) {
        for (String other : new ArrayList<>(openIds)) {
            if (!other.equals(keepId)) {
                openIds.remove(other);
                SwipeRevealLayout layout = layouts.get(other);
                if (layout != null) {
                    layout.close(true);
                }
            }
        }
    }
}
