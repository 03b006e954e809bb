package com.tallerex.customer.bean.searchapiresponse;

// No caller reads a restaurant search hit; the app shows restaurants from other lists.
public class Restaurant_SearchApiResponse {
}
