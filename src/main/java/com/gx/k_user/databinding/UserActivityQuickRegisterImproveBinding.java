/*
 * Holds typed references to the quick-register follow-up screen: a next button, a tips container,
 * a radio group with account and phone options, a toolbar and a skip label. Inflation goes through
 * inflate, which calls bind. bind resolves all seven child views in a fixed order or throws for
 * the first one missing. Nothing here reacts to the views; it only looks them up.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;

/**
 * Holds references only; listeners and state for these views are managed by whoever owns the
 * binding.
 */
public final class UserActivityQuickRegisterImproveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final LinearLayout llBindTips;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbBindAccount;

  @NonNull
  public final RadioButton rbBindPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSkip;

  /**
   * Plain field assignment, with the root and seven child views taken as given.
   */
  public UserActivityQuickRegisterImproveBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull LinearLayout llBindTips,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbBindAccount,
      @NonNull RadioButton rbBindPhone, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llBindTips = llBindTips;
    this.radioGroup = radioGroup;
    this.rbBindAccount = rbBindAccount;
    this.rbBindPhone = rbBindPhone;
    this.toolbar = toolbar;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityQuickRegisterImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The second and third parameters follow LayoutInflater semantics, except that attaching is done
   * here by addView after inflation.
   */
  @NonNull
  public static UserActivityQuickRegisterImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root rather than parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.user_activity_quick_register_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups are independent, so their order only decides which missing id gets reported first.
   */
  @NonNull
  public static UserActivityQuickRegisterImproveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception path can report it.
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_bind_tips;
      LinearLayout llBindTips = ViewBindings.findChildViewById(rootView, id);
      if (llBindTips == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The two radio buttons are resolved separately from radioGroup, so each must carry its own
      // id in the layout even though they sit under the group.
      id = R.id.rb_bind_account;
      RadioButton rbBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbBindAccount == null) {
        break missingId;
      }

      id = R.id.rb_bind_phone;
      RadioButton rbBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbBindPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs a LinearLayout root.
      return new UserActivityQuickRegisterImproveBinding((LinearLayout) rootView, btnNext,
          llBindTips, radioGroup, rbBindAccount, rbBindPhone, toolbar, tvSkip);
    }
    // getResourceName throws its own NotFoundException if the id is unknown to these resources, so
    // the message below is only built for a resolvable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
