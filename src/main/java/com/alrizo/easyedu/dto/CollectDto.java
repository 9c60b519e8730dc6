/*
 * Public-field record holding a target's type and id, content, media ids, sender data, likers and
 * comments.
 */
package com.alrizo.easyedu.dto;

import com.alrizo.easyedu.dto.contacts.ReplyListEntity;

import java.util.List;

public class CollectDto {

    public String name;
    public long id;
    public long createDate;
    public long updateDate;
    public int targetType;
    public int targetId;
    public String content;
    public String storageIds;
    public String storageIdx;
    public String inscribePeople;
    public int classId;
    public String circleBgp;
    public String avatar;
    public long sendTime;
    public int uid;
    public int type;
    public List<FavUser> favedUsers;
    public List<ReplyListEntity> comments;

    /**
     * A plain boolean that starts false; no code in this class sets it.
     */
    public boolean check;
}
