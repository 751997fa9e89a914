/*
 * Fragment version of the list-screen base, with mActivity as the context throughout. initView
 * builds an adapter whose per-row view type comes from getMyItemViewTypeList and hands it to a
 * PageManageBuilder that the subclass may adjust. It then creates the refreshable list with the
 * subclass's layout manager and network config on white backgrounds. The fragment is the presenter
 * for every row.
 */
package net.elrotia.shop.base;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.FragmentBaseListBinding;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.PageManageBuilder;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.MultiTypeBindingAdapter;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMFragment;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public abstract class BaseListFragment<VM extends BaseViewModel, E> extends BaseMVVMFragment<VM, FragmentBaseListBinding> implements BaseBindingItemPresenter<E> {

    protected MultiTypeBindingAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        mAdapter = new MultiTypeBindingAdapter(mActivity, null, getItemLayout()) {
            @Override
            public int getMyItemViewType(int position, ArrayMap headerViewHolders, Object vm) {
                // Each row object is cast to E without a check, so the adapter's data must hold E
                // values.
                return getMyItemViewTypeList(position, headerViewHolders, (E) vm);
            }
        };
        PageManageBuilder builder = new PageManageBuilder(mActivity)
                .setAdapter(mAdapter);
        // Runs before create, so builder changes made by a subclass are applied.
        getBuilder(builder);
        mAdapter.setItemPresenter(this);
        mBinding.recyclerView.create(builder);
        mBinding.recyclerView.setLoadMoreAdapter(mAdapter, getLayoutManager());
        mBinding.recyclerView.setRefreshRecyclerNetConfig(getRefreshRecyclerNetConfig());
        mBinding.recyclerView.setRootViewBackgroundRes(R.color.white);
        mBinding.recyclerView.setRecyclerViewBackgroundRes(R.color.white);
    }

    public int getMyItemViewTypeList(int positon, ArrayMap<Integer, Integer> headerViewHolders, E data) {
        // Every row gets this one type unless a subclass overrides this method to return other
        // values for other row kinds.
        return 10001;
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    public abstract RefreshRecyclerNetConfig getRefreshRecyclerNetConfig();

    public abstract int getItemLayout();

    public void getBuilder(PageManageBuilder builder) {
    }

    @Override
    public BaseRefreshViewLayout getRecyclerLayoutView() {
        // Returns null while the binding is absent.
        if (mBinding != null) {
            return mBinding.recyclerView;
        }
        return null;
    }
}
