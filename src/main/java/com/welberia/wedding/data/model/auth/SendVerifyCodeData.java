/*
 * Request body asking for a verification code; the device id, timestamp and sign are stored
 * exactly as given.
 */
package com.welberia.wedding.data.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 发送短信验证码的请求体; type: 0 注册, 3 绑定手机, 4 找回密码
 */
public class SendVerifyCodeData {
    public String phone;
    public int type;
    /**
     * Gson writes this field under the key "deviceid" rather than the Java name.
     */
    @SerializedName("deviceid")
    public String deviceId;
    public long timestamp;
    public String sign;

    public SendVerifyCodeData(String phone, int type, String deviceId, long timestamp, String sign) {
        this.phone = phone;
        this.type = type;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
