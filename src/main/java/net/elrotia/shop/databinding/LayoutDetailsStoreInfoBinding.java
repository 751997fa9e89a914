/*
 * Declares the eighteen views of the store-info layout as public final fields, together with
 * static inflate and bind entry points for that layout. The abstract class only holds the views.
 * Its constructor receives them already located and cast by the concrete subclass, which the data
 * binding runtime creates through inflateInternal or bind with layout_details_store_info.
 * Overloads without a component argument delegate to the deprecated ones with DataBindingUtil's
 * default component, so both paths reach the same runtime call.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;
import com.elrotia.widgets.textview.BrandOfficialTextView;

import net.elrotia.shop.R;

public abstract class LayoutDetailsStoreInfoBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView ivStoreLogo;
  
  /**
   * One of two separate LoadingPartLayout views in this layout; storeLoading is the other, and
   * each comes from its own binding slot.
   */
  @NonNull
  public final LoadingPartLayout loading;
  
  @NonNull
  public final RecyclerView rlvDetailRecommend;
  
  @NonNull
  public final LoadingPartLayout storeLoading;
  
  @NonNull
  public final TextView tvAuthorizedStore;
  
  /**
   * Typed as AppCompatTextView rather than TextView, so the layout's view in that slot must be
   * castable to it.
   */
  @NonNull
  public final AppCompatTextView tvChatWithSeller;
  
  @NonNull
  public final TextView tvDetailsRecommendTitle;
  
  @NonNull
  public final BrandOfficialTextView tvOfficialIcon;
  
  @NonNull
  public final TextView tvPreferredStore;
  
  @NonNull
  public final TextView tvStoreAllProducts;
  
  @NonNull
  public final TextView tvStoreAllProductsValue;
  
  @NonNull
  public final TextView tvStoreFollowers;
  
  @NonNull
  public final TextView tvStoreFollowersValue;
  
  @NonNull
  public final TextView tvStoreName;
  
  @NonNull
  public final TextView tvStoreScore;
  
  @NonNull
  public final TextView tvStoreScoreValue;
  
  @NonNull
  public final TextView tvVisitStore;
  
  @NonNull
  public final View viewDivider;
  
  /**
   * Parameters arrive in field order; _localFieldCount is forwarded to ViewDataBinding as the
   * number of observed fields, and the concrete class passes 0.
   */
  public LayoutDetailsStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStoreLogo, LoadingPartLayout loading, RecyclerView rlvDetailRecommend,
      LoadingPartLayout storeLoading, TextView tvAuthorizedStore,
      AppCompatTextView tvChatWithSeller, TextView tvDetailsRecommendTitle,
      BrandOfficialTextView tvOfficialIcon, TextView tvPreferredStore, TextView tvStoreAllProducts,
      TextView tvStoreAllProductsValue, TextView tvStoreFollowers, TextView tvStoreFollowersValue,
      TextView tvStoreName, TextView tvStoreScore, TextView tvStoreScoreValue, TextView tvVisitStore,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStoreLogo = ivStoreLogo;
    this.loading = loading;
    this.rlvDetailRecommend = rlvDetailRecommend;
    this.storeLoading = storeLoading;
    this.tvAuthorizedStore = tvAuthorizedStore;
    this.tvChatWithSeller = tvChatWithSeller;
    this.tvDetailsRecommendTitle = tvDetailsRecommendTitle;
    this.tvOfficialIcon = tvOfficialIcon;
    this.tvPreferredStore = tvPreferredStore;
    this.tvStoreAllProducts = tvStoreAllProducts;
    this.tvStoreAllProductsValue = tvStoreAllProductsValue;
    this.tvStoreFollowers = tvStoreFollowers;
    this.tvStoreFollowersValue = tvStoreFollowersValue;
    this.tvStoreName = tvStoreName;
    this.tvStoreScore = tvStoreScore;
    this.tvStoreScoreValue = tvStoreScoreValue;
    this.tvVisitStore = tvVisitStore;
    this.viewDivider = viewDivider;
  }
  
  @NonNull
  public static LayoutDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static LayoutDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated store-info view is returned detached
    // from any container.
    return ViewDataBinding.<LayoutDetailsStoreInfoBinding>inflateInternal(inflater, R.layout.layout_details_store_info, null, false, component);
  }
  
  @NonNull
  public static LayoutDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // An attachToRoot of true needs a non-null root for the inflater to add the view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static LayoutDetailsStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsStoreInfoBinding>inflateInternal(inflater, R.layout.layout_details_store_info, root, attachToRoot, component);
  }
  
  public static LayoutDetailsStoreInfoBinding bind(@NonNull View view) {
    // Expects a view inflated from layout_details_store_info, because the runtime selects the
    // binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static LayoutDetailsStoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding of this class for this layout id.
    return (LayoutDetailsStoreInfoBinding)bind(component, view, R.layout.layout_details_store_info);
  }
}
