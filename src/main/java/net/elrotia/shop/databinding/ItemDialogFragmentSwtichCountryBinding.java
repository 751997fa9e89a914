/*
 * Declares the views and bindable values of one country row from
 * R.layout.item_dialog_fragment_swtich_country: an image, two TextViewNotPaddingView texts, a name
 * TextView, and the row's CountryInfo, position and presenter. Static inflate and bind methods
 * create or attach an instance through ViewDataBinding, using the default component unless one is
 * given. The setters are abstract, so which views react to each value is left to the subclass.
 * Getters return the last stored value, or null before any set.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.module.CountryInfo;

import net.elrotia.shop.R;
import net.elrotia.shop.view.TextViewNotPaddingView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemDialogFragmentSwtichCountryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextViewNotPaddingView tvAdd;
    @NonNull
    public final TextViewNotPaddingView tvCountryCode;
    @NonNull
    public final TextView tvName;
    /**
     * Protected so subclass setters can write them; the getters here only read them back.
     */
    @Bindable
    protected CountryInfo mItemData;
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    /**
     * Receives views already looked up from the layout; the four public fields are final and fixed
     * for the life of the binding.
     */
    public ItemDialogFragmentSwtichCountryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv_image, TextViewNotPaddingView tv_add, TextViewNotPaddingView tv_country_code, TextView tv_name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = iv_image;
        this.tvAdd = tv_add;
        this.tvCountryCode = tv_country_code;
        this.tvName = tv_name;
    }

    @NonNull
    public static ItemDialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and otherwise matches the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<ItemDialogFragmentSwtichCountryBinding>inflateInternal(inflater, R.layout.item_dialog_fragment_swtich_country, null, false, component);
    }

    public static ItemDialogFragmentSwtichCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogFragmentSwtichCountryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (ItemDialogFragmentSwtichCountryBinding) ViewDataBinding.bind(component, view, R.layout.item_dialog_fragment_swtich_country);
    }

    @Deprecated
    @NonNull
    public static ItemDialogFragmentSwtichCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the same layout id.
        return ViewDataBinding.<ItemDialogFragmentSwtichCountryBinding>inflateInternal(inflater, R.layout.item_dialog_fragment_swtich_country, root, attachToRoot, component);
    }

    @Nullable
    public CountryInfo getItemData() {
        return mItemData;
    }

    public abstract void setItemData(@Nullable CountryInfo itemData);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);
}
