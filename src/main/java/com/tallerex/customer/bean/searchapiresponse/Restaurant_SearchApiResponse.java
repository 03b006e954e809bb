package com.tallerex.customer.bean.searchapiresponse;

import com.tallerex.customer.bean.favouriterestaurantapiresponse.Payload_FavouriteRestaurantResponse;

// A store found by consumer/search: SearchFragment lists it as the other store lists do.
public class Restaurant_SearchApiResponse extends Payload_FavouriteRestaurantResponse {
}
