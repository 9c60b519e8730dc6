/*
 * Serializable public-field record of one user's id, name and avatar.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

public class FavUser implements Serializable {
    public long uid;
    public String name;
    public String avatar;
}
