/*
 * Retrofit interface for shared lookups: an upload token, subjects, signer names, a version check
 * and feedback submission.
 */
package com.alrizo.easyedu.api;

import com.library.http.JsonResult;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.NameDto;
import com.alrizo.easyedu.dto.VesionDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    /**
     * Passes sessionId explicitly as a form field and receives the token as a bare String payload.
     */
    @FormUrlEncoded
    @POST("user/qiniuToken.json")
    Call<JsonResult<String>> getToken(@Field("sessionId") String sessionId);

    // 获取科目
    @POST("homeWork/getSubject.json")
    Call<JsonResult<List<NameDto>>> listSubject();

    // 获取签发人
    @FormUrlEncoded
    @POST("user/inscribePeople/listByType.json")
    Call<JsonResult<List<String>>> listEndName(@Field("type")Integer type);

    /**
     * Both arguments are boxed Integer, so a null drops that field from the request. versionCode
     * goes out under the field name version.
     */
    @FormUrlEncoded
    @POST("user/checkVersion.json")
    Call<JsonResult<VesionDto>> checkUpdate(@Field("version")Integer versionCode,@Field("deviceType")Integer deviceType);

    /**
     * Sends one content field; the EmptyDto payload carries only the outcome.
     */
    @FormUrlEncoded
    @POST("user/addFeedback.json")
    Call<JsonResult<EmptyDto>> feedBack(@Field("content")String content);


}
