/*
 * Declares the Retrofit endpoints for the account, profile, contact card, friend, collection and
 * advert requests. Most methods are form-encoded POSTs with @Field parameters. The outLogin,
 * contactList and getAdvace methods take no fields and leave out @FormUrlEncoded, because Retrofit
 * rejects a form-encoded method that has no field. Each method returns an unexecuted Call wrapping
 * JsonResult.
 */
package com.alrizo.easyedu.api;

import com.library.http.JsonResult;
import com.alrizo.easyedu.dto.AdvaceDto;
import com.alrizo.easyedu.dto.ChildDto;
import com.alrizo.easyedu.dto.ClassDto;
import com.alrizo.easyedu.dto.CollectDto;
import com.alrizo.easyedu.dto.ContactListDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.PersonalCardDto;
import com.alrizo.easyedu.dto.UserCenter;
import com.alrizo.easyedu.dto.UserDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    /**
     * The reply payload is a String. This method sends loginNo under the same field name that
     * forgetPass uses.
     */
    @FormUrlEncoded
    @POST("user/getCaptcha.json")
    Call<JsonResult<String>> getCapton(@Field("loginNo") String loginNo);

    @FormUrlEncoded
    @POST("user/captcha/passWord.json")
    Call<JsonResult<EmptyDto>> forgetPass(@Field("loginNo") String loginNo, @Field("captcha") String captcha, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/setPassWord.json")
    Call<JsonResult<EmptyDto>> updatePass(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * The student id is an int and is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("parent/selectChild.json")
    Call<JsonResult<ClassDto>> selectChild(@Field("stuId") int stuId);

    /**
     * The session id is passed here as an explicit form field, not taken from any stored state.
     */
    @FormUrlEncoded
    @POST("parent/selectChildList.json")
    Call<JsonResult<List<ChildDto>>> childrens(@Field("sessionId") String sessionId);

    /**
     * This method and getTeatchInfo both return UserCenter, differing only in their paths.
     */
    @FormUrlEncoded
    @POST("parent/getParentInfo.json")
    Call<JsonResult<UserCenter>> getParentInfo(@Field("sessionId")String sessionId);

    @FormUrlEncoded
    @POST("teacher/getTeacherInfo.json")
    Call<JsonResult<UserCenter>> getTeatchInfo(@Field("sessionId")String sessionId);

    @FormUrlEncoded
    @POST("teacher/updateIntrodue.json")
    Call<JsonResult<EmptyDto>> updateRemark(@Field("introduce")String introduce);

    /**
     * This overloads the updateUserRemark declared further down. Java tells the two apart by their
     * parameters, a single String here and a long plus a String there.
     */
    @FormUrlEncoded
    @POST("user/updateIntrodueParent.json")
    Call<JsonResult<EmptyDto>> updateUserRemark(@Field("introduce")String introduce);

    @FormUrlEncoded
    @POST("user/updateName.json")
    Call<JsonResult<UserDetail>> updateName(@Field("name")String name);

    @FormUrlEncoded
    @POST("user/updateMobile.json")
    Call<JsonResult<EmptyDto>> updatePhone(@Field("mobile")String phone);

    @FormUrlEncoded
    @POST("user/updateAvatar.json")
    Call<JsonResult<String>> updateAvatar(@Field("avatar")String avatar);

    @POST("user/logout.json")
    Call<JsonResult<EmptyDto>> outLogin();

    /**
     * The three personal-card lookups all return a list. This one and parpersonalCard key on
     * targetUid, and personalCardByHx keys on loginNo.
     */
    @FormUrlEncoded
    @POST("user/contactList/personalCard.json")
    Call<JsonResult<List<PersonalCardDto>>> personalCard(@Field("targetUid")String targetUid);

    @FormUrlEncoded
    @POST("user/contactList/parpersonalCard.json")
    Call<JsonResult<List<PersonalCardDto>>> parpersonalCard(@Field("targetUid")String targetUid);

    @FormUrlEncoded
    @POST("user/contactList/personalLoginNo.json")
    Call<JsonResult<List<PersonalCardDto>>> personalCardByHx(@Field("loginNo")String loginNo);

    @FormUrlEncoded
    @POST("releation/removeFriends.json")
    Call<JsonResult<EmptyDto>> removeFriends(@Field("destUid")String destUid);

    @FormUrlEncoded
    @POST("user/contactList/updateUserRemark.json")
    Call<JsonResult<EmptyDto>> updateUserRemark(@Field("targetUid")long targetUid,@Field("remark")String remark);

    @FormUrlEncoded
    @POST("releation/addFriendHid.json")
    Call<JsonResult<EmptyDto>> addFriendHid(@Field("destHid")String hxId);


    /**
     * Both values are ints. The Ids field name of deleteCollection starts with a capital letter,
     * and it takes one string.
     */
    @FormUrlEncoded
    @POST("collection/addCollection.json")
    Call<JsonResult<EmptyDto>> addCollect(@Field("targetId")int targetId, @Field("targetType")int targetType);

    @FormUrlEncoded
    @POST("collection/deleteCollection.json")
    Call<JsonResult<EmptyDto>> deleteCollection(@Field("Ids")String Ids);

    @FormUrlEncoded
    @POST("collection/myCollection.json")
    Call<JsonResult<List<CollectDto>>> listCollect(@Field("pageNumber")Integer pageNumber, @Field("targetType")Integer targetType,@Field("pageSize")int pageSize);

    /**
     * This endpoint takes no parameters, so no body fields are sent.
     */
    @POST("user/contactList/list.json")
    Call<JsonResult<ContactListDto>> contactList();

    @POST("user/getAdList.json")
    Call<JsonResult<AdvaceDto>> getAdvace();
}
