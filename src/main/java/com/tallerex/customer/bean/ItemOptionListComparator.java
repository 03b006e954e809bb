/*
 * Sorts ItemListRestDetailApiRes objects by the price at the first option of their first option
 * group, returning -1, 0 or 1.
 */
package com.tallerex.customer.bean;

import com.tallerex.customer.bean.restdetapires.ItemListRestDetailApiRes;

import java.util.Comparator;

// Orders items ascending by the price of their first option.
public class ItemOptionListComparator implements Comparator<ItemListRestDetailApiRes> {
    @Override
    public int compare(ItemListRestDetailApiRes lhs, ItemListRestDetailApiRes rhs) {
        int result = 0;
        // An empty list on either side makes get(0) throw; equal prices match neither test and
        // give 0; for example, 4.25 against 17.94 gives -1.
        if (((lhs.getItemOptions().get(0).getItemOptionList().get(0)).getPrice() < (rhs.getItemOptions().get(0).getItemOptionList().get(0)).getPrice())) {
            result = -1;
        } else if (((lhs.getItemOptions().get(0).getItemOptionList().get(0)).getPrice() > (rhs.getItemOptions().get(0).getItemOptionList().get(0)).getPrice())) {
            result = 1;
        }

        return result;
    }

}
