/*
 * Fragment base that lays a loading, content or retry state over the view from getPageManagerView.
 * initView sets that state up, and the retry task runs requestNetData.
 */
package net.elrotia.shop.base;

import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.widget.mvvm.view.BaseMVVMFragment;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;
import net.elrotia.shop.widget.pagemanage.PageManager;

public abstract class BasePageManageFragment<VM extends BaseViewModel, D extends ViewDataBinding> extends BaseMVVMFragment<VM, D> {
    protected PageManager mPageManage;

    @Override
    public void initView() {
        initPageManage();
    }

    private Runnable createRefreshTask() {
        return new Runnable() {
            @Override
            public void run() {
                requestNetData();
            }
        };
    }

    public abstract void requestNetData();

    public PageManager initPageManage() {
        // Without a view no manager is built, and callers get null.
        if (getPageManagerView() == null) {
            return null;
        }
        // Built once; later calls only reset which state is shown.
        if (mPageManage == null) {
            mPageManage = PageManager.init(getPageManagerView(), createRefreshTask());
        }
        // By default the page starts in loading until the subclass shows content.
        if (isDefaultShowLoading()) {
            mPageManage.showLoading();
        } else {
            mPageManage.showContent();
        }
        return mPageManage;
    }

    public abstract Object getPageManagerView();

    public boolean isDefaultShowLoading() {
        return true;
    }
}
