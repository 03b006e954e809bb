/*
 * Pairs a category name with a click flag; both are set in the constructor and changed only
 * through their setters, with no link between one instance's flag and another's.
 */
package com.tallerex.customer.bean;

public class ItemCategoryModel {
    String CategoryName;
    boolean isClicked;

    public ItemCategoryModel(String categoryName, boolean isClicked) {
        CategoryName = categoryName;
        this.isClicked = isClicked;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
