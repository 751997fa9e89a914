/*
 * Pages through a list of views built by the caller. instantiateItem adds the view at a position
 * to the container and returns that same view as the page key, and destroyItem removes it again.
 * The views stay in the list and are reused each time a page comes back.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GroupBuyGuideAdapter extends PagerAdapter {
    private List<View> viewList;
    private Context mContext;

    public GroupBuyGuideAdapter(Context mContext, List<View> viewList) {
        this.viewList = viewList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because the key returned by instantiateItem is the page view
        // itself.
        return view == object;
    }
}
