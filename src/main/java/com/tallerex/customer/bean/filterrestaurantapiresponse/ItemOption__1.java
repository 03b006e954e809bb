package com.tallerex.customer.bean.filterrestaurantapiresponse;

// Only used as the element type of ItemOption.itemOptionList; no member is read.
public class ItemOption__1 {
}
