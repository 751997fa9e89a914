package net.elrotia.shop.widget.databindingadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.BR;

/**
 * RecyclerView adapter over data-binding rows. Each row layout gets the variables itemData,
 * itemPosition and presenter; the decorators finish a row in code after that. Header and foot rows
 * are added under a key (one row per key) with their own layout and bean, before and after the
 * items.
 */
public abstract class BaseDataBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder> {

    /** View type of the items when the subclass does not choose one. */
    public static final int ITEM_VIEW_TYPE = 10001;
    /** Head rows take view types from here up, foot rows from FOOT_VIEW_TYPE up. */
    public static final int HEAD_VIEW_TYPE = 100000;
    private static final int FOOT_VIEW_TYPE = 200000;

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    protected List<T> mListData;
    /** Item view type to row layout. */
    protected final ArrayMap<Integer, Integer> mItemTypeLayouts = new ArrayMap<>();
    private final Map<Integer, RowConfig> mHeadConfigs = new LinkedHashMap<>();
    private final Map<Integer, RowConfig> mFootConfigs = new LinkedHashMap<>();
    /** Header and foot key to the holder it was last bound to. */
    private final Map<Integer, BindingViewHolder> mBindingViewHolderMap = new HashMap<>();

    protected BaseBindingItemPresenter mItemPresenter;
    protected BaseDataBindingDecorator mItemDecorator;
    protected BaseDataBindingDecorator mHeadDecorator;
    protected BaseDataBindingDecorator mFootDecorator;

    private static final class RowConfig {
        final int layoutId;
        final Object bean;

        RowConfig(int layoutId, Object bean) {
            this.layoutId = layoutId;
            this.bean = bean;
        }
    }

    public BaseDataBindingAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mListData = list == null ? new ArrayList<>() : list;
        mItemTypeLayouts.put(ITEM_VIEW_TYPE, layoutId);
    }

    /**
     * The view type of an item; typeLayouts maps each view type to its layout.
     */
    public int getMyItemViewType(int position, ArrayMap<Integer, Integer> typeLayouts, T item) {
        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mHeadConfigs.size() + mListData.size() + mFootConfigs.size();
    }

    @Override
    public int getItemViewType(int position) {
        int heads = mHeadConfigs.size();
        if (position < heads) {
            return HEAD_VIEW_TYPE + keyAt(mHeadConfigs, position);
        }
        int index = position - heads;
        if (index < mListData.size()) {
            return getMyItemViewType(index, mItemTypeLayouts, mListData.get(index));
        }
        return FOOT_VIEW_TYPE + keyAt(mFootConfigs, index - mListData.size());
    }

    private static int keyAt(Map<Integer, RowConfig> configs, int index) {
        int i = 0;
        for (Integer key : configs.keySet()) {
            if (i++ == index) return key;
        }
        throw new IndexOutOfBoundsException("index " + index);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType >= FOOT_VIEW_TYPE) {
            layoutId = mFootConfigs.get(viewType - FOOT_VIEW_TYPE).layoutId;
        } else if (viewType >= HEAD_VIEW_TYPE) {
            layoutId = mHeadConfigs.get(viewType - HEAD_VIEW_TYPE).layoutId;
        } else {
            Integer layout = mItemTypeLayouts.get(viewType);
            layoutId = layout != null ? layout : mItemTypeLayouts.get(ITEM_VIEW_TYPE);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutId, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        int viewType = holder.getItemViewType();
        if (viewType >= HEAD_VIEW_TYPE) {
            boolean foot = viewType >= FOOT_VIEW_TYPE;
            int key = viewType - (foot ? FOOT_VIEW_TYPE : HEAD_VIEW_TYPE);
            RowConfig config = (foot ? mFootConfigs : mHeadConfigs).get(key);
            bindVariables(binding, position, config.bean);
            mBindingViewHolderMap.put(key, holder);
            BaseDataBindingDecorator decorator = foot ? mFootDecorator : mHeadDecorator;
            if (decorator != null) {
                decorator.decorator(binding, position, key, config.bean);
            }
            return;
        }
        int index = position - mHeadConfigs.size();
        T item = mListData.get(index);
        bindVariables(binding, index, item);
        if (mItemDecorator != null) {
            mItemDecorator.decorator(binding, index, viewType, item);
        }
    }

    private void bindVariables(ViewDataBinding binding, int position, Object data) {
        binding.setVariable(BR.itemData, data);
        binding.setVariable(BR.itemPosition, position);
        binding.setVariable(BR.presenter, mItemPresenter);
        binding.executePendingBindings();
    }

    public void setItemPresenter(BaseBindingItemPresenter itemPresenter) {
        mItemPresenter = itemPresenter;
    }

    public void setItemDecorator(BaseDataBindingDecorator itemDecorator) {
        mItemDecorator = itemDecorator;
    }

    public void setHeadDecorator(BaseDataBindingDecorator headDecorator) {
        mHeadDecorator = headDecorator;
    }

    public void setFootDecorator(BaseDataBindingDecorator footDecorator) {
        mFootDecorator = footDecorator;
    }

    /** Adds (or replaces) the header row kept under key. */
    public void addSingleHeaderConfig(int key, int layoutId, Object bean) {
        mHeadConfigs.put(key, new RowConfig(layoutId, bean));
        notifyDataSetChanged();
    }

    /** Adds (or replaces) the foot row kept under key. */
    public void addSingleFootConfig(Integer key, int layoutId, Object bean) {
        mFootConfigs.put(key, new RowConfig(layoutId, bean));
        notifyDataSetChanged();
    }

    public boolean footContains(Integer key) {
        return mFootConfigs.containsKey(key);
    }

    public void removeFoot(Integer key, int layoutId, Object bean) {
        if (mFootConfigs.remove(key) != null) {
            mBindingViewHolderMap.remove(key);
            notifyDataSetChanged();
        }
    }

    public Map<Integer, BindingViewHolder> getBindingViewHolderMap() {
        return mBindingViewHolderMap;
    }

    public List<T> getListData() {
        return mListData;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Rebinds the item at position. */
    public void refresh(int position) {
        notifyItemChanged(mHeadConfigs.size() + position);
    }

    /** Replaces the items with those of list, keeping the adapter's own list. */
    public void refresh(List<T> list) {
        if (list != mListData) {
            mListData.clear();
            if (list != null) mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Shows list itself from now on, leaving the list shown before untouched. */
    public void refreshNoClear(List<T> list) {
        mListData = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) mListData.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllTop(List<T> list) {
        if (list != null) mListData.addAll(0, list);
        notifyDataSetChanged();
    }

    public void clear() {
        mListData.clear();
        notifyDataSetChanged();
    }
}
