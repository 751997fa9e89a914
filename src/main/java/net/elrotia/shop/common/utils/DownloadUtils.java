/*
 * Saves an image from a URL into the device gallery. saveImage hands off to downloadPre, which
 * picks a path by SDK level: it asks for WRITE_EXTERNAL_STORAGE through AndPermission only on
 * Android 6 to 9. Then downloadRel has Glide load the URL as a Bitmap, and saveBitmap2Gallery
 * writes it through MediaStore. The result reaches the caller only through the success or fail
 * callback, and that callback runs on neither path if permission is denied or the load fails.
 */
package net.elrotia.shop.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.OutputStream;
import java.util.List;

import net.elrotia.shop.callback.SucErrCalbback;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;

public class DownloadUtils {

    public static void saveImage(final BaseActivity activity, final String imgUrl, final SucErrCalbback sucErrCalbback) {
        downloadPre(activity, imgUrl, sucErrCalbback);
    }

    //下载前检查权限问题
    private static void downloadPre(final BaseActivity activity, final String imgUrl, final SucErrCalbback sucErrCalbback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadRel(activity, imgUrl, sucErrCalbback);//android10 免申请权限
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // On denial only a toast is shown; the callback is never told.
            AndPermission.with(activity)
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            DownloadUtils.downloadRel(activity, imgUrl, sucErrCalbback);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            ToastUtil.toast("give me permission");
                        }
                    })
                    .start();
        } else {//低于android 6.0 不需要申请权限
            downloadRel(activity, imgUrl, sucErrCalbback);
        }
    }


    //真正开始下载
    private static void downloadRel(final BaseActivity activity, final String imgUrl, final SucErrCalbback sucErrCalbback) {
        // Glide delivers the bitmap to onResourceReady asynchronously, so the save happens after
        // this method returns. CustomTarget's failure hook is not overridden, so a load failure
        // reaches no callback.
        Glide.with(activity)
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The name "test" is used only by the pre-Android-10 branch, where it
                        // becomes the image title.
                        DownloadUtils.saveBitmap2Gallery(activity, bitmap, "test", sucErrCalbback);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * downloadRel ignores the boolean result; callers learn the outcome only from the callback. A
     * null callback is allowed on every path.
     */
    private static boolean saveBitmap2Gallery(Context context, Bitmap bitmap, String picName, SucErrCalbback sucErrCalbback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android10对于存储文件目录的处理
            try {
                //创建图片要保存的uri路径
                Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                //创建写出流
                OutputStream outputStream = context.getContentResolver().openOutputStream(insertUri);
                //写出
                if (outputStream != null) {
                    // Written as WEBP at quality 100. If the stream is null, the method returns
                    // false and neither callback runs.
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
                    outputStream.close();
                    if (sucErrCalbback != null) {
                        sucErrCalbback.success();
                    }
                    return true;
                }
            } catch (Exception e) {
                if (sucErrCalbback != null) {
                    sucErrCalbback.fail();
                }
            }

            return false;
        } else {
            //api 29 以下的版本
            String insertedUrl = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), bitmap, picName, "elrotia download picture");

            // Before Android 10, success is reported once insertImage returns a URL.
            if (insertedUrl == null) {
                if (sucErrCalbback != null) {
                    sucErrCalbback.fail();
                }
                return false;
            }
            if (sucErrCalbback != null) {
                sucErrCalbback.success();
            }
            return false;
        }
    }

}
