/*
 * Shows the user's avatar full screen and lets the user replace it. init reads the avatar URL from
 * the bundle, stretches the PhotoView to the screen and loads the picture, and the right button
 * opens a camera/album sheet. onActivityResult passes the camera and album results to cropPhoto,
 * and passes the crop-done result to uploadAvatar. uploadAvatar uploads the file with QiniuUtils,
 * posts the returned URL to the user API and updates the cached user in Hawk. It then calls
 * loadTeacherInfo, which closes the screen on success; tapping the photo also closes it.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.BitmapUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.GlideUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.Uri2PatchUtil;
import com.library.widget.photoview.PhotoView;
import com.library.widget.photoview.PhotoViewAttacher;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.UserCenter;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.QiniuUtils;
import com.alrizo.easyedu.utils.ToastUtils;

public class AvatarShowActivity extends BasicActivity {


    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.right_btn)
    Button rightBtn;
    @InjectView(R.id.image)
    PhotoView image;
    /**
     * Avatar URL from the "avatar" bundle extra; it stays null when no bundle arrives and is
     * handed to GlideUtil as is.
     */
    String imageUrl;
    /**
     * Cached user from Hawk key "USER"; uploadAvatar writes the new avatar into it, so it must be
     * non-null by the time an upload succeeds.
     */
    UserInfo userInfo;

    private final UserApi userApi = Http.http.createApi(UserApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            imageUrl = bundle.getString("avatar");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_avatar_show;
    }

    @Override
    protected void init() {
        userInfo = Hawk.get("USER");
        setToolbar(toolbar, "查看头像");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("编辑头像");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickUp();
            }
        });

        // Forces the PhotoView to the full screen size in pixels, replacing whatever size the
        // layout gave it.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height = Dp2PxUtil.getScreenHeight(context);
        layoutParams.width = Dp2PxUtil.getScreenWidth(context);
        image.setLayoutParams(layoutParams);

        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });

        //赋值
        GlideUtil.loadPicture(imageUrl, new GlideDrawableImageViewTarget(image) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            // The error drawable goes onto the target's own view field, which is the same
            // PhotoView passed to the constructor.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            // Sets the drawable directly without calling super, so the animation Glide passes in
            // is not applied.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                image.setImageDrawable(resource);
            }
        },R.drawable.default_image);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, album or crop leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 1001://相机回调信息
                    // The crop starts from the SdCardUtil.TEMP URI; this branch never reads the
                    // returned Intent.
                    cropPhoto(Uri.parse(SdCardUtil.TEMP));
                    break;
                case 2001://获取相册图片信息
                    try {
                        path = Uri2PatchUtil.getPath(this, data.getData());
                        cropPhoto(Uri.parse("file://" + path));
                    } catch (Exception e) {
                        cropPhoto(data.getData());
                    }
                    break;
                case 3001://裁剪完
                    // The cropped image is read back from the same SdCardUtil.TEMP location and
                    // turned into a plain path for the upload.
                    Uri cropUri = Uri.parse(SdCardUtil.TEMP);
                    path = cropUri.getPath();
                    uploadAvatar(path);
                    break;
            }
        }
    }

    /**
     * Two-stage upload: the local file goes to QiniuUtils first, and only a non-null URL is sent
     * to updateAvatar. The loading dialog is shown once and dismissed on each of the three ending
     * branches.
     */
    private void uploadAvatar(final String path) {
        loading.show();
        QiniuUtils.upload(path, new QiniuUtils.CallBack() {

            @Override
            public void complete(String url) {

                if (url == null) {
                    loading.dismiss();
                    showMessage("上传图片失败");
                } else
                    userApi.updateAvatar(url).enqueue(new CallBack<String>() {
                        @Override
                        public void sucess(String response) {
                            loading.dismiss();
                            // The preview is refreshed from the local cropped file rather than
                            // from the server URL.
                            image.setImageBitmap(BitmapUtil.decodeBitmapSd(path));

                            showMessage("头像更新成功");

                            // The server's response string goes into both the cached user object
                            // and the separate "user_avatar" key, so the two stay in step.
                            userInfo.avatar =response;

                            Hawk.put("USER",userInfo);

                            Hawk.put("user_avatar",response);

                            // This call finishes the activity once its own request succeeds.
                            loadTeacherInfo();

                        }

                        @Override
                        public void fail(int code) {
                            loading.dismiss();
                            ToastUtils.showToast(context, code);
                        }
                    });

            }

            @Override
            public void process(double persont) {

            }
        });
    }

    /**
     * Fetches user-center data with the stored "user_session" (an empty string if absent), caches
     * it under "RESPONSE" and closes the screen; on failure nothing happens and the activity stays
     * open.
     */
    private void loadTeacherInfo() {
        userApi.getTeatchInfo(Hawk.get("user_session", "")).enqueue(new CallBack<UserCenter>() {
            @Override
            public void sucess(UserCenter response) {
                GlideUtil.loadPicture(response.avatar, image);
                Hawk.put("RESPONSE", response);
                finish();
            }

            @Override
            public void fail(int code) {

            }
        });


    }

    /**
     * 显示选择照片
     */
    private void showPickUp() {
        new AlertView("上传照片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only positions 0 and 1, the two sheet entries in array order, start an action;
                // any other position does nothing.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    pickUpPhoto();
                }
            }
        }).show();
    }
}
