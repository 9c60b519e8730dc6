/*
 * Holds one circle post as plain data: its text, images, link, location, counts, the poster's
 * UserInfo and a list of ReplyListEntity replies. It has only getters and setters and no other
 * logic. Because it is Serializable, it can be put in a Bundle or persisted, but only if the
 * UserInfo it holds is serializable too.
 */
package com.alrizo.easyedu.dto.contacts;

import com.alrizo.easyedu.dto.UserInfo;

import java.io.Serializable;
import java.util.List;

public class CircleDetail implements Serializable{
    private int id;
    private List<String> imageList;
    /**
     * Records whether the current user has praised the post. It is read and written only through
     * isPraise and setPraise.
     */
    private boolean isPraise;
    private String link;
    private double locLat;
    private double locLng;
    private String address;// 位置
    private int permisionType;// 发表人权限
    private int replyCount;// 回复数
    private int favCount;
    /**
     * Favourite state. It is written only by setCollection and read by both isCollection and
     * isIsFav, so those two getters always agree.
     */
    private boolean isFav;
    private String content;// 内容
    private long createTime;// 发布时间
    private UserInfo userInfo;
    /**
     * Replies shown under the post. The field stays null until setReplyList is called, so readers
     * must expect null.
     */
    private List<ReplyListEntity> replyList;

    public boolean isCollection() {
        return isFav;
    }

    public void setCollection(boolean collection) {
        this.isFav = collection;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Returns the very same list object as getImageList, not a copy, so a change made through
     * either reference is seen by both.
     */
    public List<String> getImageRawList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {

        this.imageList = imageList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocLat(double locLat) {
        this.locLat = locLat;
    }

    public void setLocLng(double locLng) {
        this.locLng = locLng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPermisionType(int permisionType) {
        this.permisionType = permisionType;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    public void setReplyList(List<ReplyListEntity> replyList) {
        this.replyList = replyList;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public double getLocLat() {
        return locLat;
    }

    public double getLocLng() {
        return locLng;
    }

    public String getAddress() {
        return address;
    }

    public int getPermisionType() {
        return permisionType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getFavCount() {
        return favCount;
    }

    /**
     * A second getter over isFav that returns the same value as isCollection.
     */
    public boolean isIsFav() {
        return isFav;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


    public List<ReplyListEntity> getReplyList() {
        return replyList;
    }



}
