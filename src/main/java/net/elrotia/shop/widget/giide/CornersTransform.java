/*
 * Glide bitmap transformation that rounds all four corners of an image with one radius and keeps
 * its size. transform delegates to roundBitmap, which paints the source through a shader into a
 * pooled or new ARGB_8888 bitmap.
 */
package net.elrotia.shop.widget.giide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elrotia.data.utils.DisplayUtils;

import java.security.MessageDigest;

import net.elrotia.shop.R;

public class CornersTransform extends BitmapTransformation {
	/**
	 * Default radius read from the dp_5 dimension; neither constructor uses its Context.
	 */
	public float radius = DisplayUtils.getDimension(R.dimen.dp_5);

	public CornersTransform(Context context) {

	}

	public CornersTransform(Context context, int radius) {
		// The int goes through DisplayUtils.getDimension the same way as R.dimen.dp_5 above.
		this.radius = DisplayUtils.getDimension(radius);
	}

	public final Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		// Output has the input's size; outWidth and outHeight are not used. A null input returns
		// null without touching the pool.
		Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		// Draw the whole bitmap as a rounded rectangle
		RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
		// Only the rounded-rectangle area is painted from the shader.
		canvas.drawRoundRect(rectF, radius, radius, paint);
		return result;
	}

	@Override
	public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		return roundBitmap(pool, toTransform);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

	}
}
