/*
 * Filled through its setters after the empty constructor; data holds the platform's user fields as
 * string pairs.
 */
package com.welberia.wedding.data.model.auth;

import java.util.Map;

/**
 * 第三方登录的请求体: 平台的用户 id 和平台返回的用户信息
 */
public class OAuthLoginData {
    public String uid;
    public Map<String, String> data;

    public OAuthLoginData() {
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
