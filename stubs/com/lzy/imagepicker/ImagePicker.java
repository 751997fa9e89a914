// Stand-in for ImagePicker (com.lzy.widget:imagepicker, not served here): the shared settings of the
// picture picker (ImageGridActivity) and its result codes and extras. Only the members the app calls
// and those its screens read.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_IS_DEL = "extra_is_del";

    private static ImagePicker sInstance;

    ImageLoader mImageLoader;
    boolean mShowCamera = true;
    boolean mCrop = true;
    boolean mSaveRectangle;
    int mSelectLimit = 9;
    CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    int mFocusWidth = 280;
    int mFocusHeight = 280;
    int mOutPutX = 800;
    int mOutPutY = 800;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    /** Crop a single picked picture to the focus frame's shape and the output size. */
    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    /** Save a crop as the whole rectangle, even when the frame is a circle. */
    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    /** Whether a single pick is to be cropped. */
    public boolean isCrop() {
        return mCrop && mSelectLimit == 1;
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }

    public int getOutPutX() {
        return mOutPutX;
    }

    public int getOutPutY() {
        return mOutPutY;
    }

    /** A circle frame crops to a circle unless the crop is to be saved as a rectangle. */
    public boolean isCircleCrop() {
        return mStyle == CropImageView.Style.CIRCLE && !mSaveRectangle;
    }
}
