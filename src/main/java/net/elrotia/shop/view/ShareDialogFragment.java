/*
 * Shows a bottom-half dialog listing the activities that accept a plain-text ACTION_SEND, and
 * shares a title, text and link through the one the user taps. Arguments from the factory methods
 * are read in onCreate, the app list is built in onCreateView and handed to ShareAdapter, and a
 * row click opens the Facebook SDK dialog for the Facebook app or sends an explicit intent to any
 * other app. A click also reports share status and statistics when regId or data are set, then
 * moves the step field to 2. When a group id is present the dialog opens at step 1 and stays open
 * after sharing instead of dismissing. show is overridden so the dialog can be added after the
 * host has saved its state.
 */
package net.elrotia.shop.view;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.callback.DialogDisCallback;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;

import okhttp3.Call;

public class ShareDialogFragment extends DialogFragment {
    /**
     * Built in onCreateView and read by ShareAdapter; getCount treats null as an empty list.
     */
    List<AppInfo> appInfos;
    private String title;
    private String content;
    private String img;
    private String url;
    private String groupId;
    private String facebookShareUrl;
    private boolean isOpenGroup;
    /**
     * Set through setData and sent as goods_id in shareStatistics; when empty no statistics
     * request is made.
     */
    private String data;
    private String regId; //用于上报分享状态
    /**
     * 0 means no group flow, 1 is set in onCreateView when a group id exists, and 2 after any
     * share click; at 1 or 2 a share click leaves the dialog open.
     */
    private int step = 0;
    TextView tvShareNotice, tvSuccessNotice;
    private DialogDisCallback dialogCallback;
    /**
     * Each package name is tested with String.contains against this whole text, so a name counts
     * as preferred whenever it appears anywhere inside the concatenated string.
     */
    private final String weightApp = "com.android.mms,com.google.android.gm,com.facebook" +
            ".katana,com.twitter.android" +
            "com.instagram.android" +
            "com.whatsapp";

