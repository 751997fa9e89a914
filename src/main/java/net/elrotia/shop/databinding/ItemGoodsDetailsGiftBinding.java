/*
 * Exposes the gift item layout's image and three text views as typed fields, along with the static
 * entry points that create the binding. Component-less bind and inflate overloads take
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding's bind or inflateInternal with R.layout.item_goods_details_gift and cast the
 * result to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class ItemGoodsDetailsGiftBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderImageView ivGift;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftRule;

  /**
   * Receives the views already located by the subclass; each reference is final and fixed for the
   * life of the binding.
   */
  public ItemGoodsDetailsGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderImageView ivGift, TextView tvGiftCount, TextView tvGiftName, TextView tvGiftRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftRule = tvGiftRule;
  }

  /**
   * Wraps a view already inflated from the gift layout instead of inflating a new one.
   */
  public static ItemGoodsDetailsGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoodsDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsDetailsGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding; a binding of another class throws ClassCastException.
    return (ItemGoodsDetailsGiftBinding)bind(component, view, R.layout.item_goods_details_gift);
  }

  @Deprecated
  @NonNull
  public static ItemGoodsDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, so true attaches the view to root.
    return (ItemGoodsDetailsGiftBinding)inflateInternal(inflater, R.layout.item_goods_details_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsDetailsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view detached.
    return (ItemGoodsDetailsGiftBinding)inflateInternal(inflater, R.layout.item_goods_details_gift, null, false, component);
  }
}
