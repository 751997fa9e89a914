/*
 * Keeps the views of view_order_address in step with five variables through a bitmask of dirty
 * flags. Each setter or observed change ORs in a bit and requests a rebind; executeBindings later
 * takes and clears the mask under the object lock, recomputes only the values whose bits are set
 * and writes them to the views. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 stand for onIsSupportCOD2, data,
 * fromType, onIsSupportCOD and view, 0x20 and 0x40 for the name and phone properties of data, and
 * 0x80 for a full rebind. onIsSupportCOD2 and data are observed in registration slots 0 and 1, so
 * their own change events reach onFieldChange. Clicks on three views return through
 * _internalCallbackOnClick, which reads the view variable at click time.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

/**
 * Implementing Listener lets each OnClickListener built in the constructor forward its numeric id
 * back into this binding.
 */
public class ViewOrderAddressBindingImpl extends ViewOrderAddressBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With both tables null, mapBindings finds all 13 views by their binding tags alone, with
        // none located by id only.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold views with no public name; the number in each name is its index
     * in the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final net.elrotia.shop.view.TextViewNotPaddingView mboundView5;
    @NonNull
    private final net.elrotia.shop.view.TextViewNotPaddingView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ViewOrderAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 13 views as an array indexed by tag number, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewOrderAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots used by updateRegistration: slot 0 for onIsSupportCOD2
        // and slot 1 for data. bindings[11] and bindings[4] become llChooseAddress and
        // llShowAddress.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.llChooseAddress.setTag(null);
        this.llShowAddress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (net.elrotia.shop.view.TextViewNotPaddingView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (net.elrotia.shop.view.TextViewNotPaddingView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback6 = new net.elrotia.shop.generated.callback.OnClickListener(this, 3);
        mCallback4 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        mCallback5 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with 0x80 and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing works because every mask tested in executeBindings
                // includes 0x80, so each block runs on a full rebind.
                mDirtyFlags = 0x80L;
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
        // An id this layout does not declare returns false, so callers can tell the value was
        // ignored. A value of the wrong type for a known id fails on the cast.
        boolean variableSet = true;
        if (BR.fromType == variableId) {
            setFromType((Integer) variable);
        }
        else if (BR.onIsSupportCOD2 == variableId) {
            setOnIsSupportCOD2((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.data == variableId) {
            setData((net.elrotia.shop.bean.ShoppingAddressInfo) variable);
        }
        else if (BR.onIsSupportCOD == variableId) {
            setOnIsSupportCOD((java.lang.Boolean) variable);
        }
        else if (BR.view == variableId) {
            setView((net.elrotia.shop.view.OrderAddressView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFromType(@Nullable Integer FromType) {
        this.mFromType = FromType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fromType);
        super.requestRebind();
    }
    @Override
    public void setOnIsSupportCOD2(@Nullable androidx.databinding.ObservableBoolean OnIsSupportCOD2) {
        // Moves slot 0 from the previous ObservableBoolean to this one, so later set calls on it
        // arrive in onFieldChange. Passing null only drops the old registration.
        updateRegistration(0, OnIsSupportCOD2);
        this.mOnIsSupportCOD2 = OnIsSupportCOD2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onIsSupportCOD2);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.elrotia.shop.bean.ShoppingAddressInfo Data) {
        // Slot 1 follows data the same way, so property changes on the current address reach
        // onChangeData.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setOnIsSupportCOD(@Nullable Boolean OnIsSupportCOD) {
        this.mOnIsSupportCOD = OnIsSupportCOD;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onIsSupportCOD);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable net.elrotia.shop.view.OrderAddressView View) {
        // No block in executeBindings tests bit 0x10. The click handler reads mView when a click
        // happens, so a new view takes effect on the next click without any view being rewritten.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the library
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeOnIsSupportCOD2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeData((net.elrotia.shop.bean.ShoppingAddressInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnIsSupportCOD2(androidx.databinding.ObservableBoolean OnIsSupportCOD2, int fieldId) {
        // ObservableBoolean reports a change of its value with field id 0, so a set call on it
        // marks bit 0x1 and the COD hint is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(net.elrotia.shop.bean.ShoppingAddressInfo Data, int fieldId) {
        // Field id 0 marks all of data dirty; BR.name and BR.phone set narrower bits so only one text is
        // reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            // rebinds the name text
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            // rebinds the phone text
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared inside the lock before any variable is read. A setter
        // that runs during binding therefore sets a fresh bit and requests another pass, and its
        // change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is copied to a local once, so every block below works from the same
        // values.
        java.lang.Integer fromType = mFromType;
        androidx.databinding.ObservableBoolean onIsSupportCOD2 = mOnIsSupportCOD2;
        net.elrotia.shop.bean.ShoppingAddressInfo data = mData;
        java.lang.Boolean onIsSupportCOD = mOnIsSupportCOD;
        boolean fromTypeNone = false;
        int editIconVisibility = 0;
        java.lang.String areaFromListData = null;
        java.lang.String addressData = null;
        java.lang.String dataName = null;
        java.lang.String dataPhone = null;
        int chooseAddressVisibility = 0;
        int showAddressVisibility = 0;
        int codHintVisibility = 0;
        int notSupportCodVisibility = 0;

        // 0x8d covers fromType and both COD flags, because fromTypeNone also feeds the 0x85 and
        // 0x8c blocks. safeUnbox turns a null fromType into 0, so only -1 makes fromTypeNone true.
        if ((dirtyFlags & 0x8dL) != 0) {
                // read fromType == -1
                fromTypeNone = androidx.databinding.ViewDataBinding.safeUnbox(fromType) == -1;
                editIconVisibility = fromTypeNone ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                // With data null, dataId stays 0 and the area and address texts stay null.
                long dataId = 0;
                if (data != null) {
                    areaFromListData = data.getAreaFromList();
                    addressData = data.address;
                    dataId = data.id;
                }
                // no saved address yet: offer to choose one instead of showing it
                boolean noAddress = dataId <= 0;
                // Example: an id of 42 shows llShowAddress and hides llChooseAddress; an id of 0,
                // a negative id or null data does the opposite.
                chooseAddressVisibility = noAddress ? android.view.View.VISIBLE : android.view.View.GONE;
                showAddressVisibility = noAddress ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // A change to the phone property alone (bit 0x40) rereads only data.phone and leaves
            // area, address and name untouched.
            if ((dirtyFlags & 0xc2L) != 0 && data != null) {
                // read data.phone
                dataPhone = data.phone;
            }
            if ((dirtyFlags & 0xa2L) != 0 && data != null) {
                // read data.name
                dataName = data.name;
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
                // The hint shows only when fromType is -1, the observable is set and its value is
                // true. A null onIsSupportCOD2 hides it.
                boolean supportCod2 = fromTypeNone && onIsSupportCOD2 != null && onIsSupportCOD2.get();
                codHintVisibility = supportCod2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x8cL) != 0) {
                // safeUnbox maps a null onIsSupportCOD to false. Example: with fromType -1 and the
                // flag unset, notSupportCod is true and mboundView9 is shown.
                boolean notSupportCod = fromTypeNone && !androidx.databinding.ViewDataBinding.safeUnbox(onIsSupportCOD);
                notSupportCodVisibility = notSupportCod ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // llShowAddress, mboundView1 and mboundView3 share one visibility, so they appear and
        // disappear together, always opposite to llChooseAddress.
        if ((dirtyFlags & 0x82L) != 0) {
                this.llChooseAddress.setVisibility(chooseAddressVisibility);
                this.llShowAddress.setVisibility(showAddressVisibility);
                this.mboundView1.setVisibility(showAddressVisibility);
                this.mboundView3.setVisibility(showAddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, areaFromListData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, addressData);
        }
        // Listeners are attached only on a full rebind. They never need replacing because each
        // callback looks up mView itself.
        if ((dirtyFlags & 0x80L) != 0) {
                this.llShowAddress.setOnClickListener(mCallback5);
                this.mboundView12.setOnClickListener(mCallback6);
                this.mboundView2.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x85L) != 0) {
                this.mboundView10.setVisibility(codHintVisibility);
        }
        // The edit icon depends only on fromType, so bit 0x84 decides when it is written.
        if ((dirtyFlags & 0x84L) != 0) {
                this.mboundView2.setVisibility(editIconVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataPhone);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
                this.mboundView9.setVisibility(notSupportCodVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 for
        // mboundView2, 2 for llShowAddress and 3 for mboundView12. All three call toEditorAddress
        // on the current view variable.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.elrotia.shop.view.OrderAddressView view = mView;



                // When no view variable is set, the click does nothing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.toEditorAddress();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.elrotia.shop.view.OrderAddressView view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.toEditorAddress();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.elrotia.shop.view.OrderAddressView view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.toEditorAddress();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
