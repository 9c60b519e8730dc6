/*
 * Plain row holder for pop-up lists; callers fill in and read its public fields directly.
 */
package com.library.dto;

/**
 * One row of a pop-up list: key is passed back on a click, value is the label.
 */
public class MapModel {
    public String key;
    public String value;
    /**
     * Drawable id, 0 for none.
     */
    public int icon;
    public boolean hasSelected;
}
