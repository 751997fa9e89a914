package net.elrotia.shop.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures picked for the older upload forms: read from the phone, squeezed under a size and
 * written to the upload folder before they are sent.
 */
public class ImageUtils {

    /** A new file path in the upload folder, named by the kind of upload and the time. */
    public static String generatePath(String prefix) {
        File dir = new File(Constant.CACHE_DIR_IMG_UPLOADING);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** The picture file at path, or null when it can't be decoded. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes bitmap as a JPEG to outPath, lowering the quality step by step until it is at most
     * maxSize KB (or the quality is down to 10).
     */
    public static void compressAndGenImage(Bitmap bitmap, String outPath, int maxSize) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            fos.write(os.toByteArray());
            fos.flush();
        }
    }
}
