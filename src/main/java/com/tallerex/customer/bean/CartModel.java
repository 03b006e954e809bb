/*
 * Carries one cart line as plain fields: the owning user, the restaurant's id and name, and the
 * item's id, name, quantity, price, preparation time, images, serving and weight text,
 * description, ingredients, options and option price, all set at once through the full
 * constructor.
 */
package com.tallerex.customer.bean;

// One row of the local CartData table (DBHelper); every value but the id is stored as text.
public class CartModel {
    /**
     * The only numeric field; quantity and price are Strings, so any arithmetic on them needs
     * parsing first.
     */
    private int id;
    private String userId;
    private String restaurantId;
    private String restaurantName;
    private String itemId;
    private String itemName;
    private String itemQuantity;
    private String itemPrice;
    private String itemPrepTime;
    private String itemImage;
    private String itemCoverPhoto;
    private String itemServes;
    private String itemEstWeight;
    private String itemDescription;
    private String itemIngredients;
    /**
     * Kept as text beside itemOptionsPrice; nothing here checks that the two agree.
     */
    private String itemOptions;
    private String itemOptionsPrice;

    /**
     * Leaves id at 0 and every String null.
     */
    public CartModel() {
    }

    /**
     * Parameters follow the field declaration order; all but the first are Strings, so two of them
     * given in the wrong order still compile.
     */
    public CartModel(int id, String userId, String restaurantId, String restaurantName,
                     String itemId, String itemName, String itemQuantity, String itemPrice,
                     String itemPrepTime, String itemImage, String itemCoverPhoto, String itemServes,
                     String itemEstWeight, String itemDescription, String itemIngredients,
                     String itemOptions, String itemOptionsPrice) {
        this.id = id;
        this.userId = userId;
        this.restaurantId = restaurantId;
        this.restaurantName = restaurantName;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemQuantity = itemQuantity;
        this.itemPrice = itemPrice;
        this.itemPrepTime = itemPrepTime;
        this.itemImage = itemImage;
        this.itemCoverPhoto = itemCoverPhoto;
        this.itemServes = itemServes;
        this.itemEstWeight = itemEstWeight;
        this.itemDescription = itemDescription;
        this.itemIngredients = itemIngredients;
        this.itemOptions = itemOptions;
        this.itemOptionsPrice = itemOptionsPrice;
    }
}
