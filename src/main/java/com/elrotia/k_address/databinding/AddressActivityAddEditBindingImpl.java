/*
 * Binds the add/edit address screen's views to an AddressAddEditViewModel and an
 * AddressAddEditActivity in both directions. Setters and observable-field callbacks record what
 * changed as bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those
 * bits, reads only the model fields behind the set bits, and pushes text, checked state and
 * visibility to the views. In the other direction, InverseBindingListener fields write edited text
 * and checked state back into the model's observable fields, which raises new field-change bits
 * for a later pass. Two click listeners forward taps on the pickup container and the submit button
 * to whichever activity is held at the moment of the tap.
 */
package com.elrotia.k_address.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrotia.base.mvvm.callback.databind.BooleanObservableField;
import com.elrotia.base.mvvm.callback.databind.LongObservableField;
import com.elrotia.base.mvvm.callback.databind.StringObservableField;
import com.elrotia.k_address.BR;
import com.elrotia.k_address.R;
import com.elrotia.k_address.activitys.AddressAddEditActivity;
import com.elrotia.k_address.bean.AddressSubmitRequestBean;
import com.elrotia.k_address.viewmodel.AddressAddEditViewModel;

/**
 * Implements the click Listener interface so that both OnClickListener instances built in the
 * constructor call back into _internalCallbackOnClick, each carrying its own source id.
 */
public class AddressActivityAddEditBindingImpl extends AddressActivityAddEditBinding implements com.elrotia.k_address.generated.callback.OnClickListener.Listener {

