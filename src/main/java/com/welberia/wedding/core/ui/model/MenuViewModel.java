/*
 * Holds the data for one menu row: id, title, icon resource, optional subtitle and URL, sort
 * order, selected and enabled flags, and a badge count. Each constructor sets only its own
 * arguments, so the rest keep their defaults: empty title and subtitle, sort order 0, flags false,
 * badge 0, a null URL unless one is given, and menuId 0 for the constructor that takes no id.
 */
package com.welberia.wedding.core.ui.model;

public class MenuViewModel {

    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;

    public String title = "";
    public int sortOrder = 0;
    public int menuId;
    public int iconRes;
    public String url;
    public String subtitle = "";
    public boolean selected = false;
    public boolean enabled = false;
    public int badgeCount = 0;

    public MenuViewModel(int id, String title, int iconRes, int sortOrder) {
        this.menuId = id;
        this.title = title;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
    }

    public MenuViewModel(int id, String title, int iconRes) {
        this.menuId = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public MenuViewModel(int id, String title, String subtitle) {
        this(id, title, subtitle, null);
    }

    public MenuViewModel(int id, String title, String subtitle, String url) {
        this.menuId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    public MenuViewModel(String title, int iconRes, String url) {
        this.title = title;
        this.iconRes = iconRes;
        this.url = url;
    }

}
