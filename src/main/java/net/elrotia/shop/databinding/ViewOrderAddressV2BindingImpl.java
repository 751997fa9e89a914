/*
 * Keeps an order's address panel in step with a ShoppingAddressInfo, a fromType integer, an
 * ObservableBoolean COD flag and a hint flag, and sends three clicks to
 * OrderAddressV2View.toEditorAddress(). Setters and observable change callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose masks share a bit with them. A saved address
 * (data.id > 0) shows the address rows and hides the choose-address row; any other id does the
 * reverse. A fromType of -1 shows the raw phone, hides icShowPhone, and is needed before the hint
 * or COD line can appear; any other value shows the phone through CommonUtils.handlePhone2.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

/**
 * The three OnClickListener objects built in the constructor call back into
 * _internalCallbackOnClick with their own source id.
 */
public class ViewOrderAddressV2BindingImpl extends ViewOrderAddressV2Binding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 11 and 12 of the 13-slot
        // bindings array; mapBindings fills every other slot from the layout's binding markers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 11);
        sViewsWithIds.put(R.id.address_title, 12);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Each listener pairs this binding with a source id (mCallback14 with 1, mCallback15 with 2,
     * mCallback16 with 3), and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings walks root and fills a 13-element array indexed by binding slot, and the private
     * constructor then unpacks that array.
     */
    public ViewOrderAddressV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ViewOrderAddressV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared: slot 0 for data and slot 1 for onIsSupportCOD2. These
        // match the updateRegistration calls in setData and setOnIsSupportCOD2 and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[12]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[4]
                , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[5]
        );
        // Clearing each bound view's tag removes the marker that mapBindings used to find it.
        this.icShowPhone.setTag(null);
        this.llChooseAddress.setTag(null);
        this.llShowAddress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAddressName.setTag(null);
        this.tvPhone.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback15 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        mCallback16 = new net.elrotia.shop.generated.callback.OnClickListener(this, 3);
        mCallback14 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // A full refresh at the start makes the first executeBindings set every view. That
        // includes the click listeners, which are attached only under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit, and every mask tested in executeBindings includes it,
            // so all views are rewritten. The constructor's call replaces the field's all-ones
            // initial value with this single bit.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a full refresh that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id that matches no branch. Each cast throws ClassCastException if
        // the value has the wrong type.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((net.elrotia.shop.bean.ShoppingAddressInfo) variable);
        } else if (BR.view == variableId) {
            setView((net.elrotia.shop.view.OrderAddressV2View) variable);
        } else if (BR.fromType == variableId) {
            setFromType((Integer) variable);
        } else if (BR.onIsSupportCOD2 == variableId) {
            setOnIsSupportCOD2((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.codReasonType == variableId) {
            setCodReasonType((Integer) variable);
        } else if (BR.isShowNotSupportCodHint == variableId) {
            setIsShowNotSupportCodHint((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable net.elrotia.shop.bean.ShoppingAddressInfo Data) {
        // Registering under local field 0 makes later property changes inside Data arrive at
        // onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // Bit 0x1 is in masks 0x101, 0x141, 0x1ab, 0x189 and 0x109, so it refreshes the
            // address, the id-driven visibilities, the name, the phone and mboundView1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // requestRebind schedules executeBindings. Several setter calls made before it runs merge
        // into one pass, because each one only ORs in bits.
        super.requestRebind();
    }

    /**
     * mView is read only when a click arrives, not during binding, so the callbacks always use the
     * latest value set here.
     */
    public void setView(@Nullable net.elrotia.shop.view.OrderAddressV2View View) {
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in every mask that depends on fromType == -1. A null value unboxes to 0, so it
     * counts as not -1.
     */
    public void setFromType(@Nullable Integer fromType) {
        this.mFromType = fromType;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fromType);
        super.requestRebind();
    }

    public void setOnIsSupportCOD2(@Nullable androidx.databinding.ObservableBoolean OnIsSupportCOD2) {
        // Registered as local field 1, so each set() on the ObservableBoolean reaches
        // onChangeOnIsSupportCOD2.
        updateRegistration(1, OnIsSupportCOD2);
        this.mOnIsSupportCOD2 = OnIsSupportCOD2;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onIsSupportCOD2);
        super.requestRebind();
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setCodReasonType(@Nullable Integer codReasonType) {
        this.mCodReasonType = codReasonType;
    }

    /**
     * Bit 0x20 is only in masks 0x1ab and 0x128, so only mboundView8's visibility is recomputed.
     */
    public void setIsShowNotSupportCodHint(@Nullable Boolean isShowNotSupportCodHint) {
        this.mIsShowNotSupportCodHint = isShowNotSupportCodHint;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isShowNotSupportCodHint);
        super.requestRebind();
    }

    /**
     * Routes a change by local field id. Returning true tells the binding the change matters, so
     * it schedules a rebind; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((net.elrotia.shop.bean.ShoppingAddressInfo) object, fieldId);
            case 1:
                return onChangeOnIsSupportCOD2((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(net.elrotia.shop.bean.ShoppingAddressInfo Data, int fieldId) {
        // Field 0 means the whole object changed and refreshes everything bound to data. Field BR.name
        // sets 0x40, which only mask 0x141 contains, so it refreshes the name alone. Field BR.phone sets
        // 0x80, found only in 0x1ab and 0x189, so it refreshes the phone path alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.phone) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOnIsSupportCOD2(androidx.databinding.ObservableBoolean OnIsSupportCOD2, int fieldId) {
        // An ObservableBoolean reports a value change with field id 0. Bit 0x2 is only in masks
        // 0x1ab and 0x10a, so only mboundView9 is re-evaluated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs while views are
        // being written marks fresh work for the next pass, and that work is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every expression in this pass sees the same
        // values even if a setter runs at the same time.
        net.elrotia.shop.bean.ShoppingAddressInfo data = mData;
        Integer fromType = mFromType;
        androidx.databinding.ObservableBoolean onIsSupportCOD2 = mOnIsSupportCOD2;
        Boolean isShowNotSupportCodHint = mIsShowNotSupportCodHint;

        // These defaults stand for a null data object: id 0, null strings, false flags and
        // visibility 0.
        long dataIdLong = 0L;
        java.lang.String dataAddress = null;
        java.lang.String dataGetAreaFromList = null;
        java.lang.String dataAddressAreaFromList = null;
        java.lang.String dataPhone = null;
        java.lang.String dataName = null;
        java.lang.String utilsHandlePhoneDataPhone = null;
        java.lang.String fromTypeEqualsDataPhoneUtilsHandlePhoneDataPhone = null;
        boolean fromTypeEquals = false;
        boolean dataIdGreater = false;
        boolean onIsSupportCOD2Get = false;
        boolean isShowNotSupportCodHintUnbox = false;
        int llShowAddressAndroidViewViewIsDataIdGreater = 0;
        int llChooseAddressDataIdViewViewVisibleViewViewGone = 0;
        int icShowPhoneVisibility = 0;
        int mboundView1Visibility = 0;
        int mboundView8Visibility = 0;
        int mboundView9Visibility = 0;

        // Mask 0x141 covers a full refresh, a replaced data object, and a data.name change. A
        // name-only change (0x40) skips the 0x101 block and re-reads only data.name.
        if ((dirtyFlags & 0x141L) != 0) {

            if ((dirtyFlags & 0x101L) != 0) {

                // With null data the id stays 0, so the address rows are hidden and the
                // choose-address row is shown.
                if (data != null) {
                    // read data.id
                    dataIdLong = data.id;
                    // read data.getAreaFromList()
                    dataGetAreaFromList = data.getAreaFromList();
                    // read data.address
                    dataAddress = data.address;
                }

                // read data.id > 0
                dataIdGreater = (dataIdLong) > (0);
                if (dataIdGreater) {
                    dirtyFlags |= 0x8000200L;
                } else {
                    dirtyFlags |= 0x10000400L;
                }

                // Example: data.id = 7 makes llShowAddress and mboundView3 VISIBLE and
                // llChooseAddress GONE; data.id = 0 or a negative id gives the reverse.
                llShowAddressAndroidViewViewIsDataIdGreater = ((dataIdGreater) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                llChooseAddressDataIdViewViewVisibleViewViewGone = ((dataIdGreater) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Street and area are joined with a comma and a space, so "A St" and "North" give
                // "A St, North".
                dataAddressAreaFromList = dataAddress + ", " + dataGetAreaFromList;
            }

            if (data != null) {
                // read data.name
                dataName = data.name;
            }
        }

        // Every fromType-dependent output needs fromTypeEquals, so it is computed once for any bit
        // in 0x1ab. The nested tests then pick which of the deferred reads below must run.
        if ((dirtyFlags & 0x1abL) != 0) {

            // safeUnbox maps a null Integer to 0, so null behaves like any type other than -1.
            fromTypeEquals = ((androidx.databinding.ViewDataBinding.safeUnbox(fromType)) == (-1));
            if ((dirtyFlags & 0x108L) != 0) {
                if (fromTypeEquals) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // For the phone text, -1 sets 0x40000 (raw phone) and any other value sets 0x20000
            // (formatted phone). Both bits make the block below read data.phone, but only 0x20000
            // calls handlePhone2.
            if ((dirtyFlags & 0x189L) != 0) {
                if (fromTypeEquals) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // The hint flag is unboxed only when fromType is -1 (bit 0x100000), because
            // mboundView8 needs both to be true.
            if ((dirtyFlags & 0x128L) != 0) {
                if (fromTypeEquals) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // mboundView1's rule is fromTypeEquals || !dataIdGreater. The id matters only when
            // fromType is not -1 (bit 0x800000), so the id read below is skipped otherwise.
            if ((dirtyFlags & 0x109L) != 0) {
                if (fromTypeEquals) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // onIsSupportCOD2 is read only when fromType is -1 (bit 0x4000000), because the COD
            // line needs both to be true.
            if ((dirtyFlags & 0x10aL) != 0) {
                if (fromTypeEquals) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }

            if ((dirtyFlags & 0x108L) != 0) {
                // Example: fromType = -1 hides icShowPhone, while fromType = 3 or null shows it.
                icShowPhoneVisibility = ((fromTypeEquals) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x860000L) != 0) {

            if ((dirtyFlags & 0x60000L) != 0) {
                if (data != null) {
                    // read data.phone
                    dataPhone = data.phone;
                }
                // handlePhone2 receives data.phone exactly as read, which is null when data is
                // null.
                if ((dirtyFlags & 0x20000L) != 0) {
                    // masked phone number
                    utilsHandlePhoneDataPhone = net.elrotia.shop.utils.CommonUtils.handlePhone2(dataPhone);
                }
            }

            // Re-reads data.id because a fromType-only change (0x8) skips the 0x101 block, which
            // would leave dataIdGreater false. Example: fromType changes to 2 with data.id = 5;
            // this block finds 5 > 0, so mboundView1 becomes GONE instead of VISIBLE.
            if ((dirtyFlags & 0x800000L) != 0) {
                if (data != null) {
                    dataIdLong = data.id;
                }
                dataIdGreater = (dataIdLong) > (0);
                if ((dirtyFlags & 0x101L) != 0) {
                    if (dataIdGreater) {
                        dirtyFlags |= 0x8000200L;
                    } else {
                        dirtyFlags |= 0x10000400L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x4000000L) != 0) {
            // A null observable leaves the value false, which keeps mboundView9 hidden.
            if (onIsSupportCOD2 != null) {
                onIsSupportCOD2Get = onIsSupportCOD2.get();
            }
        }

        if ((dirtyFlags & 0x100000L) != 0) {
            // A null hint flag unboxes to false.
            isShowNotSupportCodHintUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isShowNotSupportCodHint);
        }

        if ((dirtyFlags & 0x189L) != 0) {
            // Example: fromType -1 shows data.phone unchanged; fromType 0 shows the handlePhone2
            // result.
            fromTypeEqualsDataPhoneUtilsHandlePhoneDataPhone = ((fromTypeEquals) ? (dataPhone) : (utilsHandlePhoneDataPhone));
        }

        if ((dirtyFlags & 0x128L) != 0) {
            // mboundView8 shows only when fromType is -1 and the hint flag is true; fromType -1
            // with the hint false keeps it GONE.
            boolean showNotSupportCodHint = fromTypeEquals && isShowNotSupportCodHintUnbox;
            if (showNotSupportCodHint) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            mboundView8Visibility = ((showNotSupportCodHint) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x109L) != 0) {
            // always shown for fromType -1, otherwise only without a saved address
            boolean showMboundView1 = fromTypeEquals || !dataIdGreater;
            if (showMboundView1) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            mboundView1Visibility = ((showMboundView1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x10aL) != 0) {
            // mboundView9 shows only when fromType is -1 and onIsSupportCOD2 holds true.
            boolean supportCod = fromTypeEquals && onIsSupportCOD2Get;
            if (supportCod) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
            mboundView9Visibility = ((supportCod) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x108L) != 0) {
            this.icShowPhone.setVisibility(icShowPhoneVisibility);
        }
        // The listener objects are final, so they are attached only on a full refresh (0x100) and
        // never replaced.
        if ((dirtyFlags & 0x100L) != 0) {
            this.llChooseAddress.setOnClickListener(mCallback16);
            this.mboundView1.setOnClickListener(mCallback14);
            this.mboundView3.setOnClickListener(mCallback15);
        }
        // Bit 0x101 writes both id-driven visibilities and the address text together; mboundView3
        // takes the same visibility as llShowAddress.
        if ((dirtyFlags & 0x101L) != 0) {
            this.llChooseAddress.setVisibility(llChooseAddressDataIdViewViewVisibleViewViewGone);
            this.llShowAddress.setVisibility(llShowAddressAndroidViewViewIsDataIdGreater);
            this.mboundView3.setVisibility(llShowAddressAndroidViewViewIsDataIdGreater);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataAddressAreaFromList);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            this.mboundView8.setVisibility(mboundView8Visibility);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressName, dataName);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, fromTypeEqualsDataPhoneUtilsHandlePhoneDataPhone);
        }
    }

    /**
     * Each source id (1 for mboundView1, 2 for mboundView3, 3 for llChooseAddress) opens the
     * address editor through the current view. A click that arrives while no view is set does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                net.elrotia.shop.view.OrderAddressV2View view = mView;


                boolean viewNotNull = false;
                // view != null
                viewNotNull = (view) != (null);
                if (viewNotNull) {


                    view.toEditorAddress();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                net.elrotia.shop.view.OrderAddressV2View view = mView;


                boolean viewNotNull = false;
                // view != null
                viewNotNull = (view) != (null);
                if (viewNotNull) {


                    view.toEditorAddress();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                net.elrotia.shop.view.OrderAddressV2View view = mView;


                boolean viewNotNull = false;
                // view != null
                viewNotNull = (view) != (null);
                if (viewNotNull) {


                    view.toEditorAddress();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
