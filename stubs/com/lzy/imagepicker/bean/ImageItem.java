// Stand-in for ImagePicker's ImageItem (com.lzy.widget:imagepicker, not served here): one picked
// picture, its file name and path. Two items are the same picture when their paths are.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
