/*
 * Retrofit interface for class feed endpoints: listing classes, fetching posts by class, user or
 * teacher, commenting, liking, posting, deleting, changing the feed background and adding a
 * collection. listClasses sends no fields, so it is the only method without form encoding. The
 * boxed Long arguments, such as createDate and targetId, are left out of the request when null.
 */
package com.alrizo.easyedu.api;

import com.library.http.JsonResult;
import com.alrizo.easyedu.dto.CircleDto;
import com.alrizo.easyedu.dto.ClassDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.FriendsConDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.dto.contacts.ReplyListEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * cancelParse and parse post the identical circleId field to the same user/fav/saveFav.json path.
 * Only their declared payload types differ, EmptyDto and UserInfo, so the request alone does not
 * distinguish them.
 */
public interface CircleApi {

    // 列出班级
    @POST("user/class/classList.json")
    Call<JsonResult<List<ClassDto>>> listClasses();

    // 获取某个班级的动态
    @FormUrlEncoded
    @POST("user/circle/classCircleList.json")
    Call<JsonResult<FriendsConDto>> classCircle(@Field("createDate") Long createDate, @Field("classId") Long classId);

    // 获取某个用户发布的动态
    @FormUrlEncoded
    @POST("user/circle/personalCircle.json")
    Call<JsonResult<List<CircleDto>>> personalCircle(@Field("uid") long fromId, @Field("createDate") Long createDate);

    // 获取老师动态时间轴
    @FormUrlEncoded
    @POST("user/circle/mngCircleList.json")
    Call<JsonResult<List<CircleDto>>> teacherCircle(@Field("createDate") Long createDate);

    // 获取单个动态
    @FormUrlEncoded
    @POST("user/circle/detail.json")
    Call<JsonResult<CircleDto>> detail(@Field("id") Long circleId);

    // 发表评论或回复
    @FormUrlEncoded
    @POST("user/comment/saveComment.json")
    Call<JsonResult<ReplyListEntity>> reply(@Field("type") int type, @Field("circleId") long circleId, @Field("content") String content, @Field("targetId") Long targetId);

    // 取消点赞
    @FormUrlEncoded
    @POST("user/fav/saveFav.json")
    Call<JsonResult<EmptyDto>> cancelParse(@Field("circleId") long circleId);

    // 执行点赞
    @FormUrlEncoded
    @POST("user/fav/saveFav.json")
    Call<JsonResult<UserInfo>> parse(@Field("circleId") long circleId);

    // 发布动态
    @FormUrlEncoded
    @POST("user/circle/saveCircle.json")
    Call<JsonResult<EmptyDto>> sendCircle(@Field("targetId") Long targetId, @Field("type") int type, @Field("storageIds") String storageIds, @Field("content") String content, @Field("circleType") int circleType);

    // 删除我的评论
    @FormUrlEncoded
    @POST("user/comment/deleteComment.json")
    Call<JsonResult<EmptyDto>> deleteReply(@Field("id") long replyId);

    // 删除我发的动态
    @FormUrlEncoded
    @POST("user/circle/deleteCircle.json")
    Call<JsonResult<EmptyDto>> delete(@Field("id") long circleId);

    /**
     * Posts one circleBgp string to user/updateCircleBgp.json and reads a String payload from
     * JsonResult.
     */
    @FormUrlEncoded
    @POST("user/updateCircleBgp.json")
    Call<JsonResult<String>> upCircle(@Field("circleBgp") String circleBgp);

    /**
     * Sends the same targetId and targetType fields to the same collection/addCollection.json path
     * as AuthApi.collect, so either interface can issue this request.
     */
    @FormUrlEncoded
    @POST("collection/addCollection.json")
    Call<JsonResult<EmptyDto>> addCollection(@Field("targetId") long targetId, @Field("targetType") int targetType);
}
