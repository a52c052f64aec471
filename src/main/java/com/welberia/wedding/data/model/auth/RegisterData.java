/*
 * Request body for phone registration; it adds the verification code to the same device id,
 * timestamp and sign fields.
 */
package com.welberia.wedding.data.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 手机号注册的请求体
 */
public class RegisterData {
    public String phone;
    public String password;
    public String code;
    /**
     * Gson writes this field under the key "deviceid" rather than the Java name.
     */
    @SerializedName("deviceid")
    public String deviceId;
    public long timestamp;
    public String sign;

    public RegisterData(String phone, String password, String code, String deviceId, long timestamp, String sign) {
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
