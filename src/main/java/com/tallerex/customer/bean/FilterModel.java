/*
 * Holds one filter's title, its selected flag and two lists, one of tag strings and one of Boolean
 * values.
 */
package com.tallerex.customer.bean;

import java.util.List;

public class FilterModel {
    String mTitle;
    boolean isClicked;
    List<String> taglist;
    List<Boolean> taglistBoolean;

    /**
     * Both lists are kept by reference, not copied, and nothing checks that they have the same
     * length or that index i of one matches index i of the other.
     */
    public FilterModel(String mTitle, boolean isClicked, List<String> taglist, List<Boolean> taglistBoolean) {
        this.mTitle = mTitle;
        this.isClicked = isClicked;
        this.taglist = taglist;
        this.taglistBoolean = taglistBoolean;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public List<String> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    public List<Boolean> getTaglistBoolean() {
        return taglistBoolean;
    }

    public void setTaglistBoolean(List<Boolean> taglistBoolean) {
        this.taglistBoolean = taglistBoolean;
    }
}
