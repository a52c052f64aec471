/*
 * Request body for phone and password sign-in; the device id, timestamp and sign are stored
 * exactly as given.
 */
package com.welberia.wedding.data.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 手机号密码登录的请求体
 */
public class PhoneLoginData {
    public String phone;
    public String password;
    /**
     * Gson writes this field under the key "deviceid" rather than the Java name.
     */
    @SerializedName("deviceid")
    public String deviceId;
    public long timestamp;
    public String sign;

    public PhoneLoginData(String phone, String password, String deviceId, long timestamp, String sign) {
        this.phone = phone;
        this.password = password;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
