/*
 * Shows a bottom-anchored dialog for sharing a promotion or group-buy link through four fixed
 * channels: SMS, Facebook, WhatsApp and copy link. newActiveInstance packs the share data into the
 * arguments, and onCreate reads them back into fields. onCreateView builds the channel list,
 * queries the installed text-share apps into appInfos and binds ShareAdapter to the grid. Each
 * grid click reports the share to the server and may send a tracking event. It then picks a share
 * method by the channel's display name and may send a statistics request. When a groupId is given,
 * showStep moves the header from step 1 to step 2, and the step value decides whether the Facebook
 * and WhatsApp paths dismiss the dialog.
 */
package net.elrotia.shop.view.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.AppInfo;
import net.elrotia.shop.bean.share.ShareChannelBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;

import okhttp3.Call;

public class ActivityShareDialogLimitFragment extends DialogFragment {

    private String title;
    private String content;
    private String img;
    private String url;
    private String data;
    private boolean isOpenGroup;
    private String groupId;
    private List<ShareChannelBean> shareChannelList;

    /**
     * Apps that can receive a plain-text ACTION_SEND, filled in onCreateView. The SMS, Facebook
     * and WhatsApp paths search it by package name, so a null or empty list makes those channels
     * find no client.
     */
    private List<AppInfo> appInfos;
    //1 开团第一步，分享页，2 分享成功页
    private int step = 0;
    private String regId;

    /**
     * getShareAppList checks each package name with String.contains against this whole string, so
     * any package whose name appears anywhere in it, even as part of a longer name, is moved to
     * the front of appInfos.
     */
    private final String weightApp = "com.android.mms,com.google.android.gm,com.facebook.katana,com.twitter.android" +
            "com.instagram.android" +
            "com.whatsapp";

    private String facebookShareUrl;

    public ActivityShareDialogLimitFragment() {
    }

    /**
     * Factory that puts the arguments onCreate expects. A fragment made with only the no-arg
     * constructor has null getArguments(), and onCreate would then fail on its first getString.
     */
    public static ActivityShareDialogLimitFragment newActiveInstance(String title, String content, String img, String url,
                                                                     boolean isOpenGroup, String groupId, String facebookShareUrl, String shortFacebookShareUrl, String regId) {

        ActivityShareDialogLimitFragment f = new ActivityShareDialogLimitFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("content", content);
        mBundle.putString("img", img);
        mBundle.putString("url", url);
        mBundle.putBoolean("isOpenGroup", isOpenGroup);
        mBundle.putString("groupId", groupId);
        mBundle.putString("regId", regId);
        // This link takes priority over url for every channel: shortFacebookShareUrl is used when
        // non-empty, otherwise facebookShareUrl.
        mBundle.putString("facebookShareUrl", !TextUtils.isEmpty(shortFacebookShareUrl) ? shortFacebookShareUrl : facebookShareUrl);
        f.setArguments(mBundle);
        return f;
    }

