/*
 * Shows a full-screen dialog listing every activity that accepts a plain-text ACTION_SEND and
 * shares the campaign text and link through the one picked. The factory methods put either
 * group-buy or bargain fields into the arguments; onCreate reads them and onCreateView builds the
 * app list and grid. Each tap logs an activityShare analytics event, uses the Facebook share
 * dialog for the Facebook app or an explicit send intent for any other, dismisses, and reports the
 * share to the server when setData was given a value. The remaining lifecycle overrides only
 * forward to the Sensors Data auto-tracking helper.
 */
package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;

import okhttp3.Call;

public class ActivityShareDialogFragment extends DialogFragment {
    /**
     * Filled in onCreateView and read by ShareAdapter; a null list gives an empty grid.
     */
    List<AppInfo> appInfos;
    /**
     * Sent as goods_id in the share statistics request; it must be set before the user taps an app
     * or no request is made.
     */
    private String data;

    public ActivityShareDialogFragment() {
    }

    public void setData(String data) {
        this.data = data;
    }

    private String title;            //分享的标题
    private String content;          //分享的内容
    private String img;              //分享图片
    private String url;              //分享的链接
    private String bargainId;        //砍价Id
    private String goodsName;        //商品名称
    private String groupId;          //拼团id
    private boolean isOpenGroup;     //是否是开团
    /**
     * A package goes to the front of the list when its name occurs anywhere in this string, since
     * the check is a substring test.
     */
    private final String weightApp = "com.android.mms," + "com.google.android.gm," + "com.facebook.katana," +
            "com.twitter.android" + "com.instagram.android" + "com.whatsapp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by one of the factory methods; without them getArguments returns
        // null and the first read throws.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        content = bundle.getString("content");
        img = bundle.getString("img");
        url = bundle.getString("url");
        groupId = bundle.getString("groupId");
        // Defaults to true, which is what bargain instances read, but the flag is only consulted
        // when groupId is non-empty.
        isOpenGroup = bundle.getBoolean("isOpenGroup", true);
        bargainId = bundle.getString("bargainId");
        goodsName = bundle.getString("goodsName");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists but is not shown yet during onCreateView, which is when a window
        // feature can still be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.fragment_dialog_share, null);
        ImageView ivClose = root.findViewById(R.id.iv_close);
        GridView mGridView = root.findViewById(R.id.mGridView);
        // The installed apps are queried again each time the view is created, so the list reflects
        // apps installed since the last show.
        appInfos = getShareAppList();
        mGridView.setAdapter(new ShareAdapter());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window is stretched to the full screen in both directions, overriding the dialog
            // theme's size; the display metrics read above do not affect this.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Sends a group-buy event only when the host is GroupBuyResultActivity and groupId is
     * non-empty; otherwise it sends a bargain event only when bargainId is non-empty, and in any
     * other case nothing is sent. A bargain instance shown from GroupBuyResultActivity has no
     * groupId, so it falls through to the bargain branch. Exceptions are printed and swallowed so
     * a tracking failure never stops the share.
     */
    private void trackEventsFromShare(String shareMethod) {
        try {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("shareMethod", shareMethod);
            //type分：拼团和砍价
            if (getActivity() instanceof GroupBuyResultActivity && !TextUtils.isEmpty(groupId)) {
                if (isOpenGroup) {
                    properties.put("activityType", "initiateGroup");
                } else {
                    properties.put("activityType", "joinGroup");
                }
                properties.put("activityTitle", "groupBuy");
                properties.put("activityID", groupId);
                KiliTracker.getInstance().trackEvent("activityShare", properties);
            } else {
                if (!TextUtils.isEmpty(bargainId)) {
                    properties.put("activityTitle", goodsName);
                    properties.put("activityType", "bargain");
                    properties.put("activityID", bargainId);
                    KiliTracker.getInstance().trackEvent("activityShare", properties);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires a GET with the goods id, share method and login key; both callbacks are empty, so the
     * result and any failure are ignored.
     */
    private void shareStatistics(String data, String name) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("goods_id", data);
        maps.put("shareMethod", name);
        maps.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(Constant.URL_SHARE_STATISTICS).params(maps).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult response) {
            }
        });
    }

    /**
     * Flags 0 returns every activity that handles a plain-text send, not only the default one.
     */
    public List<ResolveInfo> getShareApps() {
        List<ResolveInfo> mApps;
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager pManager = getContext().getPackageManager();
        mApps = pManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * Each preferred app is inserted at index 0, so preferred apps come first in reverse query
     * order and the rest keep query order. Example: query order [X, com.whatsapp, Y,
     * com.google.android.gm] gives [com.google.android.gm, com.whatsapp, X, Y].
     */
    private List<AppInfo> getShareAppList() {
        List<AppInfo> mShareAppLists = new ArrayList<AppInfo>();
        AppInfo appInfo = null;
        PackageManager pManager = getContext().getPackageManager();
        List<ResolveInfo> mApps = getShareApps();
        if (mApps == null) {
            return null;
        }
        for (ResolveInfo info : mApps) {
            appInfo = new AppInfo();
            appInfo.setAppPkgName(info.activityInfo.packageName);
            appInfo.setAppLauncherClassName(info.activityInfo.name);
            appInfo.setAppName(info.loadLabel(pManager).toString());
            appInfo.setAppIcon(info.loadIcon(pManager));
            if (info != null && info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.packageName) && weightApp.contains(info.activityInfo.packageName)) {
                mShareAppLists.add(0, appInfo);
            } else {
                mShareAppLists.add(appInfo);
            }
        }
        return mShareAppLists;
    }

