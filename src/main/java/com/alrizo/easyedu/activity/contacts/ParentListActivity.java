/*
 * Loads the personal cards of the parents linked to a uid, lists them, and acts on a tapped row
 * according to the "from" extra. onGetBundle stores the extras, and init builds the adapter over
 * mData and starts the request. getPersonCard fills the shared mData list, which both the adapter
 * and the click listener read by position. For "kuai" a tap opens a chat. For "zhuanfaxiaoxi" it
 * first sends a text message carrying the forwarded id, content, image and type, and otherwise it
 * opens the parent's detail page.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.chat.ChatActivity;
import com.alrizo.easyedu.activity.contacts.adapter.ParentNameAdapter;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.PersonalCardDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentListActivity extends BasicActivity {

    //修改名称
    private static final int REQUET_UPDATE_REMARK = 101;
    //移出班级
    private static final int REQUET_REMOVE_GROUP = 102;

    private UserApi userApi = Http.http.createApi(UserApi.class);
    @InjectView(R.id.right_btn)
    Button rightBtn;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.lv_parents)
    ListView lvParents;


    private ParentNameAdapter mAdapter;
    private String uid;
    private List<PersonalCardDto> mData;
    private PersonalCardDto personalCardDto;
    private String type = "";
    private String hxname;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Expects a non-null bundle. Each absent string extra comes back as null, which also
        // replaces the "" default of type.
        uid = bundle.getString("uid");
        type = bundle.getString("type");
        mFrom = bundle.getString("from");
        mId = bundle.getString("id");
        image = bundle.getString("image");
        content = bundle.getString("content");
    }
    private  String mId,mFrom,image,content;

    @Override
    protected int getViewId() {
        return R.layout.activity_student_parent_detail;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        // The button is given its label but stays hidden on this screen.
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText(getResources().getString(R.string.more));
        mData = new ArrayList<>();
        // The adapter is built over mData itself, so the later clear and addAll on that list
        // followed by notifyDataSetChanged refresh the rows.
        mAdapter = new ParentNameAdapter(context, mData);
        lvParents.setAdapter(mAdapter);
        getPersonCard();
        initListener();

    }
    private  Long userId = Hawk.get("USER_ID");
    private void initListener(){
        lvParents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(CheckUtil.checkEquels(mFrom,"kuai")){
                    UserInfo userInfo = Hawk.get("USER");
                    // Without a stored USER the tap is ignored.
                    if(userInfo==null) return;
                    // Tapping the current user's own entry (same hid) does nothing.
                    if(CheckUtil.checkEquels(mData.get(position).getHid(),userInfo.hid)) return;
                    Bundle bundle = new Bundle();
                    // chatType 1 and the tapped parent's hid open ChatActivity titled with the
                    // parent's name, and this list then closes.
                    bundle.putInt("chatType",1);
                    bundle.putString("userId",mData.get(position).getHid());
                    bundle.putString("title", mData.get(position).getName());
                    startActivity(bundle, ChatActivity.class);
                    finish();
                } else if(CheckUtil.checkEquels(mFrom,"zhuanfaxiaoxi")){
                    UserInfo userInfo = Hawk.get("USER");
                    if(userInfo==null) return;
                    if(CheckUtil.checkEquels(mData.get(position).getHid(),userInfo.hid)) return;
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType",1);
                    bundle.putString("userId",mData.get(position).getHid());
                    // The message body is content, addressed to the tapped parent's hid; the four
                    // attributes copy the extras received in onGetBundle.
                    EMMessage message = EMMessage.createTxtSendMessage(content, mData.get(position).getHid());
                    message.setAttribute("id", mId);
                    message.setAttribute("content", content);
                    message.setAttribute("image", image);
                    message.setAttribute("type", type);
                    //发送消息
                    EMClient.getInstance().chatManager().sendMessage(message);
                    // The toast is shown right after sendMessage returns, with no delivery
                    // callback attached.
                    showMessage("发送成功");
                    startActivity(bundle, ChatActivity.class);
                    finish();

                }else{
                    Bundle bundle = new Bundle();
                    // The detail page gets the card id as uid and a fixed parent label as type.
                    bundle.putLong("uid", mData.get(position).getId());
                    bundle.putString("type", "家长");
                    startActivity(bundle, FriendsDetailActivity.class);
                }
            }
        });
    }



    private void getPersonCard() {
        // No request is made when CheckUtil.isNull reports uid as empty, so the list stays empty.
        if (!CheckUtil.isNull(uid)) {
            loading.show();
            userApi.parpersonalCard(uid).enqueue(new CallBack<List<PersonalCardDto>>() {
                @Override
                public void sucess(List<PersonalCardDto> response) {
                    loading.dismiss();
                    // A null or empty response leaves the existing rows and personalCardDto
                    // unchanged.
                    if (response != null && response.size() != 0) {
                        mData.clear();
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        personalCardDto = response.get(0);
                    }
                }

                @Override
                public void fail(int code) {
                    loading.dismiss();
                    // The loading dialog is dismissed on both paths; on failure a toast is shown
                    // for the error code.
                    ToastUtils.showToast(context, code);
                }
            });

        }
    }
}
