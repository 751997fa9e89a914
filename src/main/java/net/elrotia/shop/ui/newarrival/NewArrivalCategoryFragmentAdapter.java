/*
 * Supplies ViewPager2 with one NewArrivalGoodsListFragment per category, built on demand from the
 * category list's position. Only the first page receives the goods id passed in; every other page
 * gets an empty string.
 */
package net.elrotia.shop.ui.newarrival;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class NewArrivalCategoryFragmentAdapter extends FragmentStateAdapter {
    private final List<NewArrivalCategoryBean> mCategoryHomeBeanList;
    private String mGoodsId;
    public NewArrivalCategoryFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<NewArrivalCategoryBean> categoryHomeBeanList, String goodsId) {
        super(fragmentActivity);
        mCategoryHomeBeanList = categoryHomeBeanList;
        mGoodsId = goodsId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 alone carries mGoodsId; the fragment sends it only when non-empty, so that
        // goods is requested only in the first tab.
        return NewArrivalGoodsListFragment.newInstance(mCategoryHomeBeanList.get(position), position == 0 ? mGoodsId : "");
    }

    @Override
    public int getItemCount() {
        return mCategoryHomeBeanList.size();
    }
}
