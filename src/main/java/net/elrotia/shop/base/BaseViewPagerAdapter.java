/*
 * Turns a list into ViewPager pages without fragments. instantiateItem builds a fresh page with
 * the subclass's getRootView and lets the decorator fill it from its item. It then sets a click
 * that forwards the position and item to the presenter and adds the page to the container. The
 * page view itself serves as the key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view. Pages are never reused: returning to a destroyed page builds
 * a new one.
 */
package net.elrotia.shop.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager whose pages are views, one per data item: getRootView() makes a page, the decorator
 * fills it from its item and a tap on the page goes to the presenter.
 */
public abstract class BaseViewPagerAdapter extends PagerAdapter {

    public interface BaseViewPageItemDecorator {
        void decorator(View rootView, int position, Object item);
    }

    public interface BaseViewPageItemPresenter {
        void onItemClick(int position, Object item);
    }

    /**
     * Raw list read by position; a null list makes the pager empty.
     */
    private final List data;
    private BaseViewPageItemDecorator itemDecorator;
    private BaseViewPageItemPresenter itemPresenter;

    public BaseViewPagerAdapter(List data) {
        this.data = data;
    }

    /** A new page view. */
    public abstract View getRootView();

    public void setItemDecorator(BaseViewPageItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }

    public void setItemPresenter(BaseViewPageItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = getRootView();
        // The item is captured when the page is built, so a later tap reports that same item.
        final Object item = data.get(position);
        if (itemDecorator != null) {
            itemDecorator.decorator(page, position, item);
        }
        // The presenter is read at tap time, so a presenter set after the pages exist still
        // receives their taps.
        page.setOnClickListener(v -> {
            if (itemPresenter != null) itemPresenter.onItemClick(position, item);
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
