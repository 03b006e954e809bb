/*
 * Holds the cart_items array of a cart reply as CartItem objects, in JSON order; null when the key
 * is absent and empty for an empty array.
 */
package com.tallerex.customer.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_ListCartApiResponse {

    @SerializedName("cart_items")
    @Expose
    private List<CartItem> cartItems;

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }
}
