/*
 * Runs a full-screen media preview that subclasses fill with pages by calling setItems after this
 * onCreate has run. A SelectedItemCollection, restored from saved state or from the caller's
 * bundle, is shared by the check view, the strip of picked media and the returned result. Each
 * check or uncheck changes it, then redraws the check view and the strip. Page changes come
 * through the ViewPager listener, which stops the video on the page left behind and refreshes the
 * check view for the new page. The result goes back through sendBackResult, from either the finish
 * button, which also closes the screen, or the back key.
 */
package com.elrotia.widgets.matisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.elrotia.widgets.R;
import com.elrotia.widgets.databinding.ActivityMediaPreviewBinding;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.matisse.internal.model.SelectedItemCollection;
import com.elrotia.widgets.matisse.internal.ui.adapter.MediaSelectedRvAdapter;
import com.elrotia.widgets.matisse.internal.ui.widget.CheckView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A full-screen pager over media, with the check mark of the medium shown and the strip of the
 * selection. It gives back (RESULT_OK) the selection as changed here, in "extra_result_bundle", and
 * whether the user finished the pick here ("extra_result_apply").
 */
public abstract class BasePreviewActivity extends AppCompatActivity {

    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_ITEM = "extra_item";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    /**
     * Holds the picks. The check view, the strip and the returned bundle all read it, so every
     * change must be followed by updateCheckView and updateSelection.
     */
    protected final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    /**
     * The pages, in pager order. The pager adapter counts and builds pages from this list, and
     * currentItem and the strip's click handler look items up in it.
     */
    protected final List<Item> mItems = new ArrayList<>();
    protected ActivityMediaPreviewBinding mBinding;
    protected SelectionSpec mSpec;
    private PagerAdapter mPagerAdapter;
    private MediaSelectedRvAdapter mSelectedAdapter;
    /**
     * Page last selected, or -1 before any. The page listener uses it to find the fragment whose
     * video must stop when the user swipes away.
     */
    private int mPreviousPos = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.getInstance();
        mBinding = ActivityMediaPreviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // On re-creation the saved state wins over the caller's bundle, so picks made here survive
        // a rotation. This must run before the strip adapter is built from asList.
        mSelectedCollection.onCreate(savedInstanceState != null ? savedInstanceState
                : getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE));
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mBinding.pager.setAdapter(mPagerAdapter);
        mBinding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bound check is needed because setItems can swap in fewer pages and leave the
                // old position past the end. If that page's fragment is already gone, nothing is
                // reset.
                if (mPreviousPos >= 0 && mPreviousPos < mPagerAdapter.getCount()) {
                    Object previous = mPagerAdapter.getRegisteredFragment(mPreviousPos);
                    if (previous instanceof PreviewItemFragment) ((PreviewItemFragment) previous).resetView();
                }
                mPreviousPos = position;
                updateCheckView();
            }
        });
        mBinding.checkView.setCountable(mSpec.countable);
        mBinding.checkView.setOnClickListener(v -> onCheck());
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mSelectedAdapter = new MediaSelectedRvAdapter(this, R.layout.item_media_selected, mSelectedCollection.asList(), true);
        mSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The strip and the pages are matched through equals. A picked medium that is not
            // among the pages gives -1, and the tap is ignored.
            int page = mItems.indexOf(mSelectedAdapter.getData().get(position));
            if (page >= 0) mBinding.pager.setCurrentItem(page, false);
        });
        mBinding.includeBottom.rlvSelectedMedia.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.includeBottom.rlvSelectedMedia.setAdapter(mSelectedAdapter);
        mBinding.includeBottom.tvSelectComplete.setOnClickListener(v -> sendBackResult(true));
        // Draws the strip and the count for the starting selection before any page exists.
        updateSelection();
    }

    /** Shows items as the pages, at the page of current. */
    protected void setItems(List<Item> items, Item current) {
        mItems.clear();
        mItems.addAll(items);
        mPagerAdapter.notifyDataSetChanged();
        // A current item that is null or not in the list gives indexOf -1, so the pager opens on
        // page 0.
        int position = Math.max(0, mItems.indexOf(current));
        mBinding.pager.setCurrentItem(position, false);
        // The page listener may not fire when the pager already sits at this position, so the
        // previous page and the check view are set here directly.
        mPreviousPos = position;
        updateCheckView();
    }

    private Item currentItem() {
        int position = mBinding.pager.getCurrentItem();
        // Returns null when the pager index is past the list, as before setItems has run, when
        // index 0 of an empty list fails the check.
        return position < mItems.size() ? mItems.get(position) : null;
    }

    private void onCheck() {
        Item item = currentItem();
        if (item == null) return;
        if (mSelectedCollection.isSelected(item)) {
            mSelectedCollection.remove(item);
        } else {
            // A non-null cause means the rules refuse this medium. It is shown, and the selection
            // stays as it was.
            String cause = mSelectedCollection.isAcceptable(item);
            if (cause != null) {
                Toast.makeText(this, cause, Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedCollection.add(item);
        }
        updateCheckView();
        updateSelection();
    }

    private void updateCheckView() {
        Item item = currentItem();
        if (item == null) return;
        CheckView checkView = mBinding.checkView;
        if (mSpec.countable) {
            // A number of zero or less is shown as unchecked.
            int num = mSelectedCollection.checkedNumOf(item);
            checkView.setCheckedNum(num > 0 ? num : CheckView.UNCHECKED);
        } else {
            checkView.setChecked(mSelectedCollection.isSelected(item));
        }
        // A picked medium stays tappable so it can be dropped. Unpicked media are disabled once
        // the maximum is reached.
        checkView.setEnabled(mSelectedCollection.isSelected(item) || !mSelectedCollection.maxSelectableReached());
        mSelectedAdapter.setCurrentItem(item);
    }

    private void updateSelection() {
        mSelectedAdapter.setNewData(mSelectedCollection.asList());
        // Hides the bottom bar when nothing is picked and shows the count, e.g. 3 picks give
        // "Select 3 Photos".
        mBinding.includeBottom.clSelectedDialog.setVisibility(mSelectedCollection.isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.includeBottom.tvSelectCount.setText(String.format(Locale.ENGLISH, "Select %d Photos", mSelectedCollection.count()));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the picks in outState, which onCreate reads in preference to the caller's bundle.
        mSelectedCollection.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The result is set with apply false before super closes the screen, so going back still
        // hands the changed selection to the caller.
        sendBackResult(false);
        super.onBackPressed();
    }

    /**
     * RESULT_OK is used in both cases, and the caller tells a finished pick from a plain return by
     * EXTRA_RESULT_APPLY. Only apply true closes the screen here; the back path closes through
     * super.onBackPressed.
     */
    protected void sendBackResult(boolean apply) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_BUNDLE, mSelectedCollection.getDataWithBundle());
        intent.putExtra(EXTRA_RESULT_APPLY, apply);
        setResult(RESULT_OK, intent);
        if (apply) finish();
    }

    /**
     * Keeps the live fragment of each position in mRegistered so that the page listener can reach
     * the page being left.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        private final SparseArray<Fragment> mRegistered = new SparseArray<>();

        PagerAdapter(FragmentManager manager) {
            // Only the shown page reaches the resumed state; neighbours kept in memory stay
            // started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return PreviewItemFragment.newInstance(mItems.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            mRegistered.put(position, (Fragment) fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The entry is removed only while it still belongs to this fragment, so a newer
            // fragment at the same position is kept.
            if (mRegistered.get(position) == object) mRegistered.remove(position);
            super.destroyItem(container, position, object);
        }

        private Fragment getRegisteredFragment(int position) {
            return mRegistered.get(position);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
            // which setItems needs when it swaps the whole list.
            return POSITION_NONE;
        }
    }
}
