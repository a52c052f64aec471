/*
 * Carries the phone, the new password and the verification code together as one request body.
 */
package com.welberia.wedding.data.model.auth;

/**
 * 找回密码的请求体
 */
public class FindPasswordData {
    public String phone;
    public String password;
    public String code;

    public FindPasswordData(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }
}
