/*
 * A base banner adapter that gives each page a plain ImageView filling its parent, scaled in the
 * mode set at construction. Subclasses fill in each page by overriding onBindView.
 */
package net.elrotia.shop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class BannerDefaultImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    private final ImageView.ScaleType mScaleType;

    public BannerDefaultImageAdapter(List<T> datas, ImageView.ScaleType scaleType) {
        super(datas);
        mScaleType = scaleType;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The mode comes from the constructor; for example BannerCartAdapter passes FIT_XY to
        // stretch each ad.
        imageView.setScaleType(mScaleType);
        return new BannerImageHolder(imageView);
    }
}
