/*
 * Exposes the eleven id-bearing views of activity_additional_comment, from the toolbar and goods
 * section through the rating bar, edit text and media box to the submit button, as final public
 * fields. Static inflate overloads create the layout, and bind overloads wrap a view already
 * inflated from it. The ones without a component pass DataBindingUtil's default component and
 * forward to the deprecated variants, which give ViewDataBinding the layout id. The class holds no
 * bindable variables, so callers read and wire the fields directly.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.imagebox.KiliMediaBox;
import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ActivityAdditionalCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final ConstraintLayout clGoodsInfo;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final RoundBorderImageView ivGoodsImage;

  @NonNull
  public final KiliMediaBox mediaSelectorGridView;

  @NonNull
  public final MaterialRatingBar rbCommentStar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCommitCount;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvRatingsDesc;

  /**
   * The parameters come in alphabetical field order, not layout order, so a subclass must pass
   * each view in the matching position. Several parameters share the TextView type, so swapping
   * two of them would still compile and would leave the fields pointing at the wrong views.
   */
  public ActivityAdditionalCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btSubmit, ConstraintLayout clGoodsInfo, EditText etComment,
      RoundBorderImageView ivGoodsImage, KiliMediaBox mediaSelectorGridView,
      MaterialRatingBar rbCommentStar, MaterialToolbar toolbar, TextView tvCommitCount,
      TextView tvEditHint, TextView tvGoodsName, TextView tvRatingsDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.clGoodsInfo = clGoodsInfo;
    this.etComment = etComment;
    this.ivGoodsImage = ivGoodsImage;
    this.mediaSelectorGridView = mediaSelectorGridView;
    this.rbCommentStar = rbCommentStar;
    this.toolbar = toolbar;
    this.tvCommitCount = tvCommitCount;
    this.tvEditHint = tvEditHint;
    this.tvGoodsName = tvGoodsName;
    this.tvRatingsDesc = tvRatingsDesc;
  }

  @NonNull
  public static ActivityAdditionalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. If root is null, the inflated root gets no layout
    // parameters from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdditionalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdditionalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdditionalCommentBinding>inflateInternal(inflater, R.layout.activity_additional_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAdditionalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdditionalCommentBinding>inflateInternal(inflater, R.layout.activity_additional_comment, null, false, component);
  }

  public static ActivityAdditionalCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the runtime returning the binding mapped to activity_additional_comment for
   * this view.
   */
  @Deprecated
  public static ActivityAdditionalCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdditionalCommentBinding)bind(component, view, R.layout.activity_additional_comment);
  }
}
