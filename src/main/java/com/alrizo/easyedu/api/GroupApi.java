/*
 * Declares the Retrofit endpoints for group chats: group details, creating groups, membership,
 * mute and shield settings, themes and pinned group messages. Every method posts a form-encoded
 * body and returns a Call that wraps a JsonResult, and no request is sent until the caller
 * executes or enqueues it. The paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.alrizo.easyedu.api;

import com.library.dto.ThemeDto;
import com.library.http.JsonResult;
import com.alrizo.easyedu.dto.ChatStatusDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.dto.GroupTopMsgDto;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GroupApi {
    /**
     * This uses the same path and field as IndexApi.groupDetail, and both return GroupDetailDto.
     */
    @POST("user/userGroupChat/detail.json")
    @FormUrlEncoded
    Call<JsonResult<GroupDetailDto>> groupDetail(@Field("id") String id);

    /**
     * The single loginNo argument goes out under the plural field name loginNos. Banner is the
     * value that AppApplication later reads back with getBanner() as the group's display name.
     */
    @POST("user/userGroupChat/saveGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> addGroup(@Field("loginNos") String loginNo, @Field("banner") String banner);

    /**
     * The first argument goes out as gcId and the second as themeId.
     */
    @POST("user/userGroupChat/quitGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> quitGroup(@Field("gcId") String gcId, @Field("themeId") String themeId);

    /**
     * The gcId argument goes out as field id. The reply carries a String payload, while
     * saveGroupWithStu gets only EmptyDto.
     */
    @POST("user/userGroupChat/addUserWithStu.json")
    @FormUrlEncoded
    Call<JsonResult<String>> addGroupWithStu(@Field("id") String gcId, @Field("users") String users);


    /**
     * Both the user id and the group id go in the same request.
     */
    @POST("user/groupChatSetting/getGroupSetting.json")
    @FormUrlEncoded
    Call<JsonResult<ChatStatusDto>> getChatStatus(@Field("uid") String uid, @Field("id") String id);


    @POST("user/userGroupChat/saveGroupWithStu.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> saveGroupWithStu(@Field("users") String users, @Field("banner") String banner);

    @POST("user/userGroupChat/addUser.json")
    @FormUrlEncoded
    Call<JsonResult<String>> addUser(@Field("id") String gcId, @Field("loginNos") String loginNos);


    @POST("user/userGroupChat/updateGroup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> updateName(@Field("id") String gcId, @Field("banner") String banner);


    /**
     * The int type is written into the form body as decimal text. Its meaning is not defined on
     * the client side.
     */
    @POST("user/groupChatSetting/updateGroupSetting.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> updateGroupSetting(@Field("id") String id, @Field("type") int type);

    /**
     * This pairs with cancelSheild, which takes the same two fields and differs only in its path.
     */
    @POST("user/groupChatSetting/addSheild.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> addSheild(@Field("id") String id, @Field("sheildLoginNo") String sheildLoginNo);

    @POST("user/groupChatSetting/cancelSheild.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> cancelSheild(@Field("id") String id, @Field("sheildLoginNo") String sheildLoginNo);

    /**
     * This pairs with silense, which takes the same id and shutupLoginNo fields on the shutup
     * path.
     */
    @POST("user/userGroupChat/cancelShutup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> cancelSilense(@Field("id") String id, @Field("shutupLoginNo") String shutupLoginNo);


    @POST("user/userGroupChat/shutup.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> silense(@Field("id") String id, @Field("shutupLoginNo") String shutupLoginNo);

    @POST("user/userGroupChatTheme/themList.json")
    @FormUrlEncoded
    Call<JsonResult<ArrayList<ThemeDto>>> listTheme(@Field("id") String id);


    /**
     * The long uid goes out as outUid.
     */
    @POST("user/userGroupChat/kickOutUser.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> removeUser(@Field("id") String id, @Field("outUid") long uid);

    /**
     * The group id goes out as gcId, and the reply returns the created ThemeDto.
     */
    @POST("user/userGroupChatTheme/saveTheme.json")
    @FormUrlEncoded
    Call<JsonResult<ThemeDto>> addTheme(@Field("gcId") String GCId, @Field("name") String name);


    /**
     * The group id goes out here as groupId, not as id or gcId.
     */
    @POST("grouptop/findNews.json")
    @FormUrlEncoded
    Call<JsonResult<GroupTopMsgDto>> groupTopMsg(@Field("groupId") String GCId);

    /**
     * All three values are sent as strings.
     */
    @POST("grouptop/add.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> groupTopAdd(@Field("hid") String hid, @Field("content") String content,
                                           @Field("time") String time);



    /**
     * The theme id is sent under field id, while quitGroup sends a theme under themeId.
     */
    @POST("user/userGroupChatTheme/deleteTheme.json")
    @FormUrlEncoded
    Call<JsonResult<EmptyDto>> removeTheme(@Field("id") long themeId);

}
