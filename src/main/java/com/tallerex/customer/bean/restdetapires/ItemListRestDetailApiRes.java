/*
 * One menu item in the restaurant-detail reply: Gson fills its texts, its cover photo and its list
 * of ItemOptionRestDetailApiRes variants. The object also carries the index of the variant the
 * user picked, which Gson neither reads nor writes.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListRestDetailApiRes {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    @SerializedName("nutrition")
    @Expose
    private String nutrition;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;
    /**
     * Null when "item_options" is absent, so code indexing this list with selectedPosition must
     * check both for null and that the index is below its size.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionRestDetailApiRes> itemOptions;
    // UI state: the variant chosen in the spinner; never in JSON
    private transient int selectedPosition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public List<ItemOptionRestDetailApiRes> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOptionRestDetailApiRes> itemOptions) {
        this.itemOptions = itemOptions;
    }

    /**
     * Starts at 0, the first variant, for every freshly parsed item. It is only a valid index
     * while itemOptions is non-null and non-empty, and after a refresh that returns fewer variants
     * it can point past the end.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
