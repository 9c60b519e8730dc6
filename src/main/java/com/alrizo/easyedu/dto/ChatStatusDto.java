/*
 * Wraps one boolean flag behind a getter and setter; it reads false until setSheildUids(true) is
 * called.
 */
package com.alrizo.easyedu.dto;

public class ChatStatusDto {
    private boolean sheildUids;

    public boolean isSheildUids() {
        return sheildUids;
    }

    public void setSheildUids(boolean sheildUids) {
        this.sheildUids = sheildUids;
    }
}
