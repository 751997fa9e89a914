/*
 * Binds a content row by converting the bean's content string with Html.fromHtml and placing the
 * result in the single TextView mboundView1. setItemData sets bit 0x1 and requests a rebind, while
 * the position and presenter setters only store their values because neither is read here.
 * invalidateAll uses bit 0x8, and executeBindings refreshes the text when either bit falls in the
 * 0x9 mask.
 */
package net.elrotia.shop.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import net.elrotia.shop.BR;

public class ItemGoodsDetailsContentTextBindingImpl extends ItemGoodsDetailsContentTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views, so mapBindings fills just the two bound slots: the root at 0
        // and the text view at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ItemGoodsDetailsContentTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGoodsDetailsContentTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x8 set, so the text is cleared or filled before any data
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsDetailsRecyclerListBean) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsDetailsRecyclerListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // Stores the value only, with no dirty bit and no rebind, since nothing in executeBindings
        // uses the position or the presenter.
        this.mItemPosition = ItemPosition;
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setItemData call made during this pass set 0x1 again
            // and get its own pass.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsDetailsRecyclerListBean itemData = mItemData;
        java.lang.CharSequence tvContentJavaLangObjectNullHtmlFromHtmlItemDataContent = null;
        java.lang.String itemDataContent = null;

        // 0x9 joins data (0x1) and full refresh (0x8); no setter here sets 0x2 or 0x4, so those
        // bits never reach this test.
        if ((dirtyFlags & 0x9L) != 0) {

                if (itemData != null) {
                    // read itemData.content
                    itemDataContent = itemData.content;
                }


                // read Html.fromHtml(itemData.content)
                if (itemDataContent != null) {
                    tvContentJavaLangObjectNullHtmlFromHtmlItemDataContent = Html.fromHtml(itemDataContent);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Receives the converted CharSequence, which can carry the HTML styling spans instead
            // of plain text.
            TextViewBindingAdapter.setText(this.mboundView1, tvContentJavaLangObjectNullHtmlFromHtmlItemDataContent);
        }
    }
}
