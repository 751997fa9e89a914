/*
 * Pages a ViewPager through flash-sale scenes, with one FlashSaleNewFragment per scene built at
 * construction from the scene, goods id, sort value and index. Page titles come from each scene's
 * hour field, and getPageStatus exposes its text field. setFragments removes the old fragments
 * from the FragmentManager synchronously before swapping in a new list. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged makes the pager re-request every page. The page
 * count follows mScenes, not fragmentList, so the two lists must stay the same length.
 */
package net.elrotia.shop.adapter.flashsale;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.bean.flashsale.ResFSSceneBean;
import net.elrotia.shop.ui.flashsale.FlashSaleNewFragment;

public class FlashSaleFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragmentList;
    private FragmentManager fm;
    private List<ResFSSceneBean> mScenes;
    private final String goodsId;
    private final String sort;

    public FlashSaleFragmentAdapter(FragmentManager fm, List<ResFSSceneBean> scenes, String goodsId, String sort) {
        super(fm);
        this.goodsId = goodsId;
        this.sort = sort;
        this.fm = fm;
        this.mScenes = scenes;
        // getFragmentList reads mScenes, so mScenes has to be assigned before this call; a null
        // scene list throws here.
        this.fragmentList = getFragmentList();
    }

    /**
     * Each call creates new fragment instances and stores nothing. The result can be handed to
     * setFragments.
     */
    public List<Fragment> getFragmentList() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < mScenes.size(); i++) {
            list.add(FlashSaleNewFragment.newInstance(mScenes.get(i), goodsId, sort, i));

        }
        return list;
    }

    public void setFragments(List<Fragment> fragmentList) {
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commit();
            // Forcing the removals to finish matters because FragmentPagerAdapter looks up
            // existing fragments by tag. Otherwise it could reattach an old fragment instead of
            // calling getItem for the new one.
            fm.executePendingTransactions();
        }
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    public String getPageStatus(int position) {
        return mScenes.get(position).text;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mScenes.get(position).hour;
    }

    @Override
    public int getCount() {
        return mScenes != null ? mScenes.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //notifyDataSetChanged 时所有页面都重新创建
        return POSITION_NONE;
    }

}
