/*
 * Shows a RecyclerView's loading, empty and error states in one footer row rather than in a
 * separate page layer. showPageLoading calls setupFootRefresh, which registers a FootRefreshBean
 * under the refresh foot key and installs a decorator that styles the footer from the builder's
 * settings each time the footer binds. The other show methods then change the bean's status: 0 for
 * loading, 1 for empty, 2 for error, 4 for content. Empty and error also set their message on the
 * footer's holder when one exists. showPageLoading must run first, since the bean is null until
 * then.
 */
package net.elrotia.shop.view.recyclerView.pagemanagestrategy;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FootRefreshBean;
import net.elrotia.shop.constant.Constant;
import net.elrotia.shop.databinding.FootRefreshRecyclerviewBinding;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.BindingViewHolder;
import net.elrotia.shop.widget.pagemanage.PageManager;

// 主要功能：recyclerview页面状态管理策略


public class RecyclerFootPageManageStrategy extends LoadingManageStrategy {
    /**
     * Replaced by each setupFootRefresh call and null before the first one, so a show method
     * called earlier throws NullPointerException.
     */
    public FootRefreshBean footRefreshBean;

    public RecyclerFootPageManageStrategy(PageManageBuilder builder) {
        super(builder);
    }

    @Override
    public void showPageLoading(String loadingContent, Disposable disposable) {
        setupFootRefresh();
    }

    @Override
    public void showPageContent() {
        footRefreshBean.setStatus(4);
    }

    @Override
    public void showPageEmpty(String emptyMsg) {
        // The holder is absent until the footer has been bound, and then only the status changes.
        // A later rebind puts back the builder's empty message whenever that is non-empty,
        // replacing emptyMsg.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) mBuilder.getAdapter().getBindingViewHolderMap().get(Constant.ADAPTER_FOOT_KEY.REFRESH_RECYCLER_FOOT_KEY);
        if (bindingViewHolder != null) {
            FootRefreshRecyclerviewBinding binding = (FootRefreshRecyclerviewBinding) bindingViewHolder.getBinding();
            binding.pageEmpty.tvEmptyMsg.setText(emptyMsg);
        }
        footRefreshBean.setStatus(1);
    }

    @Override
    public void showPageError(String errorContent) {
        // 有网且没有外部传来的错误图片时,保留外部传来的错误提示文字
        if (!PageManager.isNetWorkAvailable(mBuilder.getContext()) || mBuilder.getErrorImageRes() != 0) {
            BindingViewHolder bindingViewHolder = (BindingViewHolder) mBuilder.getAdapter().getBindingViewHolderMap().get(Constant.ADAPTER_FOOT_KEY.REFRESH_RECYCLER_FOOT_KEY);
            if (bindingViewHolder != null) {
                FootRefreshRecyclerviewBinding binding = (FootRefreshRecyclerviewBinding) bindingViewHolder.getBinding();
                binding.pageError.tvErrorMsg.setText(errorContent);
            }
        }
        footRefreshBean.setStatus(2);

    }

    /**
     * Each call replaces the bean and the decorator, so status set on an earlier bean no longer
     * reaches the adapter.
     */
    public final void setupFootRefresh() {
        footRefreshBean = new FootRefreshBean();
        footRefreshBean.setStatus(0);
        mBuilder.getAdapter().addSingleFootConfig(Constant.ADAPTER_FOOT_KEY.REFRESH_RECYCLER_FOOT_KEY, R.layout.foot_refresh_recyclerview, footRefreshBean);
        mBuilder.getAdapter().setFootDecorator(new BaseDataBindingDecorator() {
            public void bindFootView(ViewDataBinding binding, int position, int footKey, Object footBean) {
                // Only the refresh footer is styled; other foot keys pass through untouched.
                if (footKey == Constant.ADAPTER_FOOT_KEY.REFRESH_RECYCLER_FOOT_KEY.intValue()) {
                    FootRefreshRecyclerviewBinding footRefreshRecyclerviewBinding = (FootRefreshRecyclerviewBinding) binding;
                    // The retry listener is read at click time, so one assigned after setup still
                    // works. The listener is set again on every bind.
                    footRefreshRecyclerviewBinding.pageError.pageError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPageErrorRetryListener != null) {
                                mPageErrorRetryListener.errorRetry();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    if (mBuilder.isShowPageLayoutTop()) {
                        alignTopCenter(footRefreshRecyclerviewBinding.pageLoading.llContent);
                        alignTopCenter(footRefreshRecyclerviewBinding.pageEmpty.llContent);
                        alignTopCenter(footRefreshRecyclerviewBinding.pageError.llContent);
                    }
                    //如果设置了页面管理的背景,在这里进行设置
                    if (-1 != mBuilder.getPageManagerBackgroundRes()) {
                        Logger.d("getPageManagerBackgroundRes" + mBuilder.getPageManagerBackgroundRes());
                        footRefreshRecyclerviewBinding.pageLoading.rlLayout.setBackgroundResource(mBuilder.getPageManagerBackgroundRes());
                        footRefreshRecyclerviewBinding.pageEmpty.pageEmpty.setBackgroundResource(mBuilder.getPageManagerBackgroundRes());
                        footRefreshRecyclerviewBinding.pageError.pageError.setBackgroundResource(mBuilder.getPageManagerBackgroundRes());
                    }

                    // An image resource of 0 means none was given, so the bundled default drawable
                    // is used.
                    if (mBuilder.getEmptyImageRes() == 0) {
                        footRefreshRecyclerviewBinding.pageEmpty.ivImage.setImageResource(R.drawable.ic_page_no_data);
                    } else {
                        footRefreshRecyclerviewBinding.pageEmpty.ivImage.setImageResource(mBuilder.getEmptyImageRes());
                    }
                    // Empty or null strings keep the layout's own text; this also keeps any
                    // message written earlier by showPageEmpty or showPageError.
                    if (!TextUtils.isEmpty(mBuilder.getEmptyMsg())) {
                        footRefreshRecyclerviewBinding.pageEmpty.tvEmptyMsg.setText(mBuilder.getEmptyMsg());
                    }
                    if (!TextUtils.isEmpty(mBuilder.getRetryMsg())) {
                        footRefreshRecyclerviewBinding.pageError.tvErrorMsg.setText(mBuilder.getRetryMsg());
                    }
                    if (mBuilder.getErrorImageRes() == 0) {
                        footRefreshRecyclerviewBinding.pageError.ivErrorImage.setImageResource(R.drawable.ic_page_net_error);
                    } else {
                        footRefreshRecyclerviewBinding.pageError.ivErrorImage.setImageResource(mBuilder.getErrorImageRes());
                    }
                }
            }

            @Override
            public void decorator(Object binding, int position, int footKey, Object footBean) {
                // The adapter's decorator hands over an untyped binding, so a non-ViewDataBinding
                // here would fail the cast.
                bindFootView((ViewDataBinding) binding, position, footKey, footBean);
            }
        });
        // Refreshing makes the newly added footer and decorator show at once, in the loading
        // status 0.
        mBuilder.getAdapter().refresh();
    }


    //将子布局置于父布局顶部并水平居中
    public final void alignTopCenter(ViewGroup view) {
        // New params replace the old ones entirely, so any margins or rules set in XML are lost.
        // The rules only take effect when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(param);
    }
}
