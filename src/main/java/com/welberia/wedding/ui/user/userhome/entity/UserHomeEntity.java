/*
 * Base type for user home rows; each subclass reports one of these type constants.
 */
package com.welberia.wedding.ui.user.userhome.entity;

public abstract class UserHomeEntity {

    public static final int TYPE_WORKS = 1;
    public static final int TYPE_ARTICLES = 2;

    public abstract int getItemType();

}
