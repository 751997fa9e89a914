/*
 * Builds the pull-to-refresh header and footer views for SmartRefreshLayout, with texts from
 * string resources, a gray accent color and fixed title and icon sizes. initRefreshConfig
 * registers creators that call initHeader and initFooter whenever a layout needs a default header
 * or footer. The texts live in static fields of ClassicsHeader and ClassicsFooter, so they are
 * shared by every instance. Each init method rewrites all of its texts from resources just before
 * constructing its view. initHeaderIsFooter writes the same header fields as initHeader, so
 * whichever of the two runs last decides the texts of the next header built.
 */
package net.elrotia.shop.manager;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.UIUtils;

public class RefreshConfigManager {
    /**
     * Holder class: the JVM creates INSTANCE once, thread-safely, when this class is first
     * initialized, which happens on the first getInstance call.
     */
    public static class RefreshConfigManagerSingleton {
        private static final RefreshConfigManager INSTANCE = new RefreshConfigManager();

        public static RefreshConfigManager getInstance() {
            return INSTANCE;
        }

        private RefreshConfigManagerSingleton() {
        }
    }

    private RefreshConfigManager() {

    }

    /**
     * Delegates to the holder, so every caller gets the same instance; the manager itself keeps no
     * fields.
     */
    public static RefreshConfigManager getInstance() {
        return RefreshConfigManagerSingleton.getInstance();
    }

    //文案需在创建 Footer 之前设置
    public ClassicsFooter initFooter(Context context) {

        // These assignments change static fields, so they apply to every footer constructed
        // afterwards, not only the one returned here.
        ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.refresh_footer_pulling_text);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = context.getString(R.string.refresh_footer_release_text);
        ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.refresh_footer_loading_text);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = context.getString(R.string.refresh_footer_refreshing_text);
        ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.refresh_footer_finish_text);
        ClassicsFooter.REFRESH_FOOTER_FAILED = context.getString(R.string.refresh_footer_failed_text);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.refresh_footer_nothing_text);


        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        // The gray_99 accent colors the title and icons; the setters after it fix the title size
        // and the icon sizes and spacing.
        classicsFooter.setAccentColor(UIUtils.getColor(R.color.gray_99));
        classicsFooter.setTextSizeTitle(14f);
        classicsFooter.setDrawableArrowSize(16f);
        classicsFooter.setDrawableProgressSize(16f);
        classicsFooter.setDrawableMarginRight(16f);
        classicsFooter.setDrawableSize(16f);
        return classicsFooter;
    }

    //文案需在创建 Header 之前设置
    public ClassicsHeader initHeader(Context context) {
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.refresh_header_pulling_text);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.refresh_header_refreshing_text);
        ClassicsHeader.REFRESH_HEADER_LOADING = context.getString(R.string.refresh_header_loading_text);
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.refresh_header_release_text);
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.refresh_header_finish_text);
        ClassicsHeader.REFRESH_HEADER_FAILED = context.getString(R.string.refresh_header_failed_text);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "";


        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        // Turns off the last-update-time line, so the header shows only its title.
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setTextSizeTitle(14f);
        classicsHeader.setDrawableArrowSize(16f);
        classicsHeader.setDrawableProgressSize(16f);
        classicsHeader.setDrawableMarginRight(16f);
        classicsHeader.setAccentColor(UIUtils.getColor(R.color.gray_99));
        classicsHeader.setProgressDrawable(UIUtils.getContext().getResources().getDrawable(R.drawable.ic_progress_puzzle));
        // FixedBehind keeps the header still behind the content, which slides down to reveal it
        // rather than pulling the header along.
        classicsHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);

        return classicsHeader;

    }

    //文案需在创建 Header 之前设置
    public ClassicsHeader initHeaderIsFooter(Context context) {
        // Builds the same header as initHeader, except that the pulling, refreshing, loading,
        // release and finish texts come from the footer strings; only the failed text keeps the
        // header string.
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.refresh_footer_pulling_text);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.refresh_footer_refreshing_text);
        ClassicsHeader.REFRESH_HEADER_LOADING = context.getString(R.string.refresh_footer_loading_text);
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.refresh_footer_release_text);
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.refresh_footer_finish_text);
        ClassicsHeader.REFRESH_HEADER_FAILED = context.getString(R.string.refresh_header_failed_text);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "";


        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setTextSizeTitle(14f);
        classicsHeader.setDrawableArrowSize(16f);
        classicsHeader.setDrawableProgressSize(16f);
        classicsHeader.setDrawableMarginRight(16f);
        classicsHeader.setAccentColor(UIUtils.getColor(R.color.gray_99));
        classicsHeader.setProgressDrawable(UIUtils.getContext().getResources().getDrawable(R.drawable.ic_progress_puzzle));
        classicsHeader.setSpinnerStyle(SpinnerStyle.FixedBehind);

        return classicsHeader;

    }

    /**
     * The creators are registered statically on SmartRefreshLayout, so they serve every layout
     * that asks for a default header or footer after this call.
     */
    public void initRefreshConfig(Context context) {
        //指定为经典Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((layoutContext, layout) -> {
            // Runs once per layout, so each layout gets a fresh header with its texts reloaded
            // through that layout's context.
            return initHeader(layoutContext);

        });
        //指定为经典Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((layoutContext, layout) -> {
            return initFooter(layoutContext);


        });
    }
}
