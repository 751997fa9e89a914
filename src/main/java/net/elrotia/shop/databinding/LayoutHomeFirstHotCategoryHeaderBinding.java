/*
 * Exposes the views of the home hot-category header layout as public final fields: a category
 * RecyclerView, four-, six- and eight-image banner views and a LoadPage. It also offers static
 * bind and inflate entry points. Each convenience overload passes DataBindingUtil's default
 * component to the matching deprecated overload, which takes a component explicitly. That overload
 * calls ViewDataBinding with this layout's resource id and casts the result back to this type. The
 * concrete subclass that the library creates fills the fields through the constructor below, so
 * every field is set once and never changes.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadPage;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeEightImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeFourImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeSixImageBannerView;

/**
 * This class holds all view bindings for {@code layout_home_first_hot_category_header.xml}
 * layouts.
 */
public abstract class LayoutHomeFirstHotCategoryHeaderBinding extends ViewDataBinding {

    @NonNull
    public final HomeEightImageBannerView eightBannerView;
    @NonNull
    public final HomeFourImageBannerView fourBannerView;
    @NonNull
    public final LoadPage loadPageHomeCategory;
    @NonNull
    public final RecyclerView rvHomeFirstCategory;
    @NonNull
    public final HomeSixImageBannerView sixBannerView;

    /**
     * Stores the views handed in by the subclass. _localFieldCount goes to ViewDataBinding, which
     * sizes its set of observed fields from it.
     */
    @SuppressWarnings("unchecked")
    public LayoutHomeFirstHotCategoryHeaderBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount,
                                                      HomeEightImageBannerView eightBannerView,
                                                      HomeFourImageBannerView fourBannerView,
                                                      LoadPage loadPageHomeCategory,
                                                      RecyclerView rvHomeFirstCategory,
                                                      HomeSixImageBannerView sixBannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eightBannerView = eightBannerView;
        this.fourBannerView = fourBannerView;
        this.loadPageHomeCategory = loadPageHomeCategory;
        this.rvHomeFirstCategory = rvHomeFirstCategory;
        this.sixBannerView = sixBannerView;
    }

    /**
     * Binds an already inflated view tree. The lookup is keyed on this layout's id, so root must
     * come from the hot-category header layout.
     */
    public static LayoutHomeFirstHotCategoryHeaderBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeFirstHotCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters for the new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeFirstHotCategoryHeaderBinding bind(@NonNull View root, @Nullable Object component) {
        // Hands the view-to-binding lookup to the data binding library using the layout id. The
        // cast assumes the library returns this layout's binding.
        return (LayoutHomeFirstHotCategoryHeaderBinding) ViewDataBinding.bind(component, root,
                R.layout.layout_home_first_hot_category_header);
    }

    @Deprecated
    @NonNull
    public static LayoutHomeFirstHotCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable Object component) {
        // Inflates and binds in one step, passing component through to the binding being created.
        return (LayoutHomeFirstHotCategoryHeaderBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_home_first_hot_category_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeFirstHotCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout parameters declared on the root in XML are not
        // applied until the view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeFirstHotCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // Follows the same path as the four-argument inflate, with a null parent and no
        // attachment.
        return (LayoutHomeFirstHotCategoryHeaderBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_home_first_hot_category_header, null, false, component);
    }

}
