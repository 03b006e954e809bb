/*
 * Models one cart line as Gson reads it from a cart list response: ids for the cart entry, item
 * and restaurant, the name, cover photo, note, ingredients text, quantity, three price figures and
 * the chosen option categories. All fields are private and are read through getters and setters,
 * some named in camelCase and some keeping the snake_case field names. The option categories reuse
 * ItemOptionItemDetail from the item detail response, so the same option shape carries from item
 * detail into the cart.
 */
package com.tallerex.customer.bean.listcartapiresponse;

import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartItem {


    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    /**
     * price, total_price and item_price arrive as separate keys, and nothing here derives one from
     * another, so each holds whatever the server sent.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Boxed Integer that is null when the key is absent, so arithmetic on it needs a null check
     * first.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    /**
     * Null when the key is absent, because Gson leaves the initializer's null in place and does
     * not create an empty list.
     */
    @SerializedName("cart_item_options")
    @Expose
    private List<ItemOptionItemDetail> cartItemOptions = null;
    @SerializedName("item_note")
    @Expose
    private String itemNote;
    @SerializedName("item_ingredients")
    @Expose
    private String itemIngredients;

    /**
     * The field name equals its JSON key, and its getter and setter keep the underscore form.
     */
    @SerializedName("item_price")
    @Expose
    private Double item_price;

    @SerializedName("restaurant_id")
    @Expose
    private String restaurant_id;


    @SerializedName("item_cover_photo")
    @Expose
    private String item_cover_photo;


    public Double getItem_price() {
        return item_price;
    }

    public void setItem_price(Double item_price) {
        this.item_price = item_price;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }


    public String getItem_cover_photo() {
        return item_cover_photo;
    }

    public void setItem_cover_photo(String item_cover_photo) {
        this.item_cover_photo = item_cover_photo;
    }




    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public List<ItemOptionItemDetail> getCartItemOptions() {
        return cartItemOptions;
    }

    public void setCartItemOptions(List<ItemOptionItemDetail> cartItemOptions) {
        this.cartItemOptions = cartItemOptions;
    }

    public String getItemNote() {
        return itemNote;
    }

    public void setItemNote(String itemNote) {
        this.itemNote = itemNote;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemIngredients() {
        return itemIngredients;
    }

    public void setItemIngredients(String itemIngredients) {
        this.itemIngredients = itemIngredients;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
