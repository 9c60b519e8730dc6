/*
 * Marks an image url as local or not; the no-argument constructor leaves url and ext null and
 * isLocal false.
 */
package com.alrizo.easyedu.dto;

public class ImageSelect {
    public boolean isLocal;
    public String url;
    public String ext;

    public ImageSelect() {

    }


    public ImageSelect(boolean isLocal, String url) {
        this.url = url;
        this.isLocal = isLocal;
    }
}
