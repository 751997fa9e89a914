/*
 * Pages through goods images. Each page is inflated on demand, sized to the full screen width and
 * filled by Glide. instantiateItem returns the page view itself as its key, which lets
 * isViewFromObject compare by identity and lets destroyItem remove that same view from the
 * container.
 */
package net.elrotia.shop.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsImage;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;

public class GoodsDetailsImagesPagerAdapter extends PagerAdapter {

	private List<GoodsImage> mImageUrls;
	private int screenWidth;

	public GoodsDetailsImagesPagerAdapter(List<GoodsImage> urls) {
		mImageUrls = urls;
		// The screen width is read once, so every page uses the width at construction time.
		screenWidth = SystemHelper.getScreenInfo(MyShopApplication.getInstance()).widthPixels;

	}

	@Override
	public int getCount() {
		return mImageUrls == null ? 0 : mImageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imgView = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.goods_detail_img, container, false);
		ImageView imageView = imgView.findViewById(R.id.iv_goods_img);
		// Full screen width with a 360:283 aspect ratio
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth * 283/360);
		// The multiplication runs before the integer division, because 283/360 alone would be 0.
		// For a 1000-pixel width, the height is 283000/360 = 786 after truncation.
		imageView.setLayoutParams(layoutParams);
		Glide.with(MyShopApplication.getInstance()).load(mImageUrls.get(position).medium_image).fitCenter()
					.placeholder(R.drawable.icon_goods_default).dontAnimate()
					.into(imageView);
		container.addView(imgView);
		return imgView;
	}
}