    /**
     * Stays null, set in the static block below, so mapBindings is given no table of included
     * sub-layouts for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its fixed slot in the bindings array. Slots 15 through 52 come from
     * this table; slots 0 through 14 hold the root and the views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put fixes the array index that the private constructor casts for that id. Changing
        // an index here without changing the matching cast would hand the superclass a view of the
        // wrong type, which fails with a ClassCastException at construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.view_divider1, 17);
        sViewsWithIds.put(R.id.ll_address_user_info, 18);
        sViewsWithIds.put(R.id.cl_phone_container, 19);
        sViewsWithIds.put(R.id.view_phone_vertical, 20);
        sViewsWithIds.put(R.id.iv_contacts, 21);
        sViewsWithIds.put(R.id.view_divider2, 22);
        sViewsWithIds.put(R.id.rg_map_or_city, 23);
        sViewsWithIds.put(R.id.rb_map, 24);
        sViewsWithIds.put(R.id.rb_city, 25);
        sViewsWithIds.put(R.id.ll_no_map_station_search, 26);
        sViewsWithIds.put(R.id.et_no_map_search, 27);
        sViewsWithIds.put(R.id.iv_no_map_search, 28);
        sViewsWithIds.put(R.id.ll_map_sticky, 29);
        sViewsWithIds.put(R.id.map_container, 30);
        sViewsWithIds.put(R.id.map_view, 31);
        sViewsWithIds.put(R.id.cl_station_search, 32);
        sViewsWithIds.put(R.id.et_search, 33);
        sViewsWithIds.put(R.id.iv_home_search, 34);
        sViewsWithIds.put(R.id.spinner_distance, 35);
        sViewsWithIds.put(R.id.scroll_pickup_map, 36);
        sViewsWithIds.put(R.id.rv_pickup_stations, 37);
        sViewsWithIds.put(R.id.ll_permission_denied, 38);
        sViewsWithIds.put(R.id.tv_apply_permission, 39);
        sViewsWithIds.put(R.id.pickup_stations_loading, 40);
        sViewsWithIds.put(R.id.small_loading_view, 41);
        sViewsWithIds.put(R.id.tv_loading, 42);
        sViewsWithIds.put(R.id.ll_pickup_stations_empty, 43);
        sViewsWithIds.put(R.id.tv_empty, 44);
        sViewsWithIds.put(R.id.ll_choose_city, 45);
        sViewsWithIds.put(R.id.rv_address_node, 46);
        sViewsWithIds.put(R.id.tv_pickup_info, 47);
        sViewsWithIds.put(R.id.iv_pickup_more, 48);
        sViewsWithIds.put(R.id.tv_address, 49);
        sViewsWithIds.put(R.id.tv_edit_count, 50);
        sViewsWithIds.put(R.id.ll_default_address, 51);
        sViewsWithIds.put(R.id.fl_submit, 52);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listener with source id 1, attached to llPickupContainer; mCallback2 with id 2 goes on
     * btnSubmitAddress. Both are created once in the constructor but attached only in passes where
     * the 0x2000 bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Resolves 53 view slots, indices 0 to 52, from the inflated root through mapBindings and
     * hands the array to the private constructor. The count has to stay one above the highest
     * index used in sViewsWithIds and in the casts.
     */
    public AddressActivityAddEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private AddressActivityAddEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots, matching local field ids 0 through 10 that
        // onFieldChange dispatches. Each following argument is a view cast from its fixed slot, in
        // the order the superclass constructor expects.
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[32]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[3]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[4]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[2]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[10]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[27]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[33]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[11]
            , (com.elrotia.k_address.widgets.MapContainer) bindings[30]
            , (com.google.android.gms.maps.MapView) bindings[31]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[36]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[16]
            , (com.elrotia.widgets.loading.LoadingIndicatorView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[15]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[20]
            );
        // Clears the tags of the expression-bearing views in slots 0 to 14 once mapBindings has
        // placed them in the array; views found through sViewsWithIds are left as they are.
        this.btnSubmitAddress.setTag(null);
        this.cbAddressAddDef.setTag(null);
        this.editTextFirstName.setTag(null);
        this.editTextLastName.setTag(null);
        this.editTextPhone.setTag(null);
        this.etAddressAddDoorstep.setTag(null);
        this.llDoorstepContainer.setTag(null);
        this.llDoorstepDisable.setTag(null);
        this.llPickupContainer.setTag(null);
        this.llPickupStationsEmpty1.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept as a field and has its tag cleared, but no
        // binding expression is applied to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbDoorstep.setTag(null);
        this.rbPickup.setTag(null);
        this.rgPickupDoorstep.setTag(null);
        this.tvAreaCode.setTag(null);
        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(root);
        // listeners
        mCallback2 = new com.elrotia.k_address.generated.callback.OnClickListener(this, 2);
        // The integer given to each listener is the sourceId that _internalCallbackOnClick
        // switches on: 1 calls selectPickupClick and 2 calls checkForm on the activity.
        mCallback1 = new com.elrotia.k_address.generated.callback.OnClickListener(this, 1);
        // Requests the first full bind. It replaces the all-ones starting value of mDirtyFlags
        // with only the 0x2000 bit, and every update mask in executeBindings includes that bit, so
        // the first pass reads every field and attaches every listener.
        invalidateAll();
    }

    /**
     * Bits 0x1 through 0x400 stand for the eleven observed fields (bit = 1 << local field id),
     * 0x800 for the addressModel variable, 0x1000 for activity and 0x2000 for a full rebind. This
     * method assigns rather than ORs, which is harmless because 0x2000 alone already re-reads
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Leaves the scheduling of executeBindings to the binding framework, so several changes in
        // a row can be folded into one pass.
        requestRebind();
    }

    /**
     * Any set bit counts, including 0x1000 from setActivity, even though no view update in
     * executeBindings depends on that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares variableId with BR.addressModel and BR.activity and routes the value to the
     * matching typed setter. A value of the wrong type fails in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.addressModel == variableId) {
            setAddressModel((com.elrotia.k_address.viewmodel.AddressAddEditViewModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.elrotia.k_address.activitys.AddressAddEditActivity) variable);
        }
        else {
            // Any other id leaves all state untouched and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x800, notifies property observers and requests a rebind. 0x800
     * is part of every field-reading mask in executeBindings, so swapping models re-reads all
     * fields and moves every observable slot to the new model's objects.
     */
    public void setAddressModel(@Nullable com.elrotia.k_address.viewmodel.AddressAddEditViewModel AddressModel) {
        this.mAddressModel = AddressModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.addressModel);
        super.requestRebind();
    }
    /**
     * Marks only 0x1000, which the 0x2fff guard in executeBindings leaves out, so no view changes.
     * The activity is instead read from mActivity each time a click arrives.
     */
    public void setActivity(@Nullable com.elrotia.k_address.activitys.AddressAddEditActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration, and each
     * slot owns one dirty bit. For example, slot 9, areaId, marks 0x200. A slot outside 0 to 10
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddressModelAddressInfoDefaultAddress((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeAddressModelCountryCode((StringObservableField) object, fieldId);
            case 2 :
                return onChangeAddressModelAddressInfoCurrentIsPickup((BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeAddressModelAddressInfoSupportPickup((BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeAddressModelAddressInfoSupportToDoor((BooleanObservableField) object, fieldId);
            case 5 :
                return onChangeAddressModelAddressInfoDoorAddress((StringObservableField) object, fieldId);
            case 6 :
                return onChangeAddressModelAddressInfo((androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean>) object, fieldId);
            case 7 :
                return onChangeAddressModelAddressInfoFamilyName((StringObservableField) object, fieldId);
            case 8 :
                return onChangeAddressModelAddressInfoPhone((StringObservableField) object, fieldId);
            case 9 :
                return onChangeAddressModelAddressInfoAreaId((com.elrotia.base.mvvm.callback.databind.LongObservableField) object, fieldId);
            case 10 :
                return onChangeAddressModelAddressInfoGivenName((StringObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Like the other ten handlers, this one marks its bit only for a whole-object notification,
     * BR._all, and returns true to report the change. A notification naming any other property id
     * is ignored and returns false.
     */
    private boolean onChangeAddressModelAddressInfoDefaultAddress(BooleanObservableField AddressModelAddressInfoDefaultAddress, int fieldId) {
        if (fieldId == BR._all) {
            // The lock guards mDirtyFlags, which executeBindings reads and zeroes under the same
            // monitor, so a change from another thread is not lost between the read and the reset.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelCountryCode(StringObservableField AddressModelCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoCurrentIsPickup(BooleanObservableField AddressModelAddressInfoCurrentIsPickup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoSupportPickup(BooleanObservableField AddressModelAddressInfoSupportPickup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoSupportToDoor(BooleanObservableField AddressModelAddressInfoSupportToDoor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoDoorAddress(StringObservableField AddressModelAddressInfoDoorAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 appears in every mask that reads a nested field. Replacing the whole
     * AddressSubmitRequestBean therefore re-reads all of its fields and moves each nested slot
     * registration onto the new bean's observables.
     */
    private boolean onChangeAddressModelAddressInfo(androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> AddressModelAddressInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoFamilyName(StringObservableField AddressModelAddressInfoFamilyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoPhone(StringObservableField AddressModelAddressInfoPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is part of the 0x2a40, 0x2a4c and 0x2a54 masks, so a change of area updates the
     * pickup/doorstep radio group and all four container visibilities.
     */
    private boolean onChangeAddressModelAddressInfoAreaId(com.elrotia.base.mvvm.callback.databind.LongObservableField AddressModelAddressInfoAreaId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressModelAddressInfoGivenName(StringObservableField AddressModelAddressInfoGivenName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two stages. First it reads the dirty fields and records, as extra bits from 0x4000
     * up, which side each condition took. Then it uses those recorded bits to fetch
     * currentIsPickup and areaId lazily, only when a later ternary actually needs them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local. Null strings and false flags below are what the views
        // receive when any link of the model chain is null; the visibility ints are always
        // assigned before the mask that applies them.
        AddressAddEditViewModel addressModel = mAddressModel;
        StringObservableField addressModelCountryCode = null;
        java.lang.String addressModelCountryCodeGet = null;
        ObservableField<AddressSubmitRequestBean> addressModelAddressInfo = null;
        AddressSubmitRequestBean addressModelAddressInfoGet = null;
        BooleanObservableField addressModelAddressInfoDefaultAddress = null;
        java.lang.Boolean addressModelAddressInfoDefaultAddressGet = null;
        boolean defaultAddressChecked = false;
        BooleanObservableField addressModelAddressInfoCurrentIsPickup = null;
        java.lang.Boolean addressModelAddressInfoCurrentIsPickupGet = null;
        boolean currentIsPickup = false;
        boolean notCurrentIsPickup = false;
        boolean doorstepChecked = false;
        BooleanObservableField addressModelAddressInfoSupportPickup = null;
        java.lang.Boolean addressModelAddressInfoSupportPickupGet = null;
        boolean supportPickup = false;
        boolean notSupportPickup = false;
        BooleanObservableField addressModelAddressInfoSupportToDoor = null;
        java.lang.Boolean addressModelAddressInfoSupportToDoorGet = null;
        boolean supportToDoor = false;
        boolean notSupportToDoor = false;
        StringObservableField addressModelAddressInfoDoorAddress = null;
        java.lang.String addressModelAddressInfoDoorAddressGet = null;
        StringObservableField addressModelAddressInfoFamilyName = null;
        java.lang.String addressModelAddressInfoFamilyNameGet = null;
        StringObservableField addressModelAddressInfoPhone = null;
        java.lang.String addressModelAddressInfoPhoneGet = null;
        LongObservableField addressModelAddressInfoAreaId = null;
        java.lang.Long addressModelAddressInfoAreaIdGet = null;
        boolean areaIdPositive = false;
        int pickupDoorstepVisibility = 0;
        StringObservableField addressModelAddressInfoGivenName = null;
        java.lang.String addressModelAddressInfoGivenNameGet = null;
        boolean supportPickupAndIsPickup = false;
        boolean noPickupSupportAndIsPickup = false;
        boolean supportToDoorAndNotPickup = false;
        boolean noToDoorSupportAndNotPickup = false;
        boolean showDoorstepContainer = false;
        boolean showDoorstepDisable = false;
        boolean showPickupContainer = false;
        boolean showPickupStationsEmpty = false;
        int doorstepContainerVisibility = 0;
        int doorstepDisableVisibility = 0;
        int pickupContainerVisibility = 0;
        int pickupStationsEmptyVisibility = 0;

        // Skips every model read when the only set bit is 0x1000 (activity); the mask covers all
        // field bits, the model bit and the full-rebind bit.
        if ((dirtyFlags & 0x2fffL) != 0) {

            // Country code hangs directly off the model, so only its own bit, the model bit or a
            // full rebind re-reads it.
            if ((dirtyFlags & 0x2802L) != 0) {

                    if (addressModel != null) {
                        // read addressModel.countryCode
                        addressModelCountryCode = addressModel.getCountryCode();
                    }
                    // Points slot 1 at the current observable, or clears the slot when it is null,
                    // so later changes to that object reach onFieldChange as local id 1.
                    updateRegistration(1, addressModelCountryCode);

                    if (addressModelCountryCode != null) {
                        // read addressModel.countryCode.get()
                        addressModelCountryCodeGet = addressModelCountryCode.get();
                    }
            }
            // 0x2ffd covers every field bit except country code (0x2). Any nested field change
            // needs the bean from addressInfo first, so the bean is fetched here for all of them.
            if ((dirtyFlags & 0x2ffdL) != 0) {

                    if (addressModel != null) {
                        // read addressModel.addressInfo
                        addressModelAddressInfo = addressModel.getAddressInfo();
                    }
                    // Slot 6 tracks the addressInfo holder itself, so replacing the bean marks
                    // 0x40 and re-runs every nested read below.
                    updateRegistration(6, addressModelAddressInfo);

                    if (addressModelAddressInfo != null) {
                        // read addressModel.addressInfo.get()
                        addressModelAddressInfoGet = addressModelAddressInfo.get();
                    }

                    // Default-address flag, re-read when it changes, when the bean or model is
                    // replaced, or on a full rebind.
                    if ((dirtyFlags & 0x2841L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.defaultAddress
                                addressModelAddressInfoDefaultAddress = addressModelAddressInfoGet.getDefaultAddress();
                            }
                            updateRegistration(0, addressModelAddressInfoDefaultAddress);

                            if (addressModelAddressInfoDefaultAddress != null) {
                                // read addressModel.addressInfo.defaultAddress.get()
                                addressModelAddressInfoDefaultAddressGet = addressModelAddressInfoDefaultAddress.get();
                            }
                        // safeUnbox turns a null Boolean, from a missing bean or field, into
                        // false, so the checkbox is cleared rather than failing on unboxing.
                        defaultAddressChecked = ViewDataBinding.safeUnbox(addressModelAddressInfoDefaultAddressGet);
                    }
                    // currentIsPickup feeds both radio buttons' checked state, so it is read when
                    // it changes, when the bean or model is replaced, or on a full rebind.
                    if ((dirtyFlags & 0x2844L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.currentIsPickup
                                addressModelAddressInfoCurrentIsPickup = addressModelAddressInfoGet.getCurrentIsPickup();
                            }
                            updateRegistration(2, addressModelAddressInfoCurrentIsPickup);

                            if (addressModelAddressInfoCurrentIsPickup != null) {
                                // read addressModel.addressInfo.currentIsPickup.get()
                                addressModelAddressInfoCurrentIsPickupGet = addressModelAddressInfoCurrentIsPickup.get();
                            }
                        currentIsPickup = ViewDataBinding.safeUnbox(addressModelAddressInfoCurrentIsPickupGet);

                        // read !addressModel.addressInfo.currentIsPickup
                        notCurrentIsPickup = !currentIsPickup;
                        // rbDoorstep is given the negation of currentIsPickup: with
                        // currentIsPickup true, rbPickup is checked and rbDoorstep is cleared.
                        doorstepChecked = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(notCurrentIsPickup));
                    }
                    // The pickup visibilities depend on supportPickup (0x8), currentIsPickup
                    // (0x4), areaId (0x200) and the bean (0x40), which together with the model and
                    // full-rebind bits make up 0x2a4c.
                    if ((dirtyFlags & 0x2a4cL) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.supportPickup
                                addressModelAddressInfoSupportPickup = addressModelAddressInfoGet.isSupportPickup();
                            }
                            updateRegistration(3, addressModelAddressInfoSupportPickup);

                            if (addressModelAddressInfoSupportPickup != null) {
                                // read addressModel.addressInfo.supportPickup.get()
                                addressModelAddressInfoSupportPickupGet = addressModelAddressInfoSupportPickup.get();
                            }
                        supportPickup = ViewDataBinding.safeUnbox(addressModelAddressInfoSupportPickupGet);
                        // Records which side the later ternaries will take: 0x200000 when pickup
                        // is supported, 0x100000 when it is not. These bits decide below whether
                        // currentIsPickup has to be fetched.
                        if((dirtyFlags & 0x2a4cL) != 0) {
                            if(supportPickup) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }

                        // read !addressModel.addressInfo.supportPickup
                        notSupportPickup = !supportPickup;
                        // notSupportPickup true sets 0x2000000 and false sets 0x1000000; the true
                        // bit is one of the four that trigger the lazy currentIsPickup read.
                        if((dirtyFlags & 0x2a4cL) != 0) {
                            if(notSupportPickup) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                    }
                    // The doorstep visibilities use the same mask shape with supportToDoor (0x10)
                    // in place of supportPickup, giving 0x2a54.
                    if ((dirtyFlags & 0x2a54L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.supportToDoor
                                addressModelAddressInfoSupportToDoor = addressModelAddressInfoGet.isSupportToDoor();
                            }
                            updateRegistration(4, addressModelAddressInfoSupportToDoor);

                            if (addressModelAddressInfoSupportToDoor != null) {
                                // read addressModel.addressInfo.supportToDoor.get()
                                addressModelAddressInfoSupportToDoorGet = addressModelAddressInfoSupportToDoor.get();
                            }
                        supportToDoor = ViewDataBinding.safeUnbox(addressModelAddressInfoSupportToDoorGet);
                        // supportToDoor true sets 0x2000000000 and false sets 0x1000000000.
                        if((dirtyFlags & 0x2a54L) != 0) {
                            if(supportToDoor) {
                                    dirtyFlags |= 0x2000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000000L;
                            }
                        }

                        // read !addressModel.addressInfo.supportToDoor
                        notSupportToDoor = !supportToDoor;
                        // notSupportToDoor true sets 0x200000000 and false sets 0x100000000;
                        // together with 0x2000000000 this decides whether the negated
                        // currentIsPickup is computed.
                        if((dirtyFlags & 0x2a54L) != 0) {
                            if(notSupportToDoor) {
                                    dirtyFlags |= 0x200000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                            }
                        }
                    }
                    // Door address text for etAddressAddDoorstep, re-read on its own bit, the bean
                    // bit, the model bit or a full rebind; the family name, phone and given name
                    // reads below follow the same pattern with their own bits.
                    if ((dirtyFlags & 0x2860L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.doorAddress
                                addressModelAddressInfoDoorAddress = addressModelAddressInfoGet.getDoorAddress();
                            }
                            updateRegistration(5, addressModelAddressInfoDoorAddress);

                            if (addressModelAddressInfoDoorAddress != null) {
                                // read addressModel.addressInfo.doorAddress.get()
                                addressModelAddressInfoDoorAddressGet = addressModelAddressInfoDoorAddress.get();
                            }
                    }
                    if ((dirtyFlags & 0x28c0L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.familyName
                                addressModelAddressInfoFamilyName = addressModelAddressInfoGet.getFamilyName();
                            }
                            updateRegistration(7, addressModelAddressInfoFamilyName);

                            if (addressModelAddressInfoFamilyName != null) {
                                // read addressModel.addressInfo.familyName.get()
                                addressModelAddressInfoFamilyNameGet = addressModelAddressInfoFamilyName.get();
                            }
                    }
                    if ((dirtyFlags & 0x2940L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.phone
                                addressModelAddressInfoPhone = addressModelAddressInfoGet.getPhone();
                            }
                            updateRegistration(8, addressModelAddressInfoPhone);

                            if (addressModelAddressInfoPhone != null) {
                                // read addressModel.addressInfo.phone.get()
                                addressModelAddressInfoPhoneGet = addressModelAddressInfoPhone.get();
                            }
                    }
                    // areaId both sets the radio group's visibility and gates all four containers,
                    // hence its wider 0x2a40 mask.
                    if ((dirtyFlags & 0x2a40L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.areaId
                                addressModelAddressInfoAreaId = addressModelAddressInfoGet.getAreaId();
                            }
                            updateRegistration(9, addressModelAddressInfoAreaId);

                            if (addressModelAddressInfoAreaId != null) {
                                // read addressModel.addressInfo.areaId.get()
                                addressModelAddressInfoAreaIdGet = addressModelAddressInfoAreaId.get();
                            }

                        // read ViewDataBinding.safeUnbox(addressModel.addressInfo.areaId.get()) > 0L
                        areaIdPositive = ViewDataBinding.safeUnbox(addressModelAddressInfoAreaIdGet) > 0L;
                        // areaIdPositive true sets 0x800000000 and false sets 0x400000000. A null
                        // area unboxes to 0, so for areaId 0 or null the radio group is GONE, and
                        // for areaId 12 it is VISIBLE.
                        if((dirtyFlags & 0x2a40L) != 0) {
                            if(areaIdPositive) {
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000L;
                            }
                        }
                        // read addressModel.addressInfo.areaId > 0L ? View.VISIBLE : View.GONE
                        pickupDoorstepVisibility = areaIdPositive ? View.VISIBLE : View.GONE;
                    }
                    // Given name, shown in editTextFirstName, re-read on bit 0x400 or the bean,
                    // model or full-rebind bits.
                    if ((dirtyFlags & 0x2c40L) != 0) {

                            if (addressModelAddressInfoGet != null) {
                                // read addressModel.addressInfo.givenName
                                addressModelAddressInfoGivenName = addressModelAddressInfoGet.getGivenName();
                            }
                            updateRegistration(10, addressModelAddressInfoGivenName);

                            if (addressModelAddressInfoGivenName != null) {
                                // read addressModel.addressInfo.givenName.get()
                                addressModelAddressInfoGivenNameGet = addressModelAddressInfoGivenName.get();
                            }
                    }
            }
        }
        // 0x2202200000 gathers the four true-side bits for supportPickup, notSupportPickup,
        // supportToDoor and notSupportToDoor. Each ternary below reads currentIsPickup only on its
        // true side, so the value is fetched here when one of them needs it. This matters when the
        // currentIsPickup read above was skipped, for example when only supportPickup changed.
        if ((dirtyFlags & 0x2202200000L) != 0) {

                if (addressModelAddressInfoGet != null) {
                    // read addressModel.addressInfo.currentIsPickup
                    addressModelAddressInfoCurrentIsPickup = addressModelAddressInfoGet.getCurrentIsPickup();
                }
                // Re-registering slot 2 here keeps the subscription in place on passes where the
                // earlier currentIsPickup read did not run.
                updateRegistration(2, addressModelAddressInfoCurrentIsPickup);

                if (addressModelAddressInfoCurrentIsPickup != null) {
                    // read addressModel.addressInfo.currentIsPickup.get()
                    addressModelAddressInfoCurrentIsPickupGet = addressModelAddressInfoCurrentIsPickup.get();
                }
            currentIsPickup = ViewDataBinding.safeUnbox(addressModelAddressInfoCurrentIsPickupGet);
            // Only the two doorstep ternaries use the negation, so it is computed only when
            // supportToDoor or notSupportToDoor took its true side (0x2000000000 or 0x200000000).
            if((dirtyFlags & 0x2200000000L) != 0) {

                // read !addressModel.addressInfo.currentIsPickup
                notCurrentIsPickup = !currentIsPickup;
            }
        }
        // Combines pickup support with the chosen mode. With supportPickup true and
        // currentIsPickup true, supportPickupAndIsPickup is true (0x8000000) and
        // noPickupSupportAndIsPickup is false (0x10000). When currentIsPickup is false, both are
        // false.
        if ((dirtyFlags & 0x2a4cL) != 0) {

                // read supportPickup ? currentIsPickup : false
                supportPickupAndIsPickup = supportPickup ? currentIsPickup : false;
                // read !supportPickup ? currentIsPickup : false
                noPickupSupportAndIsPickup = notSupportPickup ? currentIsPickup : false;
                if ((dirtyFlags & 0x2a4cL) != 0) {
                    dirtyFlags |= supportPickupAndIsPickup ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x2a4cL) != 0) {
                    dirtyFlags |= noPickupSupportAndIsPickup ? 0x20000L : 0x10000L;
                }
        }
        // Doorstep counterpart. With supportToDoor false and currentIsPickup false,
        // noToDoorSupportAndNotPickup is true (0x80000000) and supportToDoorAndNotPickup is false
        // (0x4000).
        if ((dirtyFlags & 0x2a54L) != 0) {

                // read !supportToDoor ? !currentIsPickup : false
                noToDoorSupportAndNotPickup = notSupportToDoor ? notCurrentIsPickup : false;
                // read supportToDoor ? !currentIsPickup : false
                supportToDoorAndNotPickup = supportToDoor ? notCurrentIsPickup : false;
                if ((dirtyFlags & 0x2a54L) != 0) {
                    dirtyFlags |= noToDoorSupportAndNotPickup ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x2a54L) != 0) {
                    dirtyFlags |= supportToDoorAndNotPickup ? 0x8000L : 0x4000L;
                }
        }
        // 0x88028000 is the union of the four true outcomes just computed (0x80000000, 0x8000000,
        // 0x20000, 0x8000). Each visibility below has the form condition ? areaIdPositive : false,
        // so areaId is fetched here only when some condition is true.
        if ((dirtyFlags & 0x88028000L) != 0) {

                if (addressModelAddressInfoGet != null) {
                    // read addressModel.addressInfo.areaId
                    addressModelAddressInfoAreaId = addressModelAddressInfoGet.getAreaId();
                }
                updateRegistration(9, addressModelAddressInfoAreaId);

                if (addressModelAddressInfoAreaId != null) {
                    // read addressModel.addressInfo.areaId.get()
                    addressModelAddressInfoAreaIdGet = addressModelAddressInfoAreaId.get();
                }

            // read ViewDataBinding.safeUnbox(addressModel.addressInfo.areaId.get()) > 0L
            areaIdPositive = ViewDataBinding.safeUnbox(addressModelAddressInfoAreaIdGet) > 0L;
            // Branch bits for areaId are recorded only when an areaId-related bit is dirty, the
            // same bookkeeping as the earlier areaId read.
            if((dirtyFlags & 0x2a40L) != 0) {
                dirtyFlags |= areaIdPositive ? 0x800000000L : 0x400000000L;
            }
        }

        // A doorstep view shows only with the doorstep mode selected and a positive area. Example:
        // supportToDoor true, currentIsPickup false and areaId 5 give llDoorstepContainer VISIBLE
        // and llDoorstepDisable GONE; with areaId 0 both are GONE.
        if ((dirtyFlags & 0x2a54L) != 0) {

                showDoorstepContainer = supportToDoorAndNotPickup ? areaIdPositive : false;
                showDoorstepDisable = noToDoorSupportAndNotPickup ? areaIdPositive : false;
                if ((dirtyFlags & 0x2a54L) != 0) {
                    dirtyFlags |= showDoorstepContainer ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x2a54L) != 0) {
                    dirtyFlags |= showDoorstepDisable ? 0x8000000000L : 0x4000000000L;
                }
                doorstepContainerVisibility = showDoorstepContainer ? View.VISIBLE : View.GONE;
                doorstepDisableVisibility = showDoorstepDisable ? View.VISIBLE : View.GONE;
        }
        // Example: supportPickup false, currentIsPickup true and areaId 5 give
        // llPickupStationsEmpty1 VISIBLE and llPickupContainer GONE. Since doorstep views need
        // currentIsPickup false and pickup views need it true, at most one of the four containers
        // is visible.
        if ((dirtyFlags & 0x2a4cL) != 0) {

                showPickupStationsEmpty = noPickupSupportAndIsPickup ? areaIdPositive : false;
                showPickupContainer = supportPickupAndIsPickup ? areaIdPositive : false;
                if ((dirtyFlags & 0x2a4cL) != 0) {
                    dirtyFlags |= showPickupStationsEmpty ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x2a4cL) != 0) {
                    dirtyFlags |= showPickupContainer ? 0x20000000L : 0x10000000L;
                }
                pickupStationsEmptyVisibility = showPickupStationsEmpty ? View.VISIBLE : View.GONE;
                pickupContainerVisibility = showPickupContainer ? View.VISIBLE : View.GONE;
        }
        // Click listeners, checked-change hooks and text watchers are attached only when the
        // 0x2000 bit is set by invalidateAll; field and model changes leave the attached listeners
        // in place.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.btnSubmitAddress.setOnClickListener(mCallback2);
            // Passes null for a plain OnCheckedChangeListener and supplies the inverse listener
            // that writes the checkbox state back into defaultAddress.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAddressAddDef, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAddressAddDefandroidCheckedAttrChanged);
            // Only the after-change slot is used, through the inverse listener, so each edit
            // writes the field's full text back into the matching model field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressAddDoorstep, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressAddDoorstepandroidTextAttrChanged);
            // Taps on the pickup container go through mCallback1, source id 1.
            this.llPickupContainer.setOnClickListener(mCallback1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbDoorstep, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbDoorstepandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbPickup, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbPickupandroidCheckedAttrChanged);
        }
        // Checked state comes from defaultAddress, which safeUnbox has already turned into false
        // for any null link.
        if ((dirtyFlags & 0x2841L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAddressAddDef, defaultAddressChecked);
        }
        if ((dirtyFlags & 0x2c40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFirstName, addressModelAddressInfoGivenNameGet);
        }
        if ((dirtyFlags & 0x28c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLastName, addressModelAddressInfoFamilyNameGet);
        }
        if ((dirtyFlags & 0x2940L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPhone, addressModelAddressInfoPhoneGet);
        }
        if ((dirtyFlags & 0x2860L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressAddDoorstep, addressModelAddressInfoDoorAddressGet);
        }
        // Applied together because both values come from the same 0x2a54 computation, and at most
        // one of the two is VISIBLE.
        if ((dirtyFlags & 0x2a54L) != 0) {

            this.llDoorstepContainer.setVisibility(doorstepContainerVisibility);
            this.llDoorstepDisable.setVisibility(doorstepDisableVisibility);
        }
        // Pickup container and empty-stations notice, both computed under 0x2a4c and never visible
        // at the same time.
        if ((dirtyFlags & 0x2a4cL) != 0) {

            this.llPickupContainer.setVisibility(pickupContainerVisibility);
            this.llPickupStationsEmpty1.setVisibility(pickupStationsEmptyVisibility);
        }
        // The two radio buttons receive opposite values in the same pass, since doorstepChecked is
        // the negation of currentIsPickup.
        if ((dirtyFlags & 0x2844L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbDoorstep, doorstepChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbPickup, currentIsPickup);
        }
        // The pickup/doorstep radio group is shown only for a positive areaId.
        if ((dirtyFlags & 0x2a40L) != 0) {

            this.rgPickupDoorstep.setVisibility(pickupDoorstepVisibility);
        }
        // Country code text, refreshed by its own bit, the model bit or a full rebind.
        if ((dirtyFlags & 0x2802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaCode, addressModelCountryCodeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // activity
        com.elrotia.k_address.activitys.AddressAddEditActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // Source id 1 comes from llPickupContainer and 2 from btnSubmitAddress. mActivity is read
        // at tap time, so a tap before setActivity, or after it was set to null, does nothing, and
        // any other id falls through unhandled.
        switch(sourceId) {
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                // when mActivity is not null
                if (activityJavaLangObjectNull) {

                    activity.selectPickupClick();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                // when mActivity is not null
                if (activityJavaLangObjectNull) {

                    activity.checkForm();
                }
                break;
            }
        }
    }
    // Listeners for bindings
    private androidx.databinding.InverseBindingListener cbAddressAddDefandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the checkbox changes and writes its checked value into
        // addressInfo.defaultAddress. The walk stops at a null model, holder, bean or field, and
        // in that case the new state stays only in the view.
        @Override
        public void onChange() {
            // Inverse of cbAddressAddDef.checked
            boolean cbAddressAddDefandroidChecked = cbAddressAddDef.isChecked();
            // addressModel.addressInfo.defaultAddress
            BooleanObservableField addressModelAddressInfoDefaultAddress = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoDefaultAddress = addressModelAddressInfoGet.getDefaultAddress();
                        if (addressModelAddressInfoDefaultAddress != null) {
                            addressModelAddressInfoDefaultAddress.set((boolean) cbAddressAddDefandroidChecked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes editTextFirstName's current text into addressInfo.givenName, stopping silently at the
     * first null link from model to field.
     */
    private androidx.databinding.InverseBindingListener editTextFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editTextFirstName.text
            java.lang.String editTextFirstNameandroidText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextFirstName);
            // addressModel.addressInfo.givenName
            StringObservableField addressModelAddressInfoGivenName = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoGivenName = addressModelAddressInfoGet.getGivenName();
                        if (addressModelAddressInfoGivenName != null) {
                            addressModelAddressInfoGivenName.set((java.lang.String) editTextFirstNameandroidText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes editTextLastName's text into addressInfo.familyName, with the same null-stopping walk
     * as the first-name listener.
     */
    private androidx.databinding.InverseBindingListener editTextLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editTextLastName.text
            java.lang.String editTextLastNameandroidText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLastName);
            // addressModel.addressInfo.familyName
            StringObservableField addressModelAddressInfoFamilyName = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoFamilyName = addressModelAddressInfoGet.getFamilyName();
                        if (addressModelAddressInfoFamilyName != null) {
                            addressModelAddressInfoFamilyName.set((java.lang.String) editTextLastNameandroidText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes editTextPhone's text into addressInfo.phone, with the same null-stopping walk.
     */
    private androidx.databinding.InverseBindingListener editTextPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editTextPhone.text
            java.lang.String editTextPhoneandroidText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPhone);
            // addressModel.addressInfo.phone
            StringObservableField addressModelAddressInfoPhone = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoPhone = addressModelAddressInfoGet.getPhone();
                        if (addressModelAddressInfoPhone != null) {
                            addressModelAddressInfoPhone.set((java.lang.String) editTextPhoneandroidText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes etAddressAddDoorstep's text into addressInfo.doorAddress, with the same null-stopping
     * walk.
     */
    private androidx.databinding.InverseBindingListener etAddressAddDoorstepandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of etAddressAddDoorstep.text
            java.lang.String etAddressAddDoorstepandroidText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressAddDoorstep);
            // addressModel.addressInfo.doorAddress
            StringObservableField addressModelAddressInfoDoorAddress = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoDoorAddress = addressModelAddressInfoGet.getDoorAddress();
                        if (addressModelAddressInfoDoorAddress != null) {
                            addressModelAddressInfoDoorAddress.set((java.lang.String) etAddressAddDoorstepandroidText);
                        }
                    }
                }
            }
        }
    };
    /**
     * Stores the negation, so rbDoorstep checked means currentIsPickup false. When both radio
     * buttons flip together, this listener and the rbPickup one write the same value: doorstep
     * unchecked and pickup checked both give true.
     */
    private androidx.databinding.InverseBindingListener rbDoorstepandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rbDoorstep.checked
            boolean rbDoorstepandroidChecked = rbDoorstep.isChecked();
            // addressModel.addressInfo.currentIsPickup
            BooleanObservableField addressModelAddressInfoCurrentIsPickup = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoCurrentIsPickup = addressModelAddressInfoGet.getCurrentIsPickup();
                        if (addressModelAddressInfoCurrentIsPickup != null) {
                            addressModelAddressInfoCurrentIsPickup.set((boolean) !(rbDoorstepandroidChecked));
                        }
                    }
                }
            }
        }
    };
    /**
     * Stores rbPickup's checked state into currentIsPickup directly, the forward counterpart of
     * the negated write from rbDoorstep.
     */
    private androidx.databinding.InverseBindingListener rbPickupandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rbPickup.checked
            boolean rbPickupandroidChecked = rbPickup.isChecked();
            // addressModel.addressInfo.currentIsPickup
            BooleanObservableField addressModelAddressInfoCurrentIsPickup = null;
            // addressModel.addressInfo
            androidx.databinding.ObservableField<com.elrotia.k_address.bean.AddressSubmitRequestBean> addressModelAddressInfo = null;
            // addressModel
            com.elrotia.k_address.viewmodel.AddressAddEditViewModel addressModel = mAddressModel;
            // addressModel != null
            boolean addressModelJavaLangObjectNull = false;

            addressModelJavaLangObjectNull = (addressModel) != (null);
            if (addressModelJavaLangObjectNull) {

                addressModelAddressInfo = addressModel.getAddressInfo();

                if (addressModelAddressInfo != null) {
                    AddressSubmitRequestBean addressModelAddressInfoGet = addressModelAddressInfo.get();
                    if (addressModelAddressInfoGet != null) {
                        addressModelAddressInfoCurrentIsPickup = addressModelAddressInfoGet.getCurrentIsPickup();
                        if (addressModelAddressInfoCurrentIsPickup != null) {
                            addressModelAddressInfoCurrentIsPickup.set((boolean) rbPickupandroidChecked);
                        }
                    }
                }
            }
        }
    };
    // dirty flag: one bit per observed field or variable that needs rebinding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
