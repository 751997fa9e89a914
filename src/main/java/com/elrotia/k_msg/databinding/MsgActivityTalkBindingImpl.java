package com.elrotia.k_msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.k_msg.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Maps the views of R.layout.msg_activity_talk by id. The layout has no variables, so a rebind only clears the flags.
 */
public class MsgActivityTalkBindingImpl extends MsgActivityTalkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cl_socket_status, 2);
        sViewsWithIds.put(R.id.tv_socket_status, 3);
        sViewsWithIds.put(R.id.iv_auth_reload, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.cl_goods, 6);
        sViewsWithIds.put(R.id.iv_goods_image, 7);
        sViewsWithIds.put(R.id.tv_goods_title, 8);
        sViewsWithIds.put(R.id.tv_goods_price, 9);
        sViewsWithIds.put(R.id.tv_goods_send, 10);
        sViewsWithIds.put(R.id.iv_goods_close, 11);
        sViewsWithIds.put(R.id.cl_order, 12);
        sViewsWithIds.put(R.id.iv_order_goods_image, 13);
        sViewsWithIds.put(R.id.tv_order_no, 14);
        sViewsWithIds.put(R.id.tv_order_time, 15);
        sViewsWithIds.put(R.id.tv_goods_count, 16);
        sViewsWithIds.put(R.id.tv_order_amount, 17);
        sViewsWithIds.put(R.id.tv_order_send, 18);
        sViewsWithIds.put(R.id.iv_order_close, 19);
        sViewsWithIds.put(R.id.iv_options, 20);
        sViewsWithIds.put(R.id.et_message, 21);
        sViewsWithIds.put(R.id.tv_send, 22);
        sViewsWithIds.put(R.id.cl_chat_options, 23);
        sViewsWithIds.put(R.id.iv_gallery, 24);
        sViewsWithIds.put(R.id.tv_gallery, 25);
        sViewsWithIds.put(R.id.iv_orders, 26);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public MsgActivityTalkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private MsgActivityTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[21]
            , (ImageView) bindings[4]
            , (ImageView) bindings[24]
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (ImageView) bindings[20]
            , (ImageView) bindings[19]
            , (ImageView) bindings[13]
            , (ImageView) bindings[26]
            , (RecyclerView) bindings[5]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[22]
            , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
