/*
 * Pairs a category name with the list of AdditionalItemModel entries under it; the constructor and
 * setter keep the caller's own list object, so edits made through either reference show in both.
 */
package com.tallerex.customer.bean;

import java.util.List;

public class AdditionalItemMainModel {
    String CategoryName;
    List<AdditionalItemModel> list;

    public AdditionalItemMainModel(String categoryName, List<AdditionalItemModel> list) {
        CategoryName = categoryName;
        this.list = list;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public List<AdditionalItemModel> getList() {
        return list;
    }

    public void setList(List<AdditionalItemModel> list) {
        this.list = list;
    }
}
