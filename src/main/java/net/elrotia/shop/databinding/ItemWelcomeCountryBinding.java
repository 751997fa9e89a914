/*
 * Typed data binding entry point for the welcome country list item. It exposes the checkbox, image
 * and name views and declares three bindable variables: the item's CountryInfo, its position and a
 * presenter. Callers inflate or bind through the static overloads, which all resolve the same
 * layout id and default to DataBindingUtil's component, then set the variables through the
 * abstract setters or through the subclass's setVariable. Each getter returns whatever was last
 * stored, and null until then.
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
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemWelcomeCountryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkbox;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected CountryInfo mItemData;
    /**
     * Boxed Integer, so an unset position reads as null rather than 0.
     */
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected BaseBindingItemPresenter mPresenter;

    public ItemWelcomeCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkbox, ImageView ivImage, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @NonNull
    @Deprecated
    public static ItemWelcomeCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWelcomeCountryBinding>inflateInternal(inflater, R.layout.item_welcome_country, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemWelcomeCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent and no attach, so the root element's
        // layout params are not resolved against any container.
        return ViewDataBinding.<ItemWelcomeCountryBinding>inflateInternal(inflater, R.layout.item_welcome_country, null, false, component);
    }

    @NonNull
    public static ItemWelcomeCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWelcomeCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWelcomeCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ItemWelcomeCountryBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding for this layout id. The cast assumes view came
        // from item_welcome_country.
        return (ItemWelcomeCountryBinding)bind(component, view, R.layout.item_welcome_country);
    }

    @Nullable
    public CountryInfo getItemData() {
        return mItemData;
    }

    /**
     * The subclass implements this by storing the value in mItemData.
     */
    public abstract void setItemData(@Nullable CountryInfo ItemData);

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public abstract void setItemPosition(@Nullable Integer ItemPosition);

    @Nullable
    public BaseBindingItemPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable BaseBindingItemPresenter Presenter);

}
