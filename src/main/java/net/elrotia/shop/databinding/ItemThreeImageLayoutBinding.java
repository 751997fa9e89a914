/*
 * Abstract binding for the three-image media layout. It holds two frames, three rounded images, a
 * player icon, a media-count label and an overlay view, all as public final fields. A concrete
 * subclass supplies them in constructor order. The static factories route through
 * DataBindingUtil.getDefaultComponent into the deprecated component-taking overloads, which call
 * ViewDataBinding.inflateInternal or the library bind with R.layout.item_three_image_layout.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class ItemThreeImageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flImage1;
    @NonNull
    public final FrameLayout flImage3;
    @NonNull
    public final RoundBorderImageView ivImage1;
    @NonNull
    public final RoundBorderImageView ivImage2;
    @NonNull
    public final RoundBorderImageView ivImage3;
    @NonNull
    public final ImageView ivPlayer;
    @NonNull
    public final TextView tvTotalMedia;
    @NonNull
    public final View viewOverlay;
    /**
     * Parameters follow alphabetical field order, not layout order. The subclass must cast its
     * slots to match, for example passing flImage3 from slot 5 as the second view.
     */
    public ItemThreeImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flImage1
        , FrameLayout flImage3
        , RoundBorderImageView ivImage1
        , RoundBorderImageView ivImage2
        , RoundBorderImageView ivImage3
        , ImageView ivPlayer
        , TextView tvTotalMedia
        , View viewOverlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flImage1 = flImage1;
        this.flImage3 = flImage3;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivPlayer = ivPlayer;
        this.tvTotalMedia = tvTotalMedia;
        this.viewOverlay = viewOverlay;
    }
  public static ItemThreeImageLayoutBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component, so both bind overloads
    // resolve the binding the same way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemThreeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must then be supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemThreeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the fixed layout id, so this factory can only produce bindings for
    // item_three_image_layout.
    return ViewDataBinding.<ItemThreeImageLayoutBinding>inflateInternal(inflater, R.layout.item_three_image_layout, root, attachToRoot, component);
  }
  @NonNull
  public static ItemThreeImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemThreeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<ItemThreeImageLayoutBinding>inflateInternal(inflater, R.layout.item_three_image_layout, null, false, component);
  }
  @Deprecated
  public static ItemThreeImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts any view and relies on the library to return a binding that matches this layout, and
    // the result is then cast to this type.
    return (ItemThreeImageLayoutBinding)bind(component, view, R.layout.item_three_image_layout);
  }
}
