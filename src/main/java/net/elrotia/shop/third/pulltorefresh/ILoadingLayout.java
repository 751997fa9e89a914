/*
 * Declares the setters a pull-to-refresh loading view exposes for its icon drawable, text
 * typeface, and its pull, release, refreshing and last-updated labels.
 */
package net.elrotia.shop.third.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	public void setLastUpdatedLabel(CharSequence label);
	public void setLoadingDrawable(Drawable drawable);
	public void setPullLabel(CharSequence pullLabel);
	public void setRefreshingLabel(CharSequence refreshingLabel);
	public void setReleaseLabel(CharSequence releaseLabel);
	public void setTextTypeface(Typeface tf);
}
