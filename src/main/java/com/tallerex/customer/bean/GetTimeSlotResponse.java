/*
 * Holds a response made of an error, a status and a list of time-slot entries, each with its start
 * and end values kept as strings.
 */
package com.tallerex.customer.bean;

import java.util.List;

public class GetTimeSlotResponse {

    public Object error;
    public List<Payload> payload;
    public String status;
    public class Payload {
        public String start_date_time;
        public String end_date_time;
        public String slot;
        public String start_time_24hr;
        public String end_time_24hr;
    }
}
