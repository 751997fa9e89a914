/*
 * The delivery record's isInternational flag picks the shipping label's text and color. The first
 * four entries of the process list feed four included step rows, and the isShowArrow flags of
 * entries 0 to 2 show or hide the three arrow images between those rows. A tap on the root layout
 * dismisses the popup held in mView. Setters mark bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears them, recomputes only the values whose inputs changed and
 * then runs the included rows' pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cascade to those four rows too.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class PopGoodsProcessBindingImpl extends PopGoodsProcessBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots in all. Indices 0 to 5 are plain views, and 6 to 9 are four
        // copies of the item_goods_details_process layout included under the view at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"item_goods_details_process", "item_goods_details_process", "item_goods_details_process", "item_goods_details_process"},
            new int[] {6, 7, 8, 9},
            new int[] {net.elrotia.shop.R.layout.item_goods_details_process, net.elrotia.shop.R.layout.item_goods_details_process,
            net.elrotia.shop.R.layout.item_goods_details_process, net.elrotia.shop.R.layout.item_goods_details_process});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * The four step rows in list order: mboundView21 shows processList[0] and mboundView24 shows
     * processList[3].
     */
    @Nullable
    private final net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding mboundView21;
    @Nullable
    private final net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding mboundView22;
    @Nullable
    private final net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding mboundView23;
    @Nullable
    private final net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding mboundView24;
    /**
     * Arrow images between the rows. mboundView3, 4 and 5 follow isShowArrow of entries 0, 1 and
     * 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;


    public PopGoodsProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills all ten slots, including the included
        // bindings at indices 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopGoodsProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llShipped.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding) bindings[6];
        // setContainedBinding links each included row to this binding, so a rebind that a row
        // requests is scheduled through this outer binding.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding) bindings[7];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding) bindings[8];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (net.elrotia.shop.databinding.ItemGoodsDetailsProcessBinding) bindings[9];
        setContainedBinding(this.mboundView24);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The listener is this binding with source id 1, and _internalCallbackOnClick receives the
        // tap. The callback is built once and never replaced.
        mCallback33 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Runs last so that every field, including the four rows, is assigned before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices because each view-writing block below tests 0x9, 0xa or 0x8,
                // and all of these contain it.
                mDirtyFlags = 0x8L;
        }
        // The rows are invalidated as well, so the next pass fully rebinds them, not only the
        // parts whose item data changed.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row counts as pending for the popup, because
        // executeBindings runs those rows at its end.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each cast throws ClassCastException for a value of the wrong type. An id this layout
        // does not declare returns false and changes nothing.
        if (BR.processList == variableId) {
            setProcessList((java.util.List<net.elrotia.shop.bean.GoodsDetailsProcessListBean>) variable);
        }
        else if (BR.data == variableId) {
            setData((net.elrotia.shop.bean.GoodsDetailsInfo.DeliveryBean) variable);
        }
        else if (BR.view == variableId) {
            setView((net.elrotia.shop.part.goods.popwindow.GoodsProcessPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only a new list reference is noticed. Editing entries of the same list in place marks
     * nothing until the list is set again, since no list observer is registered.
     */
    public void setProcessList(@Nullable java.util.List<net.elrotia.shop.bean.GoodsDetailsProcessListBean> ProcessList) {
        this.mProcessList = ProcessList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.processList);
        super.requestRebind();
    }
    public void setData(@Nullable net.elrotia.shop.bean.GoodsDetailsInfo.DeliveryBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setView(@Nullable net.elrotia.shop.part.goods.popwindow.GoodsProcessPopupWindow View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x4 is never tested in executeBindings. The click callback reads mView at tap
            // time, so swapping the popup needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the four included rows observe with the same lifecycle owner as the popup
        // binding itself.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is zero, so field
        // changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock the setters use, so a setter running
            // during this pass marks its bit again for the next one.
            mDirtyFlags = 0;
        }
        // The locals keep one snapshot of each variable for the whole pass, even if a setter
        // replaces a field meanwhile.
        java.util.List<net.elrotia.shop.bean.GoodsDetailsProcessListBean> processList = mProcessList;
        net.elrotia.shop.bean.GoodsDetailsInfo.DeliveryBean data = mData;
        net.elrotia.shop.bean.GoodsDetailsProcessListBean androidxDatabindingViewDataBindingSafeUnboxProcessListInt1 = null;
        net.elrotia.shop.bean.GoodsDetailsProcessListBean androidxDatabindingViewDataBindingSafeUnboxProcessListInt3 = null;
        boolean dataIsInternational = false;
        net.elrotia.shop.bean.GoodsDetailsProcessListBean androidxDatabindingViewDataBindingSafeUnboxProcessListInt2 = null;
        net.elrotia.shop.bean.GoodsDetailsProcessListBean androidxDatabindingViewDataBindingSafeUnboxProcessListInt0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrow = false;
        int ivThree1ColorAndroidColorBlack4ColorBlue40 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrowViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrow = false;
        int androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrowViewVISIBLEViewGONE = 0;
        java.lang.String dataInternationalTvThreeAndroidStringShipped_From_OverseaTvThreeAndroidStringShipped_In_Local = null;
        int androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrowViewVISIBLEViewGONE = 0;

        // 0x9 is processList (0x1) or the initial binding (0x8). This block feeds both the rows
        // and the arrows, so a new list always refreshes all seven views together.
        if ((dirtyFlags & 0x9L) != 0) {



                // getFromList returns null for a null list or an index past the end. For example,
                // a two-entry list gives rows 0 and 1 their entries and rows 2 and 3 null.
                if (processList != null) {
                    // read processList[1]
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt1 = androidx.databinding.ViewDataBinding.getFromList(processList, 1);
                    // read processList[3]
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt3 = androidx.databinding.ViewDataBinding.getFromList(processList, 3);
                    // read processList[0]
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt0 = androidx.databinding.ViewDataBinding.getFromList(processList, 0);
                    // read processList[2]
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt2 = androidx.databinding.ViewDataBinding.getFromList(processList, 2);
                }


                // A null entry leaves isShowArrow false, so the matching arrow ends up GONE.
                if (androidxDatabindingViewDataBindingSafeUnboxProcessListInt1 != null) {
                    // read processList[1].isShowArrow
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrow = androidxDatabindingViewDataBindingSafeUnboxProcessListInt1.isShowArrow;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrow) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                if (androidxDatabindingViewDataBindingSafeUnboxProcessListInt0 != null) {
                    // read processList[0].isShowArrow
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrow = androidxDatabindingViewDataBindingSafeUnboxProcessListInt0.isShowArrow;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrow) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // Entry 3's isShowArrow is never read, because only three arrow images sit between
                // the four rows.
                if (androidxDatabindingViewDataBindingSafeUnboxProcessListInt2 != null) {
                    // read processList[2].isShowArrow
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrow = androidxDatabindingViewDataBindingSafeUnboxProcessListInt2.isShowArrow;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrow) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read processList[1].isShowArrow ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read processList[0].isShowArrow ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read processList[2].isShowArrow ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa is data (0x2) or the initial binding (0x8). For example, isInternational true yields
        // the Shipped_From_Oversea string in black, while false or null data yields
        // Shipped_In_Local in blue_40. Both the string and the color are resolved through
        // mboundView1's resources.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.isInternational
                    dataIsInternational = data.isInternational;
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataIsInternational) {
                            dirtyFlags |= 0x2800L;
                    }
                    else {
                            dirtyFlags |= 0x1400L;
                    }
                }


                // read dataIsInternational ? @color/black : @color/blue_40
                ivThree1ColorAndroidColorBlack4ColorBlue40 = dataIsInternational ? getColorFromResource(mboundView1, R.color.black) : getColorFromResource(mboundView1, R.color.blue_40);
                // read dataIsInternational ? @string/Shipped_From_Oversea : @string/Shipped_In_Local
                dataInternationalTvThreeAndroidStringShipped_From_OverseaTvThreeAndroidStringShipped_In_Local = dataIsInternational ? mboundView1.getResources().getString(R.string.Shipped_From_Oversea) : mboundView1.getResources().getString(R.string.Shipped_In_Local);
        }
        // The click is wired only on the initial pass because mCallback33 never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.llShipped, mCallback33);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Text and color come from the same isInternational value within one block, so they
            // always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataInternationalTvThreeAndroidStringShipped_From_OverseaTvThreeAndroidStringShipped_In_Local);
            this.mboundView1.setTextColor(ivThree1ColorAndroidColorBlack4ColorBlue40);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Rows receive entries 0 to 3 in order, and a missing entry is passed on as null.
            this.mboundView21.setItemData(androidxDatabindingViewDataBindingSafeUnboxProcessListInt0);
            this.mboundView22.setItemData(androidxDatabindingViewDataBindingSafeUnboxProcessListInt1);
            this.mboundView23.setItemData(androidxDatabindingViewDataBindingSafeUnboxProcessListInt2);
            this.mboundView24.setItemData(androidxDatabindingViewDataBindingSafeUnboxProcessListInt3);
            // GONE rather than INVISIBLE, so a hidden arrow takes no space between the rows.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProcessListInt0IsShowArrowViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProcessListInt1IsShowArrowViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProcessListInt2IsShowArrowViewVISIBLEViewGONE);
        }
        // Runs after the rows' item data is set above, so the rows show the new entries in this
        // same pass instead of waiting for a separate rebind.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
    }
    /**
     * Handles a tap on llShipped. sourceId is not checked because the layout has only one click
     * callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.elrotia.shop.part.goods.popwindow.GoodsProcessPopupWindow view = mView;
        boolean viewJavaLangObjectNull = false;



        // A tap before setView, or after setView(null), is ignored and the popup stays open.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            view.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: processList
        0x2L: data
        0x4L: view
        0x8L: initial binding
        0x10L / 0x20L: processList[1].isShowArrow false / true
        0x40L / 0x80L: processList[2].isShowArrow false / true
        0x100L / 0x200L: processList[0].isShowArrow false / true
        0x1400L / 0x2800L: data.isInternational false / true
    */
}
