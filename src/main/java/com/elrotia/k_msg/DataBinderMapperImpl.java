/*
 * Builds bindings for the message module's four layouts in two steps. A framework layout id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and that number then
 * picks the binding class, once the root's tag has been checked. The reverse lookup, from tag to
 * layout id, goes through InnerLayoutIdLookup, and binding variable ids map to names through
 * InnerBrLookup.
 */
package com.elrotia.k_msg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_msg.databinding.MsgActivityMediaPreviewBindingImpl;
import com.elrotia.k_msg.databinding.MsgActivityTalkBindingImpl;
import com.elrotia.k_msg.databinding.MsgFragmentCenterBindingImpl;
import com.elrotia.k_msg.databinding.MsgLayoutVoucherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout ids of the message module to their binding classes. A root whose tag is not the
 * one its layout expects is refused; layouts of other modules are left to collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_MSGACTIVITYMEDIAPREVIEW = 1;

  private static final int LAYOUT_MSGACTIVITYTALK = 2;

  private static final int LAYOUT_MSGFRAGMENTCENTER = 3;

  private static final int LAYOUT_MSGLAYOUTVOUCHER = 4;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the static block below fills it
   * once when the class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_activity_media_preview, LAYOUT_MSGACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_activity_talk, LAYOUT_MSGACTIVITYTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_fragment_center, LAYOUT_MSGFRAGMENTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_layout_voucher, LAYOUT_MSGLAYOUTVOUCHER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, get yields 0, the if is skipped, and
    // null is returned so that another mapper can try.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root names the layout plus the suffix _0, and it must match exactly; a tag
      // naming some other layout throws instead of building the wrong binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MSGACTIVITYMEDIAPREVIEW: {
          if ("layout/msg_activity_media_preview_0".equals(tag)) {
            return new MsgActivityMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_activity_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGACTIVITYTALK: {
          if ("layout/msg_activity_talk_0".equals(tag)) {
            return new MsgActivityTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_activity_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGFRAGMENTCENTER: {
          if ("layout/msg_fragment_center_0".equals(tag)) {
            return new MsgFragmentCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_fragment_center is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGLAYOUTVOUCHER: {
          if ("layout/msg_layout_voucher_0".equals(tag)) {
            // This binding's constructor takes an array of roots, so the single view is wrapped in
            // a one-element array.
            return new MsgLayoutVoucherBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for msg_layout_voucher is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no roots there is no tag to read, so null is returned rather than indexing views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read and checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the merge layout takes an array of roots.
      switch(localizedLayoutId) {
        case  LAYOUT_MSGLAYOUTVOUCHER: {
          if ("layout/msg_layout_voucher_0".equals(tag)) {
            return new MsgLayoutVoucherBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for msg_layout_voucher is invalid. Received: " + tag);
        }
      }
    }
    // The other three layouts have no case in the array switch, so passing any of them as an array
    // lands here and yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found value that the id lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The result is null for any id other than 0, since the table below holds the single entry for
    // 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the six mappers that are added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elrotia.base.DataBinderMapperImpl());
    result.add(new com.elrotia.data.DataBinderMapperImpl());
    result.add(new com.elrotia.pay.DataBinderMapperImpl());
    result.add(new com.elrotia.widgets.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so a layout added to
   * one table has to be added to the other and to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/msg_activity_media_preview_0", R.layout.msg_activity_media_preview);
      sKeys.put("layout/msg_activity_talk_0", R.layout.msg_activity_talk);
      sKeys.put("layout/msg_fragment_center_0", R.layout.msg_fragment_center);
      sKeys.put("layout/msg_layout_voucher_0", R.layout.msg_layout_voucher);
    }
  }
}
