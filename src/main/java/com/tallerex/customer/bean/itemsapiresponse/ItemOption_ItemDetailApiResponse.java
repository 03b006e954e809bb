package com.tallerex.customer.bean.itemsapiresponse;

// Only named in TypeToken<ArrayList<ItemOption_ItemDetailApiResponse>> expressions in MyBasketFrag; no member is read.
public class ItemOption_ItemDetailApiResponse {
}
