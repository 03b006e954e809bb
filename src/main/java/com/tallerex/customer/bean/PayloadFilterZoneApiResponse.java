/*
 * One zone entry with status, id and name. Only the name can be read back, through getZone_name or
 * toString, while status and zone_id are set only by Gson or the three-argument constructor.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFilterZoneApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Has no getter, so code outside this class cannot read the id back.
     */
    @SerializedName("zone_id")
    @Expose
    private String zone_id;
    @SerializedName("zone_name")
    @Expose
    private String zone_name;

    /**
     * Gson fills the fields through this constructor; all three start null.
     */
    public PayloadFilterZoneApiResponse() {
    }

    /**
     * Takes status, id and name in that order, all as Strings.
     */
    public PayloadFilterZoneApiResponse(String status, String zone_id, String zone_name) {
        this.status = status;
        this.zone_id = zone_id;
        this.zone_name = zone_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    // The zone spinners (ArrayAdapter) show each entry through toString().
    @Override
    public String toString() {
        // Returns the name as is, so an entry without a name gives null rather than text.
        return zone_name;
    }
}
