/*
 * Glide transformation that redraws a bitmap as a rounded rectangle with a stroked border,
 * rounding only the corners chosen by cornerFlags. transform takes a same-size ARGB_8888 bitmap,
 * from Glide's pool when one is available. It builds a shader fill paint and a stroke paint, and
 * drawRoundBorder traces the outline with both.
 */
package net.elrotia.shop.widget.giide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class BorderRoundTransformation implements Transformation<Bitmap> {
	public BitmapPool bitmapPool;

	public float cornerRadius;

	public int borderColor;

	public float borderWidth;

	// Bit flags choosing which corners are rounded, highest bit first
	public int cornerFlags;

	/**
	 * Inset in pixels applied on all four sides before the outline is drawn.
	 */
	public int margin;

	public BorderRoundTransformation(Context context, float cornerRadius, int margin, float borderWidth, int borderColor, int cornerFlags) {
		this.bitmapPool = Glide.get(context).getBitmapPool();
		this.cornerRadius = cornerRadius;
		this.margin = margin;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		this.cornerFlags = cornerFlags;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
	}

	public final void drawRoundBorder(Canvas canvas, Paint paint, float width, float height, Paint borderPaint) {
		float rightX = width - margin;
		float bottomY = height - margin;
		float halfBorder = borderWidth / 2.0f;
		Path path = new Path();

		// Eight radii, one x,y pair per corner in Path's order: top-left, top-right, bottom-right,
		// bottom-left. The loop reads the lowest bit first while filling from the last corner
		// back, so bit 3 is top-left and bit 0 is bottom-left. For example, flags 12 (binary 1100)
		// round only the top two corners, and bits above the fourth are ignored.
		float[] radiusArray = new float[8];
		int valueCornerFlags = cornerFlags;
		for (int i = 3; i >= 0; i--) {
			int lastBit = valueCornerFlags & 0x01;
			radiusArray[2 * i + 1] = lastBit > 0 ? cornerRadius : 0;
			radiusArray[2 * i] = lastBit > 0 ? cornerRadius : 0;

			valueCornerFlags = valueCornerFlags >> 1;
		}
		// Insetting by half the stroke width keeps the stroke, which is centred on the path,
		// inside the margin.
		path.addRoundRect(new RectF(margin + halfBorder,
				margin + halfBorder,
				rightX - halfBorder,
				bottomY - halfBorder),
				radiusArray,
				Path.Direction.CW);

		// The fill is drawn first and the border second, so the stroke lies over the image edge
		// rather than under it.
		canvas.drawPath(path, paint);
		canvas.drawPath(path, borderPaint);
	}

	@Override
	public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

		Bitmap source = resource.get();
		// Output keeps the source size; outWidth and outHeight are not used.
		int width = source.getWidth();
		int height = source.getHeight();

		Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

		Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);

		drawRoundBorder(canvas, paint, width, height, borderPaint);

		return BitmapResource.obtain(bitmap, bitmapPool);
	}


}
