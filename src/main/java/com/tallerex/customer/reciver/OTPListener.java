/*
 * Callback contract through which received message text reaches implementers.
 */
package com.tallerex.customer.reciver;

public interface OTPListener {
    void otpReceived(String messageText);
}
