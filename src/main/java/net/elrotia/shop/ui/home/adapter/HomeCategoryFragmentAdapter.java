/*
 * Supplies ViewPager2 with one fragment per entry of the category list, so the list size sets the
 * page count.
 */
package net.elrotia.shop.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import net.elrotia.shop.ui.home.bean.CategoryHomeBean;
import net.elrotia.shop.ui.home.delegate.HomeCategoryFragment;
import net.elrotia.shop.ui.home.delegate.HomeHotFragment;

public class HomeCategoryFragmentAdapter extends FragmentStateAdapter {

    private final List<CategoryHomeBean> mCategoryHomeBeanList;

    public HomeCategoryFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<CategoryHomeBean> categoryHomeBeanList) {
        super(fragmentActivity);
        mCategoryHomeBeanList = categoryHomeBeanList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 always gets the hot-recommendation fragment and ignores the list's first
        // entry, so callers must keep an element at index 0 for that tab. Every later position
        // passes its own CategoryHomeBean.
        if (position == 0) {
            // 第一个为热点推荐
            return HomeHotFragment.newInstance();
        }
        return HomeCategoryFragment.newInstance(mCategoryHomeBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategoryHomeBeanList.size();
    }
}
