/*
 * Loads a contact list from the topup_list endpoint, groups it into sections and shows it in a
 * one-column grid whose span lookup comes from the sectioned adapter. initData reads the
 * friend_can_get extra before the request, since the adapter is built with it inside the response
 * callback. Clicks on the bottom bar toggle selection of all contacts, and the top-up-all button
 * asks for confirmation before opening the top-up result screen. A loading dialog is shown in
 * onBefore and closed in onAfter.
 */
package net.elrotia.shop.ui.contactstopup;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ContactsAdapter;
import net.elrotia.shop.bean.PhoneDto;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.dialog.CommonCenterDialog;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 联系人页面
 */

public class ContactsActivity extends BaseActivity {


    /**
     * Letters checked against a contact's upper-cased initial to set isEnglish in getAllGroups.
     */
    private static final String ENGLISH = "ABCDEFGHIJKLMNOPQRST";

    private RecyclerView rv_contacts;
    private ImageView iv_img_select_all;
    private RelativeLayout rl_contacts_bottom;

    private ContactsAdapter mAdapter;

    /**
     * Flipped on each bottom-bar click; it toggles even when no adapter exists yet, so the icon
     * can change before any contacts load.
     */
    private boolean isSelectAll;
    private String mFriendCanGet;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contacts);
        KiliUtils.initTitle(this, R.string.text_invite_your_friends);
        iv_img_select_all = findViewById(R.id.iv_img_select_all);
        rl_contacts_bottom = findViewById(R.id.rl_contacts_bottom);
        rv_contacts = findViewById(R.id.rv_contacts);
        findViewById(R.id.rl_contacts_bottom).setOnClickListener(this);
        findViewById(R.id.tv_contact_top_up_all).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mFriendCanGet = getIntent().getStringExtra("friend_can_get");
        getContacts();
    }

    private void getContacts() {
        HashMap<String, String> map = new HashMap<>(5);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/topup_list"), map, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                // The dialog is closed here rather than in onError or onResponse.
                super.onAfter();
                try {
                    cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.code == 200) {
                        List<PhoneDto> list = new Gson().fromJson(result.datas, new TypeToken<List<PhoneDto>>() {}.getType());
                        // When the list is null or empty, or the code is not 200, no adapter is
                        // set and the screen shows no contacts.
                        if (list != null && list.size() > 0) {
                            List<List<PhoneDto>> allGroups = getAllGroups(list);
                            mAdapter = new ContactsAdapter(ContactsActivity.this, allGroups, mFriendCanGet);
                            // A span count of 1 gives a single column, and the
                            // SectionedSpanSizeLookup is built from the same adapter and manager
                            // it serves.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ContactsActivity.this, 1);
                            SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(mAdapter, gridLayoutManager);
                            gridLayoutManager.setSpanSizeLookup(lookup);
                            rv_contacts.setLayoutManager(gridLayoutManager);
                            rv_contacts.setAdapter(mAdapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 获取分组数据
     */
    private List<List<PhoneDto>> getAllGroups(List<PhoneDto> list) {
        //排序
        Collections.sort(list);

        // Letter groups go into allGroups in the order they appear, while contacts sent to "#"
        // gather in hashGroup, which is appended last.
        List<List<PhoneDto>> allGroups = new ArrayList<>();
        List<PhoneDto> hashGroup = new ArrayList<>();
        List<PhoneDto> phoneDtos = new ArrayList<>();
        // Tracks the section of the previous contact; a "#" contact also sets it, so a contact
        // with a letter initial after it opens a new group even if that letter matches the one
        // before.
        String lastGroupName = null;
        for (PhoneDto data : list) {
            String name = data.getName();
            // A contact without a name has no initial, so it is grouped under "#".
            char bf = name == null || name.isEmpty() ? '#' : name.charAt(0);//取第一个英文字母
            String c = bf + "";
            String sc = c.toUpperCase();//转为大写
            boolean isEnglish  = ENGLISH.contains(sc);
            // Exactly one of b1 and b2 holds when the top-up status is 0, and neither holds
            // otherwise, so a contact goes to the "#" group only when its status is not 0,
            // whatever its initial.
            boolean b1 = isEnglish && (data.getTopUpStatus() == 0);
            boolean b2 = !isEnglish && (data.getTopUpStatus() == 0);
            if (!b1 && !b2) {
                lastGroupName = "#";
                data.setGroupName("#");
                hashGroup.add(data);
            } else {
                // A nameless contact with status 0 gets the group name "#" but sits in allGroups,
                // not in hashGroup.
                data.setGroupName(sc);
                // Only consecutive contacts share a group: if the sorted list runs Anna(0),
                // Amy(0), Bob(1), Ben(0), with status in brackets, the result is [Anna, Amy],
                // [Ben], then [Bob] as the "#" group.
                if (sc.equals(lastGroupName)) {
                    phoneDtos.add(data);
                } else {
                    phoneDtos = new ArrayList<>();
                    phoneDtos.add(data);
                    allGroups.add(phoneDtos);
                    lastGroupName = sc;
                }
            }
        }
        if (hashGroup.size() > 0) {
            allGroups.add(hashGroup);
        }
        LogUtils.e("allGroups: " + allGroups);
        return allGroups;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contacts_bottom:
                selectAll();
                break;
            case R.id.tv_contact_top_up_all:
                topUpAll();
                break;
        }
        // Reported to the analytics helper for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void topUpAll() {

        CommonCenterDialog dialog = new CommonCenterDialog(this);
        dialog.setTitle("Top Up");
        dialog.setContent("Are you sure you want to top up your friends");
        dialog.setEditTextVisible(false);
        dialog.setOnConfirmListener(new CommonCenterDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {

                    // The dialog is dismissed after startActivity returns; if starting throws, the
                    // exception is printed and the dialog stays open.
                    Intent intent = new Intent(ContactsActivity.this, ContactsTopUpResultActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    private void selectAll() {
        isSelectAll = !isSelectAll;
        if (mAdapter != null) {
            // Skipped until the first successful load creates the adapter.
            mAdapter.selectAll(isSelectAll);
        }
        if (isSelectAll) {
            iv_img_select_all.setImageResource(R.drawable.ic_contacts_sel);
        } else {
            iv_img_select_all.setImageResource(R.drawable.ic_contacts_sel_def);
        }
    }
}
