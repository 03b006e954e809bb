/*
 * Holds a user's device id and status as Strings, with the public no-argument constructor and
 * getters/setters that Firebase's object mapping needs to read and write the node.
 */
package com.tallerex.customer.bean;

// Firebase realtime-db node userdata/<USERID>: keys "user_deviceID" and "status".
public class UserModel {
    private String user_deviceID;
    private String status;

    /**
     * Firebase builds the object through this constructor before setting the fields.
     */
    public UserModel() {
    }

    /**
     * Takes the device id first, then the status.
     */
    public UserModel(String user_deviceID, String status) {
        this.user_deviceID = user_deviceID;
        this.status = status;
    }

    public String getUser_deviceID() {
        return user_deviceID;
    }

    public void setUser_deviceID(String user_deviceID) {
        this.user_deviceID = user_deviceID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
