/*
 * Gson fills authToken from either the "auth_token" key or the "authToken" key in the response.
 */
package com.welberia.wedding.data.model.auth;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.user.User;

/**
 * 登录或注册的结果: 用户和之后请求所带的 token
 */
public class LoginResult {
    public User user;
    @SerializedName(value = "auth_token", alternate = {"authToken"})
    public String authToken;
}
