/*
 * Holds a tracking snapshot for one order: a delivery person id plus independent boolean flags for
 * restaurant and delivery steps, cancellation and time-outs. There is no constructor, so every
 * flag starts false and the id starts null until a setter fills them.
 */
package com.tallerex.customer.bean;

public class LiveTrackModel {

    /**
     * Package-private fields with snake_case names; the getters follow the JavaBean boolean
     * pattern of "is" plus the capitalized field name, which is why they read isIs_.
     */
    String delivery_boy_id;
    /**
     * The flags are not tied together: nothing here stops, for example, delivered and cancel from
     * both being true, or pickedup from being set while accepted is false, so code that reads
     * progress has to choose its own order of checks.
     */
    boolean is_delivery_boy_arrived_at_destination;
    boolean is_delivery_boy_accepted;
    boolean is_delivery_boy_arrived_at_restaurant;
    boolean is_delivery_boy_delivered;
    boolean is_delivery_boy_pickedup;
    boolean is_restaurant_accepted;
    boolean is_restaurant_food_ready;
    boolean is_restaurant_cancel;
    /**
     * The two time-out flags are separate from the cancel flag and from each other, one for the
     * restaurant side and one for the delivery side.
     */
    boolean is_restaurant_order_time_out;
    boolean is_delivery_boy_order_time_out;

    /**
     * Getters and setters only read or write their own field, with no validation and no effect on
     * any other flag.
     */
    public boolean isIs_restaurant_order_time_out() {
        return is_restaurant_order_time_out;
    }

    public void setIs_restaurant_order_time_out(boolean is_restaurant_order_time_out) {
        this.is_restaurant_order_time_out = is_restaurant_order_time_out;
    }

    public boolean isIs_delivery_boy_order_time_out() {
        return is_delivery_boy_order_time_out;
    }

    public void setIs_delivery_boy_order_time_out(boolean is_delivery_boy_order_time_out) {
        this.is_delivery_boy_order_time_out = is_delivery_boy_order_time_out;
    }

    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    public boolean isIs_delivery_boy_arrived_at_destination() {
        return is_delivery_boy_arrived_at_destination;
    }

    public void setIs_delivery_boy_arrived_at_destination(boolean is_delivery_boy_arrived_at_destination) {
        this.is_delivery_boy_arrived_at_destination = is_delivery_boy_arrived_at_destination;
    }

    public boolean isIs_delivery_boy_accepted() {
        return is_delivery_boy_accepted;
    }

    public void setIs_delivery_boy_accepted(boolean is_delivery_boy_accepted) {
        this.is_delivery_boy_accepted = is_delivery_boy_accepted;
    }

    public boolean isIs_delivery_boy_arrived_at_restaurant() {
        return is_delivery_boy_arrived_at_restaurant;
    }

    public void setIs_delivery_boy_arrived_at_restaurant(boolean is_delivery_boy_arrived_at_restaurant) {
        this.is_delivery_boy_arrived_at_restaurant = is_delivery_boy_arrived_at_restaurant;
    }

    public boolean isIs_delivery_boy_delivered() {
        return is_delivery_boy_delivered;
    }

    public void setIs_delivery_boy_delivered(boolean is_delivery_boy_delivered) {
        this.is_delivery_boy_delivered = is_delivery_boy_delivered;
    }

    public boolean isIs_delivery_boy_pickedup() {
        return is_delivery_boy_pickedup;
    }

    public void setIs_delivery_boy_pickedup(boolean is_delivery_boy_pickedup) {
        this.is_delivery_boy_pickedup = is_delivery_boy_pickedup;
    }

    public boolean isIs_restaurant_accepted() {
        return is_restaurant_accepted;
    }

    public void setIs_restaurant_accepted(boolean is_restaurant_accepted) {
        this.is_restaurant_accepted = is_restaurant_accepted;
    }

    public boolean isIs_restaurant_food_ready() {
        return is_restaurant_food_ready;
    }

    public void setIs_restaurant_food_ready(boolean is_restaurant_food_ready) {
        this.is_restaurant_food_ready = is_restaurant_food_ready;
    }

    public boolean isIs_restaurant_cancel() {
        return is_restaurant_cancel;
    }

    public void setIs_restaurant_cancel(boolean is_restaurant_cancel) {
        this.is_restaurant_cancel = is_restaurant_cancel;
    }
}
