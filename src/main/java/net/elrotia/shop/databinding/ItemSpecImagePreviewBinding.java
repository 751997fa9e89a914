/*
 * Declares the data-binding class for the item_spec_image_preview layout, exposing its PhotoView
 * and TextView as fields. Its static methods create or attach instances through ViewDataBinding
 * for this layout id. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones that take it explicitly.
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

import com.github.chrisbanes.photoview.PhotoView;

import net.elrotia.shop.R;

public abstract class ItemSpecImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivSpecImage;

  @NonNull
  public final TextView tvSpecPreviewValue;

  /**
   * Reached only from subclasses: _localFieldCount is handed to the parent for tracking observed
   * fields, and the view fields are set after super runs.
   */
  public ItemSpecImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivSpecImage, TextView tvSpecPreviewValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpecImage = ivSpecImage;
    this.tvSpecPreviewValue = tvSpecPreviewValue;
  }

  @NonNull
  public static ItemSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<ItemSpecImagePreviewBinding>inflateInternal(inflater, R.layout.item_spec_image_preview, null, false, component);
  }

  @NonNull
  public static ItemSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecImagePreviewBinding>inflateInternal(inflater, R.layout.item_spec_image_preview, root, attachToRoot, component);
  }

  public static ItemSpecImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) resolves a binding for this layout id; the cast narrows the
    // general ViewDataBinding result.
    return (ItemSpecImagePreviewBinding)bind(component, view, R.layout.item_spec_image_preview);
  }
}