    /**
     * Plain share without group data; onCreate then reads isOpenGroup as true by default and
     * groupId and regId as null, so the dialog starts at step 0.
     */
    public static ShareDialogFragment newInstance(String title, String text, String urlImg, String urlInfo) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle b = new Bundle();
        b.putString("title",title);
        b.putString("content",text);
        b.putString("img",urlImg);
        b.putString("url",urlInfo);
        shareDialogFragment.setArguments(b);
        return shareDialogFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional, so dismissing without a listener set does nothing extra.
        if (dialogCallback != null) {
            dialogCallback.dismiss();
        }
    }

    public void setDismissListener(DialogDisCallback disCallback) {
        dialogCallback = disCallback;
    }

    @Deprecated
    public static ShareDialogFragment newActiveInstance(String title,
                                                        String text,
                                                        String urlImg,
                                                        String urlInfo,
                                                        boolean isOpenGroup,
                                                        String groupId,
                                                        String shareUrl,
                                                        String facebookShareUrl,
                                                        String regId) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("content", text);
        b.putString("img", urlImg);
        b.putString("url", urlInfo);
        b.putBoolean("isOpenGroup", isOpenGroup);
        b.putString("groupId", groupId);
        b.putString("regId", regId);
        // An empty or null facebookShareUrl falls back to shareUrl, so later code sees whichever
        // is set; when both are empty the share text uses url instead.
        b.putString("facebookShareUrl", TextUtils.isEmpty(facebookShareUrl) ? shareUrl : facebookShareUrl);
        shareDialogFragment.setArguments(b);
        return shareDialogFragment;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        img = mBundle.getString("img");
        url = mBundle.getString("url");
        groupId = mBundle.getString("groupId");
        // Defaults to true when the key is absent, so dialogs from newInstance report
        // initiateGroup if they ever reach the tracking branch.
        isOpenGroup = mBundle.getBoolean("isOpenGroup", true);
        facebookShareUrl = mBundle.getString("facebookShareUrl");
        regId = mBundle.getString("regId");
    }

    private void showStep(int showStep) {
        // The step is stored before the view check so click handling still knows the step even
        // when the notice views do not exist yet.
        this.step = showStep;
        if (tvSuccessNotice == null || tvShareNotice == null) {
            return;
        }
        if (1 == showStep) {
            // The headline depends on the host activity: the group-buy page asks the user to
            // share, any other host treats the dialog as coming after a payment.
            if (getActivity() instanceof GroupBuyActivity) {
                tvSuccessNotice.setText("Share to Friends");
            } else {
                tvSuccessNotice.setText("Payment Successful");
            }
            tvShareNotice.setText(Html.fromHtml("Just <font color='#F87622'>one</font> step to complete this initiation"));
        } else if (2 == showStep) {
            tvSuccessNotice.setText("Share success");
            tvShareNotice.setText(getActivity().getResources().getString(R.string.text_groupbuy_share2));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = inflater.inflate(R.layout.fragment_dialog_share, null);
        ImageView close = (ImageView) layout.findViewById(R.id.iv_close);
        GridView mGridView = (GridView) layout.findViewById(R.id.mGridView);
        LinearLayout ll_success_notice = (LinearLayout) layout.findViewById(R.id.llSuccessNotice);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);

        tvShareNotice = (TextView) layout.findViewById(R.id.tvShareNotice);
        tvSuccessNotice = (TextView) layout.findViewById(R.id.tvSuccessNotice);
        // Only group shares show the success notice and hide the title; this also sets step to 1,
        // which keeps the dialog open after a share.
        if (!TextUtils.isEmpty(groupId)) {
            ll_success_notice.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            showStep(1);
        }

        // Must run before the adapter is attached, because ShareAdapter reads appInfos directly
        // for its count and rows.
        appInfos = getShareAppList();
        ShareAdapter mShareAdapter = new ShareAdapter();
        mGridView.setAdapter(mShareAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses the dialog, which also fires the dismiss callback
                // through onDismiss.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size is applied in onStart because the dialog window exists by then; earlier
        // changes would be overwritten when it is shown.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attr = window.getAttributes();
                float mHeight = getResources().getDisplayMetrics().heightPixels;
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Height is half the screen, for example 1920 pixels tall gives a 960-pixel dialog
                // anchored to the bottom and as wide as the screen.
                attr.height = (int) (mHeight / 2.0F);
                attr.gravity = Gravity.BOTTOM;
                attr.windowAnimations = R.style.dialogAnim;
                window.setAttributes(attr);
                // A ColorDrawable with no color is transparent, so the layout's own background
                // shows instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    public void getNet_recordShareInfo() {
        // Without a registration id there is nothing to report, so no request is made.
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        Map<String, String> mapParams = new HashMap<>(10);
        mapParams.put("regId", regId);
        String url = KiliUtils.getJavaApiUrl("/group/api/updateShareStatus");
        // The result is ignored in both callbacks, so a failed report does not affect the share.
        OkHttpUtils.post().url(url).params(mapParams).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
            }
        });
    }

    private void shareStatistics(String goods_id, String share_method) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("shareMethod", share_method);
        // The login key from the application instance identifies the user; the request runs with
        // empty callbacks like the status report.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(Constant.URL_SHARE_STATISTICS).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
            }
        });
    }

    public List<ResolveInfo> getShareApps() {
        // The intent matches apps that accept plain-text ACTION_SEND with the default category,
        // the same shape the click handler later sends to one chosen component.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        return getContext().getPackageManager().queryIntentActivities(intent, 0);
    }

    private List<AppInfo> getShareAppList() {
        List<AppInfo> appInfos = new ArrayList<>();
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> share_app = getShareApps();
        if (share_app == null) {
            // Returning null leaves appInfos null, which the adapter shows as zero rows.
            return null;
        }

        AppInfo app;
        for (ResolveInfo aShareApp : share_app) {
            app = new AppInfo();
            app.setAppPkgName(aShareApp.activityInfo.packageName);
            app.setAppLauncherClassName(aShareApp.activityInfo.name);
            app.setAppName(aShareApp.loadLabel(pm).toString());
            app.setAppIcon(aShareApp.loadIcon(pm));
            // preferred share apps go to the front of the list
            if (aShareApp.activityInfo != null && !TextUtils.isEmpty(aShareApp.activityInfo.packageName)
                    && weightApp.contains(aShareApp.activityInfo.packageName)
                    ) {
                // Inserting at index 0 reverses preferred apps among themselves: results A, B
                // (preferred), C, D (preferred) become D, B, A, C.
                appInfos.add(0, app);
            } else {
                appInfos.add(app);
            }
        }
        return appInfos;
    }

    /**
     * Caches the row's views in the convertView tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_pic;
    }

    public class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return appInfos == null ? 0 : appInfos.size();
        }


        @Override
        public Object getItem(int position) {
            return appInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, since the list has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            if (convertView == null) {
                // A new row is inflated only when the GridView has no recycled view to reuse.
                convertView = View.inflate(getActivity(), R.layout.item_share_dialog, null);
                vh = new ViewHolder();
                vh.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // appInfo is final so the click listener below captures this row's app, not whichever
            // app the recycled view shows later.
            final AppInfo appInfo = appInfos.get(position);
            vh.tv_name.setText(appInfo.getAppName());
            vh.iv_pic.setBackgroundDrawable(appInfo.getAppIcon());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap reports share status first, whichever app is chosen.
                    getNet_recordShareInfo();
                    // The group share event is tracked only on the group-buy result page and only
                    // for a group share; isOpenGroup decides between starting and joining a group.
                    if (getActivity() instanceof GroupBuyResultActivity && !TextUtils.isEmpty(groupId)) {
                        Map tractInfo = new HashMap<>();
                        tractInfo.put("shareMethod", appInfo.getAppName());
                        if (isOpenGroup) {
                            tractInfo.put("activityType", "initiateGroup");
                        } else {
                            tractInfo.put("activityType", "joinGroup");
                        }
                        tractInfo.put("activityTitle", "groupBuy");
                        tractInfo.put("activityID", groupId);
                        KiliTracker.getInstance().trackEvent("activityShare", tractInfo);
                    }
                    if ("com.facebook.katana".equals(appInfo.getAppPkgName())) {
                        //if you're using an effectively immutable ShareContent like ShareLinkContent or SharePhotoContent, then the
                        // easiest way to share is to use the ShareDialog or MessageDialog directly
                        ShareLinkContent.Builder shareBuilder = new ShareLinkContent.Builder();
                        // The Facebook SDK in use takes the link's title and picture from the
                        // linked page, so only the text goes with the link (as its quote).
                        if (!KiliUtils.isEmpty(content)) {
                            shareBuilder.setQuote(content);
                        }
                        // The dedicated Facebook link wins over the general url; with both empty
                        // the link content has no URL.
                        if (!TextUtils.isEmpty(facebookShareUrl)) {
                            shareBuilder.setContentUrl(Uri.parse(facebookShareUrl));
                        } else if (!KiliUtils.isEmpty(url)) {
                            shareBuilder.setContentUrl(Uri.parse(url));
                        }

                        ShareLinkContent shareLinkContent = shareBuilder.build();
                        ShareDialog shareDialog = new ShareDialog(getActivity());
                        shareDialog.show(shareLinkContent);

                        // At step 1 or 2 the dialog stays open so the notice can switch to the
                        // success text; at step 0 it closes after the share dialog opens.
                        if (1 == step || 2 == step) {
                        } else {
                            dismiss();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);

                        // An explicit component sends the text straight to the chosen activity
                        // instead of opening the system chooser.
                        ComponentName component = new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName());
                        intent.setComponent(component);
                        intent.setType("text/plain");

                        String share_text = getContext().getResources().getString(R.string.text_share);

                        // The shared text has four lines: the share string resource, the title,
                        // the link (facebookShareUrl when set, otherwise url) and the shop
                        // tagline.
                        if (!TextUtils.isEmpty(facebookShareUrl)) {
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    share_text + "\n" + title + "\n" + facebookShareUrl + "\n" + "(Elrotia, Affordable Online Shopping.)");
                        } else {
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    share_text + "\n" + title + "\n" + url + "\n" + "(Elrotia, Affordable Online Shopping.)");
                        }
                        // NEW_TASK lets the target app open in its own task on top of the host
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);

                        if (1 == step || 2 == step) {
                        } else {
                            dismiss();
                        }
                    }

                    // Statistics record the app label as the share method, and only when a goods
                    // id was passed through setData.
                    if (!KiliUtils.isEmpty(data)) {
                        shareStatistics(data, appInfo.getAppName());
                    }
                    // Moves to step 2 after either branch; if the dialog was already dismissed at
                    // step 0 only the fields change.
                    showStep(2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }

    }


    /**
     * Holds what a row needs: the label and icon to show, and the package and activity names to
     * build the share intent.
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

        public void setAppLauncherClassName(String appLauncherClassName) {
            this.appLauncherClassName = appLauncherClassName;
        }


        public void setAppPkgName(String appPkgName) {
            this.appPkgName = appPkgName;
        }

    }

    public interface OnRewardsListener {
        void onRedeem();

        void onReInput();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Only adds the fragment when it is not already added, so repeated show calls while
        // visible do nothing.
        if (!this.isAdded()) {
            // reset DialogFragment's internal flags so the dialog can be added with state loss allowed
            try {
                Class dragClass = Class.forName("androidx.fragment.app.DialogFragment");
                Field dismissed = dragClass.getDeclaredField("mDismissed");
                dismissed.setAccessible(true);
                Field shownByMe = dragClass.getDeclaredField("mShownByMe");
                shownByMe.setAccessible(true);
                // These values match what the standard show sets before adding, so dismissal and
                // onDismiss behave as for a normally shown dialog; a reflection failure is printed
                // and the add goes on.
                dismissed.set(this, false);
                shownByMe.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Committing with state loss allowed avoids the exception a normal commit throws after
            // the host has saved its state, at the cost of the add being lost if the state is
            // restored.
            ft.commitAllowingStateLoss();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the next three pass lifecycle and visibility changes to the analytics
        // SDK so it can track page views of this fragment.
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
