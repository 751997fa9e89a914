/*
 * Abstract data binding for the activity_comment_add_kt layout, which holds two
 * MaterialRatingBars, an AppCompatCheckBox, a MaterialButton and several text and layout views. It
 * holds one public final field per id'd view, filled once by the constructor from a subclass that
 * finds the views. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elrotia.widgets.bubble.BubbleTextView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

/**
 * Abstract, so a subclass must find the views and pass them to the constructor.
 */
public abstract class ActivityCommentAddKtBinding extends ViewDataBinding {
  /**
   * Every field is final and set only in the constructor. A null passed in would stay null despite
   * the NonNull annotation, since nothing here checks it.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final BubbleTextView bubbleTextView;

  @NonNull
  public final AppCompatCheckBox checkBoxAnonymous;

  @NonNull
  public final ImageView ivAnonymousHelp;

  @NonNull
  public final ImageView ivStoreImg;

  @NonNull
  public final LinearLayout llAnonymous;

  @NonNull
  public final LinearLayout llBottomSubmit;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llStoreName;

  @NonNull
  public final MaterialRatingBar rbCustomerService;

  @NonNull
  public final MaterialRatingBar rbEfficiency;

  @NonNull
  public final RelativeLayout rlSpeedService;

  @NonNull
  public final RelativeLayout rlStoreService;

  @NonNull
  public final ScrollView svEvaluate;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCs;

  @NonNull
  public final TextView tvDs;

  @NonNull
  public final TextView tvEfficiency;

  @NonNull
  public final TextView tvRatingsCustomerService;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Parameters after _localFieldCount follow the alphabetical order of the field names, and a
   * subclass must pass views in exactly this order. The compiler cannot tell apart same-typed
   * parameters, such as the five TextViews or the four LinearLayouts.
   */
  public ActivityCommentAddKtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSubmit, BubbleTextView bubbleTextView,
      AppCompatCheckBox checkBoxAnonymous, ImageView ivAnonymousHelp, ImageView ivStoreImg,
      LinearLayout llAnonymous, LinearLayout llBottomSubmit, LinearLayout llContent,
      LinearLayout llStoreName, MaterialRatingBar rbCustomerService, MaterialRatingBar rbEfficiency,
      RelativeLayout rlSpeedService, RelativeLayout rlStoreService, ScrollView svEvaluate,
      MaterialToolbar toolbar, TextView tvCs, TextView tvDs, TextView tvEfficiency,
      TextView tvRatingsCustomerService, TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.bubbleTextView = bubbleTextView;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.ivAnonymousHelp = ivAnonymousHelp;
    this.ivStoreImg = ivStoreImg;
    this.llAnonymous = llAnonymous;
    this.llBottomSubmit = llBottomSubmit;
    this.llContent = llContent;
    this.llStoreName = llStoreName;
    this.rbCustomerService = rbCustomerService;
    this.rbEfficiency = rbEfficiency;
    this.rlSpeedService = rlSpeedService;
    this.rlStoreService = rlStoreService;
    this.svEvaluate = svEvaluate;
    this.toolbar = toolbar;
    this.tvCs = tvCs;
    this.tvDs = tvDs;
    this.tvEfficiency = tvEfficiency;
    this.tvRatingsCustomerService = tvRatingsCustomerService;
    this.tvStoreName = tvStoreName;
  }

  @NonNull
  public static ActivityCommentAddKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentAddKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater creates no layout parameters for the root, and the view is
    // left unattached.
    return ViewDataBinding.<ActivityCommentAddKtBinding>inflateInternal(inflater, R.layout.activity_comment_add_kt, null, false, component);
  }

  @NonNull
  public static ActivityCommentAddKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentAddKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent supplies layout parameters for the root even when attachToRoot is false.
    return ViewDataBinding.<ActivityCommentAddKtBinding>inflateInternal(inflater, R.layout.activity_comment_add_kt, root, attachToRoot, component);
  }

  public static ActivityCommentAddKtBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentAddKtBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so that the base bind builds the binding for this layout; the cast
    // narrows the result.
    return (ActivityCommentAddKtBinding)bind(component, view, R.layout.activity_comment_add_kt);
  }
}
