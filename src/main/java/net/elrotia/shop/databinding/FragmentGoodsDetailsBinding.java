/*
 * View binding for the fragment_goods_details layout, whose root must be a LinearLayout holding a
 * child X5ViewWebView with id webView. inflate builds the view tree and hands it to bind. bind
 * finds the web view and wraps both views in a new instance, or throws when the child is absent.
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

import net.elrotia.shop.R;
import net.elrotia.shop.widget.X5ViewWebView;

public final class FragmentGoodsDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final X5ViewWebView webView;

  public FragmentGoodsDetailsBinding(LinearLayout rootView,
      X5ViewWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root; the manual addView keeps
    // that root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.fragment_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path below; success returns from
    // inside it.
    missingId: {
      id = R.id.webView;
      X5ViewWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentGoodsDetailsBinding((LinearLayout) rootView, webView);
    }
    // Turns the numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