    public class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // getCount guards against a null list; getItem and getView rely on it never reporting
            // more rows than exist.
            return appInfos == null ? 0 : appInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return appInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the grid has none to reuse; the holder kept in the
            // tag avoids repeating findViewById on reused rows.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_share_dialog, null);
                holder = new ViewHolder();
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AppInfo appInfo = appInfos.get(position);
            holder.tv_name.setText(appInfo.getAppName());
            holder.iv_pic.setBackgroundDrawable(appInfo.getAppIcon());
            // The listener is replaced on every getView, so a reused row always shares with the
            // app now shown in it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event records the app's visible label, not its package name.
                    trackEventsFromShare(appInfo.getAppName());
                    // Only the exact Facebook package takes this branch; it shares through the
                    // Facebook SDK dialog instead of a send intent.
                    if ("com.facebook.katana".equals(appInfo.getAppPkgName())) {
                        ShareLinkContent.Builder shareLinkBuilder =
                                new ShareLinkContent.Builder();
                        // The Facebook SDK in use takes the link's title and picture from the
                        // linked page, so only the text goes with the link (as its quote).
                        if (!KiliUtils.isEmpty(content)) {
                            shareLinkBuilder
                                    .setQuote(content);
                        }
                        if (!KiliUtils.isEmpty(url)) {
                            shareLinkBuilder.setContentUrl(Uri
                                    .parse(url));
                        }
                        ShareLinkContent shareLinkContent = shareLinkBuilder.build();
                        ShareDialog shareDialog = new ShareDialog(getActivity());
                        shareDialog.show(shareLinkContent);
                        ActivityShareDialogFragment.this.dismiss();

                    } else {
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        // Naming the component sends the intent straight to the chosen activity,
                        // without a system chooser.
                        intent.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
                        intent.setType("text/plain");
                        // String concatenation turns a null content or url into the word null in
                        // the shared text.
                        String text = content + "\n" + url + "\n(Elrotia - Enriching Lives for Africa.)";
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                        // NEW_TASK lets the target app start in its own task, separate from this
                        // app's back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                        ActivityShareDialogFragment.this.dismiss();
                    }
                    // Statistics are sent after dismiss; the fragment's fields are still readable
                    // at that point, so data and the app label are still available.
                    if (!KiliUtils.isEmpty(data)) {
                        shareStatistics(data, appInfo.getAppName());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView iv_pic;
            TextView tv_name;
        }
    }

    /**
     * Holds what one grid cell needs: the label and icon to show, plus the package and activity
     * name used to build the explicit intent.
     */
    public class AppInfo {
        private String appName;
        private String appPkgName;
        private String appLauncherClassName;
        private Drawable appIcon;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public Drawable getAppIcon() {
            return appIcon;
        }

        public String getAppPkgName() {
            return appPkgName;
        }

        public void setAppIcon(Drawable appIcon) {
            this.appIcon = appIcon;
        }

        public String getAppLauncherClassName() {
            return appLauncherClassName;
        }

        public void setAppLauncherClassName(String className) {
            this.appLauncherClassName = className;
        }

        public void setAppPkgName(String appPkgName) {
            this.appPkgName = appPkgName;
        }
    }

    // dialog 的点击监听接口
    public interface OnRewardsListener {
        void onRedeem();

        void onReInput();
    }

    /**
     * Group-buy share: sets isOpenGroup and groupId but no bargain fields, so tracking takes the
     * group branch when shown from GroupBuyResultActivity.
     */
    public static ActivityShareDialogFragment newActiveInstance(String title, String content, String image, String url, boolean isOpenGroup, String groupId) {
        ActivityShareDialogFragment shareDialogFragment = new ActivityShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("img", image);
        bundle.putString("url", url);
        bundle.putBoolean("isOpenGroup", isOpenGroup);
        bundle.putString("groupId", groupId);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    /**
     * Bargain share: sets bargainId and goodsName but not groupId, so tracking takes the bargain
     * branch and goodsName becomes the activity title.
     */
    public static ActivityShareDialogFragment newBargainInstance(String title, String content, String image, String url, String bargainID, String goodsName) {
        ActivityShareDialogFragment shareDialogFragment = new ActivityShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("img", image);
        bundle.putString("url", url);
        bundle.putString("bargainId", bargainID);
        bundle.putString("goodsName", goodsName);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the three after it only pass lifecycle and visibility changes on to
        // Sensors Data so page views are tracked.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
