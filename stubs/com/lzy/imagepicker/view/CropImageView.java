// Stand-in for ImagePicker's CropImageView (com.lzy.widget:imagepicker, not served here): the app
// only names the shape of the crop frame.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
