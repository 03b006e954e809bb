package com.tallerex.customer.bean.PLACEORDERMODEL;

// Only used as the element type of MyBasketFrag.placebasketItemList; no member is read.
public class OrderDetail_PlaceOrderModel {
}
