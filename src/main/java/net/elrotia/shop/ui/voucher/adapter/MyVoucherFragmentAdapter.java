/*
 * Supplies three ViewPager2 pages, each a MyVoucherListFragment. Positions 0, 1 and 2 are passed
 * as 1, 2 and 3, the same values MyVoucherListAdapter switches on.
 */
package net.elrotia.shop.ui.voucher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import net.elrotia.shop.ui.voucher.MyVoucherListFragment;

public class MyVoucherFragmentAdapter extends FragmentStateAdapter {

    public MyVoucherFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        return MyVoucherListFragment.newInstance(position + 1);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
