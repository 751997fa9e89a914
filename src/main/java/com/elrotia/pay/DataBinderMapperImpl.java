/*
 * Resolves layout ids, layout tags and variable ids for the pay package, and chains to the base
 * adapters' mapper through collectDependencies. Its own tables are empty apart from the name of
 * _all. As a result, both getDataBinder overloads return null and no layout or tag resolves to a
 * binding here.
 */
package com.elrotia.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray tagRequiredIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an unknown key; only 0 is stored, so e.g. BR.account (1)
    // comes back null.
    String tmpBrId = BrIdNames.brIdNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and with the empty table the tag check does
    // not fire.
    int tagRequiredId = tagRequiredIds.get(layoutId);
    if (tagRequiredId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 is the answer for both a null tag and an unknown one.
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below; null or empty input returns null before any lookup.
    if (views == null || views.length < 1) {
      return null;
    }
    int tagRequiredId = tagRequiredIds.get(layoutId);
    if (tagRequiredId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  public abstract static class BrIdNames {
    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(1);
      brIdNames.put(0, "_all");
    }
  }

  public abstract static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
