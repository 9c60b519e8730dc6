/*
 * One reply as bare public fields: its circle, the author's uid, name and avatar, and the
 * replied-to target's id, name and avatar.
 */
package com.alrizo.easyedu.dto.contacts;

import java.io.Serializable;

public class ReplyListEntity  implements Serializable{
    public long id;
    public String content;
    public long circleId;
    public long targetId;
    public long uid;
    public String name;
    public long createDate;
    public String avatar;
    public String targetAvatar;
    public String targetName;
}
