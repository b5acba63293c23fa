package com.norvedex.navigation.streetview.gpsdirection.free.data.model;

import android.support.annotation.DrawableRes;

/**
 * One grid entry: its action id (a Constants value), its icon and its label.
 */
public class ListItems {
    private int menuId;
    @DrawableRes
    private int menuIcon;
    private String menuName;

    public ListItems(int menuId, @DrawableRes int menuIcon, String menuName) {
        this.menuId = menuId;
        this.menuIcon = menuIcon;
        this.menuName = menuName;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }
}
