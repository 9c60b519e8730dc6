/*
 * Public-field Serializable record of one post, with its likers as FavUser entries and its
 * comments as ReplyListEntity entries.
 */
package com.alrizo.easyedu.dto;

import com.alrizo.easyedu.dto.contacts.ReplyListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 同心圆 dto
 */

public class CircleDto implements Serializable {

    public long id;
    public String name;
    public String avatar;
    public long createDate;
    public long updateDate;
    public int type;
    public String content;
    public String storageIds;
    public List<FavUser> favedUsers;
    public List<ReplyListEntity> comments;
    public long orgId;

    public long uid;

    /**
     * Starts true for each new instance, unlike the other boolean, isParse, which starts false.
     */
    public boolean showDate = true;


    public boolean isParse;
}
