/*
 * Shows one safety item, which may be management, warning or education, chosen by "from". The item
 * is fetched from the server by its "id". On start it cancels the stored push notifications of the
 * matching type, then calls getDto. getDto picks the detail call by from, stores the result in
 * safeListDto and passes it to initView, which draws the text, media and collect state. The
 * collect icon toggles between collect and deleteCollect, and both call getDto again so the icon
 * follows the server's collectStatus.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.ImageActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.CircleImageView;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.SafeListDto;
import com.alrizo.easyedu.dto.TuiSongDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.audio.AudioPlayWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全详情。
 */
public class SafeDetailActivity extends BasicActivity {
    /**
     * 管理 警示 教育。
     */
    int from;
    /**
     * 安全 id。
     */
    long id;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.titles)
    TextView title;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.avatar)
    CircleImageView avatar;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.voice_layout)
    AudioPlayWidget voiceLayout;
    @InjectView(R.id.content_layout)
    LinearLayout contentLayout;
    @InjectView(R.id.img_play)
    ImageView imagePlay;
    @InjectView(R.id.collect)
    ImageView collect;
    /**
     * AuthApi serves the detail and collect calls; UserApi serves only the delete-collection call.
     */
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);

    private final UserApi userApi = Http.http.createApi(UserApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle, from and id stay 0, and getDto makes no request.
        if (bundle != null) {
            from = bundle.getInt("from");
            id = bundle.getLong("id");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_safe_detail;
    }

    /**
     * Push records kept in Hawk under the key "tuisong"; init prunes the ones for this kind of
     * item.
     */
    private List<TuiSongDto> tuiSongDtos;

    @Override
    protected void init() {
        setToolbar(titleToolbar, getString(R.string.detail));
        // Push type 2 matches from 1, type 3 matches from 2, and type 4 matches from 3. Each match
        // has its notification cancelled by targetId and its index recorded for removal.
        tuiSongDtos = Hawk.get("tuisong");
        if (tuiSongDtos != null) {
            NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            List<Integer> index = new ArrayList<>();
            int len = tuiSongDtos.size();
            for (int i = 0; i < len; i++) {
                if (tuiSongDtos.get(i).getType() == 2 && from == 1) {
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    index.add(i);
                } else if (tuiSongDtos.get(i).getType() == 3 && from == 2) {
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    index.add(i);
                } else if (tuiSongDtos.get(i).getType() == 4 && from == 3) {
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    index.add(i);
                }
            }
            // 从后往前删除，避免索引错位
            for (int j = index.size() - 1; j >= 0; j--) {
                // The Integer is cast to int so that List.remove(int) removes by position, not by
                // matching an equal object.
                tuiSongDtos.remove((int) index.get(j));
            }
            // Writes the pruned list back so the same records are not processed again.
            Hawk.put("tuisong", tuiSongDtos);
        }
        getDto();
        // isCollect is set by initView, so the tap action follows the last loaded state.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect) {
                    deleteCollect();
                } else {
                    collect();
                }
            }
        });
    }


    /**
     * 删除收藏。
     */
    public void deleteCollect() {
        // Uses the collectId from the last loaded safeListDto; this needs getDto to have succeeded
        // first.
        loading.show();
        userApi.deleteCollection("" + safeListDto.getCollectId()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage("已经取消收藏");
                // Reloads the item so the icon and isCollect reflect the removed collection.
                getDto();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();

            }
        });
    }

    private void collect() {
        // Sends from - 1, so management, warning and education go as 0, 1 and 2. Unlike
        // deleteCollect, no loading dialog is shown.
        authApi.collect(safeListDto.getId(), from - 1).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                showMessage("收藏成功");
                getDto();
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });

    }


    /**
     * True when the loaded item is collected (collectStatus 1); decides what a tap on the collect
     * icon does.
     */
    boolean isCollect = false;

    /**
     * 初始化view。
     */
    private void initView(SafeListDto safeListDto) {
        // Closes the dialog that getDto opened, whether or not there is data to show.
        loading.dismiss();
        // collectStatus 0 shows the plain icon and 1 the filled one; any other value leaves the
        // icon and isCollect unchanged.
        if (safeListDto != null && safeListDto.getCollectStatus() == 0) {
            isCollect = false;
            collect.setImageResource(R.drawable.collect);
        } else if (safeListDto != null && safeListDto.getCollectStatus() == 1) {
            isCollect = true;
            collect.setImageResource(R.drawable.nav_favor_pre);
        }
        contentLayout.setVisibility(View.VISIBLE);
        if (safeListDto != null) {
            title.setText(safeListDto.getBanner());
            voiceLayout.setVisibility(View.GONE);
            // Type 0 has no media, so the picture is hidden.
            if (safeListDto.getType() == 0) {
                icon.setVisibility(View.GONE);
            } else if (safeListDto.getType() == 1) {
                // Type 1: storageIdx is a comma-separated list of image URLs. The first one is
                // shown, and a tap opens ImageActivity with the whole list at index 0.
                final String[] splits = safeListDto.getStorageIdx().split(",");
                GlideUtil.loadPicture(splits[0], icon, R.drawable.default_image);
                final ArrayList<String> storageIdx = new ArrayList<>();
                for (int i = 0; i < splits.length; i++) {
                    storageIdx.add(splits[i]);
                }
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("image_urls", storageIdx);
                        bundle.putInt("image_index", 0);
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (safeListDto.getType() == 3) {
                icon.setVisibility(View.GONE);
                voiceLayout.setUrl(safeListDto.getStorageIdx());
                voiceLayout.setVisibility(View.VISIBLE);
            } else if (safeListDto.getType() == 2) {

                // Type 2: storageIdx holds the video. An empty value hides both the picture and
                // the play mark.
                if (StringUtil.isEmpty(safeListDto.getStorageIdx())) {
                    icon.setVisibility(View.GONE);
                    imagePlay.setVisibility(View.GONE);
                } else {
                    final String[] splide = safeListDto.getStorageIdx().split(",");
                    // With two or more entries, the first is the cover image and the second is the
                    // video, opened with ACTION_VIEW as video/mp4.
                    if (splide.length > 1) {
                        GlideUtil.loadPicture(splide[0], icon, R.drawable.default_image);
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (splide.length > 1) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.parse(splide[1]), "video/mp4");
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } else if (splide.length == 1) {
                        GlideUtil.loadPicture("", icon, R.drawable.default_image);
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(splide[0]), "video/mp4");
                                context.startActivity(intent);
                            }
                        });
                    }
                    icon.setVisibility(View.VISIBLE);
                    imagePlay.setVisibility(View.VISIBLE);

                }
            }

            // The avatar, content, name and formatted send time are filled in for every type.
            GlideUtil.loadPicture(safeListDto.getAvatar(), avatar, R.drawable.ease_default_avatar);
            content.setText(safeListDto.getContent());
            name.setText(safeListDto.getName());
            time.setText(DateUtil.parseToDate(safeListDto.getSendTime()));
        }
    }

    /**
     * The last item loaded by getDto; deleteCollect and collect read its ids.
     */
    SafeListDto safeListDto;

    public void getDto() {
        // The content stays hidden until initView shows it after a successful load.
        loading.show();
        contentLayout.setVisibility(View.GONE);
        // from 1, 2 and 3 choose the management, warning and education detail calls; the id is
        // sent as a string.
        if (from == 1) {
            authApi.safeManageDetail("" + id).enqueue(new CallBack<SafeListDto>() {
                @Override
                public void sucess(SafeListDto response) {
                    safeListDto = response;
                    initView(response);
                }

                @Override
                public void fail(int code) {
                    // On failure the content stays hidden, and a toast is shown for the error
                    // code.
                    loading.dismiss();
                    ToastUtils.showToast(context, code);
                }
            });
        } else if (from == 2) {
            authApi.safeEarlyWarningDetail("" + id).enqueue(new CallBack<SafeListDto>() {
                @Override
                public void sucess(SafeListDto response) {
                    safeListDto = response;
                    initView(response);
                }

                @Override
                public void fail(int code) {
                    loading.dismiss();
                    ToastUtils.showToast(context, code);
                }
            });
        } else if (from == 3) {
            authApi.safeEducationDetail("" + id).enqueue(new CallBack<SafeListDto>() {
                @Override
                public void sucess(SafeListDto response) {
                    safeListDto = response;
                    initView(response);
                }

                @Override
                public void fail(int code) {
                    loading.dismiss();
                    ToastUtils.showToast(context, code);
                }
            });
        }


    }
}
