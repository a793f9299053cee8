/*
 * Selected and unselected icon strings, each with a local variant, plus a title.
 */
package com.jalvivio.nhx.entity;

public class IconEntity {

    public String icon_unselect;
    public String icon_unselect_local;
    public String icon_select;
    public String icon_select_local;
    public String title;

}
