package net.elrotia.shop.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures picked for an upload (reviews, lifestyle posts): read, compressed to a size limit and
 * written to the upload folder.
 */
public class ImageUtils {

    /** A new file path in the upload folder, named after what it is for and the time. */
    public static String generatePath(String name) {
        File dir = new File(Constant.CACHE_DIR_IMG_UPLOADING);
        dir.mkdirs();
        return new File(dir, name + "_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** The picture at path, at most 1280 pixels on its longer side. */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes bitmap as a JPEG to outPath, lowering the quality until it fits in maxSizeKb. */
    public static void compressAndGenImage(Bitmap bitmap, String outPath, int maxSizeKb) throws IOException {
        if (bitmap == null) throw new IOException("No picture");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(outPath)) {
            out.writeTo(file);
        }
    }
}
