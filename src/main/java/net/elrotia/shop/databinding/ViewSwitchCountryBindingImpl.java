/*
 * Implements the country-switch binding with a dirty bit mask that executeBindings applies.
 * setCountryCode registers the ObservableInt as local field 0, so later changes to its value come
 * back through onFieldChange and set bit 0x1 again, while setView only stores the view.
 * executeBindings takes and clears the mask under the lock. It writes the country code as text to
 * tvCountryCode when bit 0x1 or 0x4 is set, and it wires the click callback only on the initial
 * pass. A click on crButton reaches _internalCallbackOnClick, which reads mView at that moment.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.BR;

public class ViewSwitchCountryBindingImpl extends ViewSwitchCountryBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps the ids of views that carry no bound expression to their slots in the bindings array.
    // Slots 0 and 1 are found by tag instead, and 5 below is the total slot count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_country, 2);
    sViewsWithIds.put(R.id.iv_country_image, 3);
    sViewsWithIds.put(R.id.tv_add, 4);
  }
  @Nullable
  private final android.view.View.OnClickListener mCallback27;

  // bit 0x1: countryCode, 0x2: view, 0x4: initial binding
  private long mDirtyFlags = -1L;

  public ViewSwitchCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewSwitchCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root CommonRippleLayout and slot 1 is the country code text. The 1 passed here
    // is the number of observable fields, matching the single ObservableInt tracked as local field
    // 0.
    super(bindingComponent, root, 1
        , (net.elrotia.shop.view.CommonRippleLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[4]
        , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[1]
        );
    // Clears the binding tags that mapBindings used to locate these two views.
    this.crButton.setTag(null);
    this.tvCountryCode.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new OnClickListener(this, 1);
    // Leaves only the initial bit set. Because 0x4 lies inside the 0x5 mask, the first
    // executeBindings writes the text as well as wiring the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (BR.countryCode == variableId) {
      setCountryCode((androidx.databinding.ObservableInt) variable);
    }
    else if (BR.view == variableId) {
      setView((net.elrotia.shop.view.SwitchCountryView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCountryCode(@Nullable androidx.databinding.ObservableInt CountryCode) {
    // Runs before the field is replaced, so the old observable stops reporting and the new one, if
    // not null, reports its changes as local field 0.
    updateRegistration(0, CountryCode);
    this.mCountryCode = CountryCode;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.countryCode);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable net.elrotia.shop.view.SwitchCountryView View) {
    this.mView = View;
    synchronized(this) {
      // Bit 0x2 is never tested in executeBindings, because the click handler reads mView when the
      // click happens. Setting a view therefore causes a rebind pass that changes no view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.view);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCountryCode((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCountryCode(androidx.databinding.ObservableInt CountryCode, int fieldId) {
    // Field id 0 is what an ObservableInt reports when its value is set. Returning true tells the
    // base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt countryCode = mCountryCode;
    java.lang.String countryCodeTvCountryCodeAndroidStringObservableGetCountryCodeTv = null;

    // Example: with dirtyFlags 0x1, 0x1 & 0x5 is nonzero, so a countryCode holding 7 becomes the
    // text "7". A null countryCode gives "0". With only 0x2 set, this branch and the next two are
    // all skipped.
    if ((dirtyFlags & 0x5L) != 0) {



            countryCodeTvCountryCodeAndroidStringObservableGetCountryCodeTv = java.lang.String.valueOf(countryCode != null ? countryCode.get() : 0);
    }
    // Only the initial pass hands mCallback27 to crButton, and later passes leave the listener as
    // it was.
    if ((dirtyFlags & 0x4L) != 0) {

        net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.crButton, mCallback27);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryCode, countryCodeTvCountryCodeAndroidStringObservableGetCountryCodeTv);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // view != null
    boolean viewJavaLangObjectNull = false;
    // view
    net.elrotia.shop.view.SwitchCountryView view = mView;



    viewJavaLangObjectNull = (view) != (null);
    // A click with no view set does nothing.
    if (viewJavaLangObjectNull) {




        view.switchCountry();
    }
  }
}
