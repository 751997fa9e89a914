/*
 * Holds a tab-bottom layout: a LinearLayout root with a FlowLayout and a MaxHeightScrollView,
 * found by id. The three-argument inflate always inflates unattached, adds the view to the parent
 * itself when asked, and passes it to bind. bind looks up both children in order. It returns a
 * binding only when both are found, and otherwise throws NullPointerException naming the first id
 * that failed.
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

import com.elrotia.widgets.flow.FlowLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.MaxHeightScrollView;

public final class LayoutTabBottomFlowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final MaxHeightScrollView scrollFlow;

  public LayoutTabBottomFlowBinding(@NonNull LinearLayout rootLayout,
      @NonNull FlowLayout flowLayout, @NonNull MaxHeightScrollView scrollFlow) {
    this.rootLayout = rootLayout;
    this.flowLayout = flowLayout;
    this.scrollFlow = scrollFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTabBottomFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBottomFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; adding to it happens in the next step.
    View root = inflater.inflate(R.layout.layout_tab_bottom_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBottomFlowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id holding the id that was
    // not found.
    missingId: {
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // Checked after flow_layout, so when both are missing the error names flow_layout.
      id = R.id.scroll_flow;
      MaxHeightScrollView scrollFlow = ViewBindings.findChildViewById(rootView, id);
      if (scrollFlow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails with ClassCastException.
      return new LayoutTabBottomFlowBinding((LinearLayout) rootView, flowLayout, scrollFlow);
    }
    // getResourceName gives the package:type/name form of the failed id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
