/*
 * Cuts a centered piece of a Glide bitmap with the aspect ratio of the requested output and paints
 * it into a new bitmap with rounded corners. transform first sizes the piece, scales the
 * configured radius to it, and takes a bitmap from Glide's pool or creates one. It then draws the
 * source through a shader shifted to center the cut. Each corner whose flag is false is painted
 * over with a plain rectangle from the same shader, so that corner comes out square.
 */
package net.elrotia.shop.widget.giide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {


    /**
     * Taken from the Glide instance at construction; result bitmaps come from this pool and go
     * back to it through BitmapResource.
     */
    public BitmapPool bitmapPool;
    /**
     * Given for the output size; transform rescales it to the size of the cut.
     */
    public float radius;

    /**
     * true rounds that corner and false squares it; the two-argument constructor leaves all four
     * flags false.
     */
    public boolean topLeft;

    public boolean topRight;

    public boolean bottomLeft;

    public boolean bottomRight;


    public RoundedCornersTransform(Context context, float radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public RoundedCornersTransform(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        //获取的原始的图像
        Bitmap bitmap = resource.get();
        //剪切的矩形图片
        int width;
        int height;
        //ImageView比例小于原始图的比例，按ImageView比例取原始图的高度
        if (outWidth > outHeight) {
            float scale = outHeight / (float) outWidth;
            width = bitmap.getWidth();
            height = (int) (bitmap.getWidth() * scale);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (bitmap.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) { //ImageView比例大于原始图的比例，按ImageView比例取原始图的宽度
            float scale = outWidth / (float) outHeight;
            height = bitmap.getHeight();
            width = (int) (bitmap.getHeight() * scale);
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (bitmap.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else { //宽高一致
            // Equal view sides use the shorter source side for both sides of the cut.
            width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            height = width;
        }
        //注意因为图像被剪切，设置的半径也要按比例改变
        float radius = this.radius * ((float) height / outHeight);
        //优先从BitmapPool复用位图，没有则新建
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }


        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Half of the unused source on each axis: 900×900 with a 900×600 cut gives dx 0 and dy
        // 150, so the shader shifts up and the middle band is drawn.
        int dx = (bitmap.getWidth() - width) / 2;
        int dy = (bitmap.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //用自定义的画布去画圆角
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A radius-sized rectangle drawn with the same shader fills the rounded-off corner with
        // source pixels.
        if (!topLeft) {
            // 左上角直角
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            // 右上角直角
            canvas.drawRect(canvas.getWidth() - radius, 0,
                    canvas.getWidth(), radius, paint);
        }
        if (!bottomLeft) {
            // 左下角直角
            canvas.drawRect(0, canvas.getHeight() - radius,
                    radius, canvas.getHeight(), paint);
        }
        if (!bottomRight) {
            // 右下角直角
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight()
                    - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // BitmapResource hands the bitmap back to the pool when Glide releases it.
        return BitmapResource.obtain(result, bitmapPool);
    }
}
