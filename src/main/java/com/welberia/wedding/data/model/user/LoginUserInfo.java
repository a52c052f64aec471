/*
 * Wraps the response's single user object in one User field.
 */
package com.welberia.wedding.data.model.user;

/**
 * 当前登录用户的信息 (user/me.json)
 */
public class LoginUserInfo {
    public User user;
}
