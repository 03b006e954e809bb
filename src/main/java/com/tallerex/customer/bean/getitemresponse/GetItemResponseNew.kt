/*
 * Models an item-listing JSON response as nested Gson-mapped data classes: a status and an error
 * sit beside a payload, the payload holds categories, each category holds items, and each item
 * holds option groups with priced option entries. Every property has a default, so on the JVM each
 * class gets a no-argument constructor, and any key missing from the JSON keeps its default.
 * Nothing here parses on its own; a Gson instance builds the whole tree from the outside in.
 */
package com.tallerex.customer.bean.getitemresponse

import com.google.gson.annotations.SerializedName

/**
 * error is typed Any, so Gson fills it with whatever JSON shape arrives (map, list, string,
 * number). When the key is absent it stays a bare Object that carries no data.
 */
data class GetItemResponseNew(
    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: Payload? = Payload(),
    @SerializedName("status")
    var status: String? = ""
) {
    /**
     * itemCategoryDetails is a non-null mutable ArrayList, so callers can add or remove categories
     * in place. If the key is missing it starts empty rather than null.
     */
    data class Payload(
        @SerializedName("itemCategoryDetails")
        var itemCategoryDetails: ArrayList<ItemCategoryDetail> = ArrayList()
    ) {
        data class ItemCategoryDetail(
            var isClicked: Boolean = false,
            @SerializedName("category_status")
            var categoryStatus: String? = "",
            @SerializedName("categoryTitle")
            var categoryTitle: String? = "",
            @SerializedName("item_category_id")
            var itemCategoryId: String? = "",
            @SerializedName("itemList")
            var itemList: ArrayList<Item> = ArrayList()
        ) {
            /**
             * Money fields are Double and counts are Int, and Gson rejects a fractional JSON
             * number for Int fields such as avgRating or cartQty. dietTypeId is a List of Any?, so
             * its entries come back as Gson's generic values. isClicked works here as it does on
             * ItemCategoryDetail.
             */
            data class Item(
                var isClicked: Boolean = false,
                @SerializedName("avg_rating")
                var avgRating: Int? = 0,
                @SerializedName("banner")
                var banner: List<String>? = emptyList(),
                @SerializedName("cart_price")
                var cartPrice: Double? = 0.0,
                @SerializedName("cart_qty")
                var cartQty: Int? = 0,
                @SerializedName("category_status")
                var categoryStatus: String? = "",
                @SerializedName("categoryTitle")
                var categoryTitle: String? = "",
                @SerializedName("cover_photo")
                var coverPhoto: String? = "",
                @SerializedName("created_at")
                var createdAt: String? = "",
                @SerializedName("cuisine_id")
                var cuisineId: String? = "",
                @SerializedName("description")
                var description: String? = "",
                @SerializedName("diet_type_id")
                var dietTypeId: List<Any?>? = emptyList(),
                @SerializedName("display_order")
                var displayOrder: Int? = 0,
                @SerializedName("est_weight")
                var estWeight: String? = "",
                @SerializedName("featured")
                var featured: String? = "",
                @SerializedName("image")
                var image: String? = "",
                @SerializedName("ingredients")
                var ingredients: String? = "",
                @SerializedName("item_category_id")
                var itemCategoryId: String? = "",
                @SerializedName("item_id")
                var itemId: String? = "",
                @SerializedName("item_options")
                var itemOptions: List<ItemOption>? = emptyList(),
                @SerializedName("nutrition")
                var nutrition: String? = "",
                @SerializedName("out_of_stock")
                var outOfStock: Boolean? = false,
                @SerializedName("preparation_time")
                var preparationTime: String? = "",
                @SerializedName("price")
                var price: Double? = 0.0,
                @SerializedName("restaurant_id")
                var restaurantId: String? = "",
                @SerializedName("sort_id")
                var sortId: Int? = 0,
                @SerializedName("status")
                var status: String? = "",
                @SerializedName("title")
                var title: String? = "",
                @SerializedName("total_order")
                var totalOrder: Int? = 0,
                @SerializedName("updated_at")
                var updatedAt: String? = "",
                @SerializedName("__v")
                var v: Int? = 0
            ) {
                // isMulti is a nullable Boolean, so a missing key gives false but an explicit JSON
                // null gives null. Readers must handle null separately from false.
                data class ItemOption(
                    @SerializedName("is_multi")
                    var isMulti: Boolean? = false,
                    @SerializedName("item_option_category_id")
                    var itemOptionCategoryId: String? = "",
                    @SerializedName("item_option_list")
                    var itemOptionList: List<ItemOption_2>? = emptyList(),
                    @SerializedName("status")
                    var status: String? = ""
                ) {
                    /**
                     * compairPrice, offer and weight are Int while price is Double, so a
                     * fractional value in any of those three keys fails parsing. The toString
                     * override leaves the generated equals, hashCode and copy as they are; only
                     * printing changes.
                     */
                    data class ItemOption_2(
                        @SerializedName("compair_price")
                        var compairPrice: Int? = 0,
                        @SerializedName("item_option_id")
                        var itemOptionId: String? = "",
                        @SerializedName("offer")
                        var offer: Int? = 0,
                        @SerializedName("price")
                        var price: Double? = 0.0,
                        @SerializedName("qty")
                        var qty: Int? = 0,
                        @SerializedName("status")
                        var status: String? = "",
                        @SerializedName("total_stock")
                        var totalStock: Int? = 0,
                        @SerializedName("unit")
                        var unit: String? = "",
                        @SerializedName("weight")
                        var weight: Int? = 0
                    ) {
                        // Printed under the ItemOption name
                        override fun toString(): String =
                            "ItemOption(compairPrice=$compairPrice, itemOptionId=$itemOptionId, offer=$offer, price=$price, qty=$qty, status=$status, totalStock=$totalStock, unit=$unit, weight=$weight)"
                    }
                }
            }
        }
    }
}
