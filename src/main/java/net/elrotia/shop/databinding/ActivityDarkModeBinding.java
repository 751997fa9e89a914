/*
 * Declares typed, non-null references to the views of the dark-mode settings screen, plus static
 * entry points that create a binding for the activity_dark_mode layout. The public inflate and
 * bind overloads take the default binding component from DataBindingUtil. They then delegate to
 * deprecated overloads with an explicit component, which call ViewDataBinding to inflate the
 * layout or to attach to an existing view. A concrete subclass supplies the view instances through
 * the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ActivityDarkModeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAutoMode;

  @NonNull
  public final RadioButton radioDarkMode;

  @NonNull
  public final RadioGroup radioGroupMode;

  @NonNull
  public final RadioButton radioNormalMode;

  @NonNull
  public final SwitchCompat switchFollowSystem;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAutoDesc;

  @NonNull
  public final TextView tvAutoTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectManually;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view argument is assigned once to its final field. Callers must keep this parameter
   * order, because swapping two arguments of the same type, such as the two RadioButtons or any of
   * the TextViews, still compiles but wires the wrong widgets.
   */
  public ActivityDarkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAutoMode, RadioButton radioDarkMode, RadioGroup radioGroupMode,
      RadioButton radioNormalMode, SwitchCompat switchFollowSystem, ConstraintLayout toolbar,
      TextView tvAutoDesc, TextView tvAutoTitle, TextView tvCancel, TextView tvSave,
      TextView tvSelectManually, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAutoMode = clAutoMode;
    this.radioDarkMode = radioDarkMode;
    this.radioGroupMode = radioGroupMode;
    this.radioNormalMode = radioNormalMode;
    this.switchFollowSystem = switchFollowSystem;
    this.toolbar = toolbar;
    this.tvAutoDesc = tvAutoDesc;
    this.tvAutoTitle = tvAutoTitle;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSelectManually = tvSelectManually;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated activity_dark_mode layout; the default
   * component is null unless one was set on DataBindingUtil.
   */
  public static ActivityDarkModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDarkModeBinding>inflateInternal(inflater, R.layout.activity_dark_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDarkModeBinding>inflateInternal(inflater, R.layout.activity_dark_mode, null, false, component);
  }

  @Deprecated
  public static ActivityDarkModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (ActivityDarkModeBinding)bind(component, view, R.layout.activity_dark_mode);
  }
}
