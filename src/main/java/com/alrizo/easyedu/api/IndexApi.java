/*
 * Holds the two lookups that AppApplication's contact cache uses to turn a key into a display name
 * and avatar: one finds a user by login number, the other finds a group by id.
 */
package com.alrizo.easyedu.api;

import com.library.http.JsonResult;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.dto.HInfoDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IndexApi {
    @POST("user/contactList/getUserByLoginNoWithGroup.json")
    @FormUrlEncoded
    Call<JsonResult<HInfoDto>> userInfo(@Field("loginNo") String loginNo);

    @POST("user/userGroupChat/detail.json")
    @FormUrlEncoded
    Call<JsonResult<GroupDetailDto>> groupDetail(@Field("id") String id);
}
