/*
 * Base for paged list screens that share one layout holding a toolbar, a title and a refreshable
 * recycler view. initView puts a MultiTypeBindingAdapter built from the subclass's item layout
 * into a PageManageBuilder and lets the subclass adjust the builder. It then creates the list and
 * applies the layout manager and network config the subclass supplies. The activity itself is the
 * item presenter for every row.
 */
package net.elrotia.shop.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.utils.DisplayUtils;

import net.elrotia.shop.databinding.ActivityBaseListBinding;
import net.elrotia.shop.utils.ToolbarUtils;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.PageManageBuilder;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.MultiTypeBindingAdapter;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMActivity;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public abstract class BaseListActivity<VM extends BaseViewModel, E> extends BaseMVVMActivity<VM, ActivityBaseListBinding> implements BaseBindingItemPresenter<E> {

    protected MultiTypeBindingAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return net.elrotia.shop.R.layout.activity_base_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // Starts with a null item list and the single item layout from getItemLayout.
        mAdapter = new MultiTypeBindingAdapter<>(this, null, getItemLayout());
        PageManageBuilder builder = new PageManageBuilder(this)
                .setAdapter(mAdapter);
        // Runs before create, so any change a subclass makes to the builder takes effect.
        getBuilder(builder);
        mAdapter.setItemPresenter(this);
        mBinding.recyclerView.create(builder);
        mBinding.recyclerView.setLoadMoreAdapter(mAdapter);
        mBinding.recyclerView.setLoadMoreAdapter(mAdapter, getLayoutManager());
        mBinding.recyclerView.setRefreshRecyclerNetConfig(getRefreshRecyclerNetConfig());
        ToolbarUtils.initToolBar(mBinding.toolbar, this);
        mBinding.tvTitle.setText(getToolbarTitle());
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mBinding.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public abstract RefreshRecyclerNetConfig getRefreshRecyclerNetConfig();

    public abstract String getToolbarTitle();

    public abstract int getItemLayout();

    public void getBuilder(PageManageBuilder builder) {

    }

    @Override
    public BaseRefreshViewLayout getRecyclerLayoutView() {
        // Returns null until the binding exists.
        if (mBinding != null) {
            return mBinding.recyclerView;
        }
        return null;
    }
}
