/*
 * Runs once at process start to set up shared singletons. It records the static instance, prepares
 * file directories, the chat helper, HTTP and image loading, and builds the encrypted,
 * SQLite-backed Hawk store. It then restores the saved session, avatar and user type from Hawk
 * into static fields. Last, it installs a contact-cache Process that turns cache keys into
 * EaseUser names and avatars through IndexApi. Hawk is built before it is read, and the API is
 * created after Http.initHttp.
 */
package com.alrizo.easyedu.base;

import android.support.multidex.MultiDexApplication;

import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.im.cache.ContactsCacheUtils;
import com.library.im.cache.Process;
import com.library.im.controller.HxHelper;
import com.library.im.domain.EaseUser;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.UnreadUtil;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.alrizo.easyedu.activity.MainActivity;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.activity.contacts.CircleInfoDetailActivity;
import com.alrizo.easyedu.api.IndexApi;
import com.alrizo.easyedu.dto.GroupDetailDto;
import com.alrizo.easyedu.dto.HInfoDto;
import com.alrizo.easyedu.utils.QiniuUtils;

import java.io.IOException;

public class AppApplication extends MultiDexApplication {

    /**
     * This is assigned in onCreate, so it stays null until the application has been created.
     */
    private static AppApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        SdCardUtil.initFileDir(this);

        // 环信初始化
        HxHelper.getInstance().init(this, ChatActivity.class, MainActivity.class, CircleInfoDetailActivity.class);

        // 初始化网络请求
        Http.initHttp(this);

        // 图片加载初始化
        GlideUtil.init(this);

        // The Hawk store must be built here, before the get calls below read from it.
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
        // When nothing is stored, for example on first launch, these fall back to an empty
        // session, an empty avatar and UserType.TEACHER.
        Http.user_session = Hawk.get("user_session", "");
        HxHelper.avatar = Hawk.get("user_avatar", "");
        com.library.utils.AppConstants.type = Hawk.get("USER_TYPE", UserType.TEACHER);

        // The API is created once and captured by the Process below, so every cache lookup reuses
        // it.
        final IndexApi indexApi = Http.http.createApi(IndexApi.class);
        // 群聊的 key 形如 "群id_xxx"，其余按用户登录号查询
        ContactsCacheUtils.getInstance(this).setProcess(new Process() {
            @Override
            public EaseUser process(String key) {

                try {
                    // Only a key that splits into exactly two parts is treated as a group. For
                    // example, "123_abc" looks up group "123", while "alice" and "a_b_c" are
                    // looked up as users. Because split drops trailing empty strings, "123_"
                    // yields one part and also goes down the user path.
                    String[] keySplite = key.split("_");

                    if (keySplite.length != 2) {
                        JsonResult<HInfoDto> userInfoJsonResult = indexApi.userInfo(key).execute().body();
                        if (userInfoJsonResult != null && userInfoJsonResult.isOk()) {

                            EaseUser easeUser = new EaseUser(key);

                            easeUser.setNick(userInfoJsonResult.data.name);
                            easeUser.setAvatar(userInfoJsonResult.data.avatar);
                            return easeUser;
                        }
                    } else {
                        JsonResult<GroupDetailDto> groupJsonResult = indexApi.groupDetail(keySplite[0]).execute().body();
                        if (groupJsonResult != null && groupJsonResult.isOk()) {

                            EaseUser easeUser = new EaseUser(key);

                            easeUser.setNick(groupJsonResult.data.getBanner());
                            // 群头像由成员头像以逗号拼接
                            String path = "";
                            // Null members and members whose avatar fails CheckUtil.isNull are
                            // skipped. Avatars "a.png" and "b.png" give "a.png,b.png," with a
                            // trailing comma, and a group with no avatars gets an empty string.
                            for (GroupDetailDto.UsersEntity info : groupJsonResult.data.getUsers()) {
                                if (info != null && !CheckUtil.isNull(info.getAvatar())) {
                                    path += info.getAvatar() + ",";
                                }
                            }
                            easeUser.setAvatar(path);
                            return easeUser;
                        }
                    }

                } catch (IOException e) {
                    // Only IOException is caught here; it is logged and the method falls through
                    // to return null.
                    e.printStackTrace();
                }

                return null;

            }
        });
        // 初始化七牛云
        QiniuUtils.init(this);
        // 初始化消息
        UnreadUtil.init(this);
    }


    /**
     * This returns null if it is called before onCreate has run.
     */
    public static AppApplication getInstance() {
        return mInstance;
    }
}