    /**
     * Goods id used for shareStatistics. It may be set at any time before a channel is clicked,
     * and while it is empty no statistics request is sent.
     */
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle mBundle = getArguments();
        this.title = mBundle.getString("title");
        this.content = mBundle.getString("content");
        this.img = mBundle.getString("img");
        this.url = mBundle.getString("url");
        this.groupId = mBundle.getString("groupId");
        // The default of true only applies if the key is missing, which cannot happen when the
        // fragment comes from newActiveInstance, since that always puts isOpenGroup.
        this.isOpenGroup = mBundle.getBoolean("isOpenGroup", true);
        this.facebookShareUrl = mBundle.getString("facebookShareUrl");
        this.regId = mBundle.getString("regId");
    }

    /**
     * Records the step even before the views exist, because the Facebook and WhatsApp paths read
     * step to decide whether to dismiss. The header texts only change once onCreateView has
     * assigned both text views. Step 1 wording depends on the host: GroupBuyActivity shows "Share
     * to Friends", any other host shows "Payment Successful". Values other than 1 or 2 only store
     * the number.
     */
    private void showStep(int step) {
        this.step = step;
        if (tvSuccessNotice != null && tvShareNotice != null) {
            if (1 == step) {
                if (getActivity() instanceof GroupBuyActivity) {
                    tvSuccessNotice.setText("Share to Friends");
                } else {
                    tvSuccessNotice.setText("Payment Successful");
                }
                tvShareNotice.setText(Html.fromHtml("Just <font color='#F87622'>one</font> step to complete this initiation"));
            } else if (2 == step) {
                tvSuccessNotice.setText("Share success");
                tvShareNotice.setText(getActivity().getResources().getString(R.string.text_groupbuy_share2));
            }
        }
    }

    /**
     * Builds a new list on each call, in the fixed grid order SMS, Facebook, WhatsApp, copy link.
     * The click handler later matches these same resource strings to choose the share method, so a
     * channel name must equal its string resource exactly.
     */
    private void addLimitChannel() {
        shareChannelList = new ArrayList<>();

        ShareChannelBean channel = null;

        channel = new ShareChannelBean(getResources().getString(R.string.title_sharechannel_sms), R.drawable.ic_share_sms);
        shareChannelList.add(channel);

        channel = new ShareChannelBean(getResources().getString(R.string.title_sharechannel_facebook), R.drawable.ic_share_facebook);
        shareChannelList.add(channel);

        channel = new ShareChannelBean(getResources().getString(R.string.title_sharechannel_whatsapp), R.drawable.ic_share_whatapp_new);
        shareChannelList.add(channel);

        channel = new ShareChannelBean(getResources().getString(R.string.title_sharechannel_copyurl), R.drawable.ic_share_copylink_new);
        shareChannelList.add(channel);
    }

    /**
     * Assigned in onCreateView and null before it, which is why showStep checks them first.
     */
    TextView tvShareNotice;
    TextView tvSuccessNotice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Do not dismiss Dialog when click the outside;
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.fragment_dialog_activity_share, null);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        GridView gridView = (GridView) rootView.findViewById(R.id.mGridView);
        LinearLayout llSuccessNotice = (LinearLayout) rootView.findViewById(R.id.llSuccessNotice);

        TextView mTextView = (TextView) rootView.findViewById(R.id.tv_title);

        tvShareNotice = (TextView) rootView.findViewById(R.id.tvShareNotice);
        tvSuccessNotice = (TextView) rootView.findViewById(R.id.tvSuccessNotice);

        // Only group-buy shares, marked by a non-empty groupId, swap the plain title for the
        // two-line step header and start at step 1. Otherwise step stays 0, and the Facebook and
        // WhatsApp paths dismiss the dialog after sharing.
        if (!TextUtils.isEmpty(groupId)) {
            llSuccessNotice.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);

            showStep(1);
        }

        // The channel list and app list must be ready before the adapter is attached, since
        // getCount and the click handlers read both fields.
        addLimitChannel();

        appInfos = getShareAppList();

        ShareAdapter shareAdapter = new ShareAdapter();
        gridView.setAdapter(shareAdapter);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }


        });

        return rootView;
    }

    /**
     * 在此方法中设置dialog样式
     */
    @Override
    public void onStart() {
        // Styles the window here rather than in onCreateView because the dialog window is only
        // ready by onStart. It becomes a full-width sheet, wrapping its content, anchored to the
        // bottom with a heavy dim behind it.
        super.onStart();

        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            window.setDimAmount(0.9f);
            if (window != null) {
                //去黑边
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wlp = window.getAttributes();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // 设置宽度
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // 设置高度
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                //设置动画
                wlp.windowAnimations = R.style.dialogAnim;
                //赋值 使属性生效
                window.setAttributes(wlp);
                // Replaces the default window background with an empty ColorDrawable, so only the
                // inflated layout draws its own background.
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    /**
     * Tells the server that the registration identified by regId has shared. It does nothing
     * without a regId and ignores both success and failure, so a failed request has no visible
     * effect. It runs on every channel click, before the channel is handled.
     */
    public void getNet_recordShareInfo() {
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        Map<String, String> map = new HashMap<>(10);
        map.put("regId", regId);

        String recordShareUrl = KiliUtils.getJavaApiUrl("/group/api/updateShareStatus");

        OkHttpUtils.post()
                .url(recordShareUrl)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(ResponseResult responseResult) {
                    }
                });
    }

    /**
     * Grid adapter over shareChannelList. It reuses item views through a ViewHolder stored as the
     * view tag and installs a new click listener on each bind, capturing that position's channel.
     */
    public class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while the list is still null, so the grid can be bound safely before
            // addLimitChannel runs.
            return shareChannelList == null ? 0 : shareChannelList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareChannelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_share_dialog, null);
                holder = new ViewHolder();
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ShareChannelBean channelItem = shareChannelList.get(position);
            holder.tv_name.setText(channelItem.channelName);
            holder.iv_pic.setImageResource(channelItem.channelIcon);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNet_recordShareInfo();
                    // The analytics event is only sent from GroupBuyResultActivity with a groupId.
                    // isOpenGroup picks "initiateGroup" for starting a group and "joinGroup" for
                    // joining one.
                    if (getActivity() instanceof GroupBuyResultActivity && !TextUtils.isEmpty(groupId)) {
                        Map<String, String> stringStringMap = new HashMap();

                        //点击的渠道
                        stringStringMap.put("shareMethod", channelItem.channelName);
                        //活动类型
                        //1、初始化  2、参与拼团
                        if (isOpenGroup) {
                            stringStringMap.put("activityType", "initiateGroup");
                        } else {
                            stringStringMap.put("activityType", "joinGroup");
                        }
                        //活动区域
                        stringStringMap.put("activityTitle", "groupBuy");
                        //活动 id
                        stringStringMap.put("activityID", groupId);
                        KiliTracker.getInstance().trackEvent("activityShare", stringStringMap);
                    }

                    // Chooses the channel by comparing display names with the same string
                    // resources used in addLimitChannel. SMS, Facebook and WhatsApp then move the
                    // header to step 2, even when no client was found. Copy link leaves the step
                    // unchanged.
                    if (channelItem.channelName.equals(getActivity().getResources().getString(R.string.title_sharechannel_sms))) {
                        shareToSMS();
                        showStep(2);
                    } else if (channelItem.channelName.equals(getActivity().getResources().getString(R.string.title_sharechannel_facebook))) {
                        shareToFacebook();
                        showStep(2);
                    } else if (channelItem.channelName.equals(getActivity().getResources().getString(R.string.title_sharechannel_whatsapp))) {
                        shareToWhatsApp();
                        showStep(2);
                    } else if (channelItem.channelName.equals(getActivity().getResources().getString(R.string.title_sharechannel_copyurl))) {
                        shareToCopyLink();
                    }
                    // data acts as the goods id here, and the reported method is the channel's
                    // display name rather than a fixed code.
                    if (!KiliUtils.isEmpty(data)) {
                        shareStatistics(data, channelItem.channelName);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return convertView;
        }

        /**
         * The loop does not stop at the first match, so if both listed messaging packages are
         * installed, the last one in appInfos is targeted. If neither is found, nothing is
         * launched and no message is shown, unlike the other channels. The text is the title, a
         * newline, the share link (facebookShareUrl if set, else url), a newline and the fixed
         * tagline. For example, title "Deal" and link L give "Deal\nL\n(tagline)".
         */
        private void shareToSMS() {
            boolean hasInstalledSmsClient = false;
            Intent sendIntent = new Intent();
            for (int i = 0; appInfos != null && i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);
                if ("com.android.mms".equals(appInfo.getAppPkgName()) || "com.google.android.apps.messaging".equals(appInfo.getAppPkgName())) {
                    sendIntent.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
                    hasInstalledSmsClient = true;
                }
            }
            if (hasInstalledSmsClient) {
                if (!TextUtils.isEmpty(facebookShareUrl)) {
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + facebookShareUrl + "\n(Elrotia, Affordable Online Shopping.)");
                } else {
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + url + "\n(Elrotia, Affordable Online Shopping.)");
                }
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        }

        /**
         * Presence of the Facebook app is judged only by finding its package among the text-share
         * targets. The link content is then shown with the SDK's ShareDialog, using
         * facebookShareUrl first, then url, or no link if both are empty.
         */
        private void shareToFacebook() {
            //分享方法方式 facebook
            boolean hasInstalledFacebookClient = false;
            for (int i = 0; appInfos != null && i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);
                if ("com.facebook.katana".equals(appInfo.getAppPkgName())) {
                    hasInstalledFacebookClient = true;
                    //当前手机有安装Facebook
                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                    // The Facebook SDK in use takes the link's title and picture from the linked
                    // page, so only the text goes with the link (as its quote), and only when it
                    // is non-empty.
                    if (!KiliUtils.isEmpty(ActivityShareDialogLimitFragment.this.content)) {
                        builder.setQuote(ActivityShareDialogLimitFragment.this.content);
                    }
                    if (!TextUtils.isEmpty(facebookShareUrl)) {
                        builder.setContentUrl(Uri.parse(facebookShareUrl));
                    } else if (!KiliUtils.isEmpty(url)) {
                        builder.setContentUrl(Uri.parse(url));
                    }
                    ShareLinkContent content = builder.build();
                    new ShareDialog(getActivity()).show(content);
                    // For a non-group share (step 0) the dialog closes as soon as the share UI
                    // opens. In a group flow it stays open so the header can switch to the step 2
                    // success text.
                    if (1 != step && 2 != step) {
                        dismiss();
                    }
                }
            }

            // Reached only when no text-share target belongs to the Facebook package. The toast
            // points the user to SMS instead.
            if (!hasInstalledFacebookClient) {
                ToastUtil.toast("You haven't installed this app yet, and you can share it to your friends through SMS");
            }
        }

        private void shareToWhatsApp() {
            boolean hasInstalledWhatsAppClient = false;
            for (int i = 0; appInfos != null && i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);
                // Sends straight to the matching WhatsApp activity by setting its component, so no
                // chooser appears. The text has the same three-line form as SMS.
                // FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                if ("com.whatsapp".equals(appInfo.getAppPkgName())) {
                    hasInstalledWhatsAppClient = true;
                    //分享方式 WhatsApp
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
                    share.setType("text/plain");
                    if (!TextUtils.isEmpty(facebookShareUrl)) {
                        share.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + facebookShareUrl + "\n(Elrotia, Affordable Online Shopping.)");
                    } else {
                        share.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + url + "\n(Elrotia, Affordable Online Shopping.)");
                    }
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(share);
                    if (1 != step && 2 != step) {
                        dismiss();
                    }
                }
            }
            if (!hasInstalledWhatsAppClient) {
                ToastUtil.toast("You haven't installed this app yet, and you can share it to your friends through SMS");
            }
        }

        /**
         * The local url shadows the field, which is why the fallback has to name
         * ActivityShareDialogLimitFragment.this.url. The clipboard gets the same three-line
         * message as SMS and WhatsApp, not the bare link. The dialog is neither dismissed nor
         * moved to step 2.
         */
        private void shareToCopyLink() {
            String url = "";
            if (!TextUtils.isEmpty(facebookShareUrl)) {
                url = title + "\n" + facebookShareUrl + "\n(Elrotia, Affordable Online Shopping.)";
            } else {
                url = title + "\n" + ActivityShareDialogLimitFragment.this.url + "\n(Elrotia, Affordable Online Shopping.)";
            }
            KiliUtils.setClipboard(url);
        }

        class ViewHolder {
            ImageView iv_pic;
            TextView tv_name;
        }
    }

    /**
     * Fire-and-forget GET carrying the goods id, the channel name and the current login key. Its
     * callbacks are empty, so the outcome never affects the dialog.
     */
    private void shareStatistics(String goods_id, String shareMethod) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("shareMethod", shareMethod);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(Constant.URL_SHARE_STATISTICS).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult responseResult) {

            }
        });

    }

    /**
     * Asks the PackageManager for every activity that accepts a plain-text ACTION_SEND in the
     * default category. This list is the only source of the install checks used by the share
     * methods.
     */
    public List<ResolveInfo> getShareApps() {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        return getContext().getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Turns each ResolveInfo into an AppInfo with package, activity class, label and icon. Entries
     * whose package is found in weightApp are inserted at index 0, so they end up before the
     * others but in reverse query order. For example, query results A, B, C, where A and C match,
     * give C, A, B. It returns null only when the query returns null.
     */
    private List<AppInfo> getShareAppList() {
        List<AppInfo> appInfos = new ArrayList<AppInfo>();
        PackageManager pManager = getContext().getPackageManager();
        List<ResolveInfo> shareInfos = getShareApps();
        if (null == shareInfos) {
            return null;
        }
        AppInfo appInfo = null;
        for (ResolveInfo reInfo : shareInfos) {
            appInfo = new AppInfo();
            appInfo.setAppPkgName(reInfo.activityInfo.packageName);// 包名
            appInfo.setAppLauncherClassName(reInfo.activityInfo.name);// 包名加类名
            appInfo.setAppName(reInfo.loadLabel(pManager).toString());// 应用程序名称
            appInfo.setAppIcon(reInfo.loadIcon(pManager));// 应用程序图标

            if (reInfo.activityInfo != null && !TextUtils.isEmpty(reInfo.activityInfo.packageName)
                    && weightApp.contains(reInfo.activityInfo.packageName)) {
                appInfos.add(0, appInfo);
            } else { // 其他应用程序
                appInfos.add(appInfo);
            }
        }
        return appInfos;
    }

    /**
     * Together with the three overrides below, this forwards the fragment's visibility and
     * lifecycle events to the Sensors Data analytics helper after the framework has handled them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
