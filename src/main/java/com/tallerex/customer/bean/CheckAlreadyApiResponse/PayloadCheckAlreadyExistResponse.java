/*
 * Holds the decoded reply of a check on whether an item already exists. Gson maps each JSON key
 * named in @SerializedName onto a private field, which the getters and setters read and write.
 * Boxed types keep absent keys as null rather than 0 or false.
 */
package com.tallerex.customer.bean.CheckAlreadyApiResponse;

import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadCheckAlreadyExistResponse {

    @SerializedName("qty")
    @Expose
    private Integer QTY;

    @Expose
    @SerializedName("item_options")
    private List<ItemOptionItemDetail> itemOptions = null;


    @SerializedName("cart_id")
    @Expose
    private String cartID;

    @Expose
    @SerializedName("exists")
    private Boolean exists;

    public Integer getQTY() {
        return QTY;
    }

    public void setQTY(Integer QTY) {
        this.QTY = QTY;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOptionItemDetail> itemOptions) {
        this.itemOptions = itemOptions;
    }


    /**
     * A Boolean is returned, so a condition like if (getExists()) fails on a null value.
     */
    public Boolean getExists() {
        return exists;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }
}
