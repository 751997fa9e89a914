/*
 * Builds a view binding for the voucher-claim layout: bind looks up a claim button, a toolbar and
 * a VoucherView under the root and returns them with the root LinearLayout. The inflate methods
 * inflate the layout and pass the result to bind, so every path runs the same lookup and fails at
 * once on a missing view.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import net.elrotia.shop.R;
import net.elrotia.shop.part.voucher.view.VoucherView;

/**
 * View binding for R.layout.activity_voucher_claim.
 */
public final class ActivityVoucherClaimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClaimNow;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final VoucherView voucherView;

  private ActivityVoucherClaimBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClaimNow,
      @NonNull MaterialToolbar toolbar,
      @NonNull VoucherView voucherView) {
    this.rootView = rootView;
    this.btnClaimNow = btnClaimNow;
    this.toolbar = toolbar;
    this.voucherView = voucherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its layout params; attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voucher_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherClaimBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return. id always holds the id just
    // searched, so the error names the first view that is missing.
    missingId: {
      id = R.id.btn_claim_now;
      // findChildViewById searches the root's descendants, and a null result means no view with
      // this id exists there.
      MaterialButton btnClaimNow = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimNow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voucher_view;
      VoucherView voucherView = ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityVoucherClaimBinding((LinearLayout) rootView, btnClaimNow, toolbar, voucherView);
    }
    // getResourceName turns the numeric id into its package:type/name form, which ends in
    // id/toolbar when the toolbar is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
