/*
 * Describes one cell in an image picker grid. A cell is either an add placeholder holding a
 * drawable resource id, or a chosen image with a URL, type and title. The two constructors set
 * isNotShowDelete to false for placeholders and to true for images. getAddImageBean builds the
 * starting list of placeholders. setType, setVisiable and setTitle notify bound views;
 * imgUrlString, addImageUrl and isNotShowDelete are bindable but have no notifying setter.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class MultiPicChooseBean extends BaseObservable{
    @Bindable
    public String imgUrlString;
    @Bindable
    public int addImageUrl;
    @Bindable
    public int type;
    @Bindable
    public boolean isNotShowDelete;
    @Bindable
    public boolean visiable;
    @Bindable
    public String title;

    /**
     * Placeholder cell: type is 0, the cell is visible and isNotShowDelete is false. imgUrlString
     * and title stay null.
     */
    public MultiPicChooseBean(int addImageUrl) {
        this.addImageUrl = addImageUrl;
        this.type = 0;
        this.isNotShowDelete = false;
        this.visiable = true;
    }

    /**
     * Image cell: visiable is not assigned here, so it keeps its default of false.
     */
    public MultiPicChooseBean(String imgUrlString,int type,String title) {
        this.imgUrlString = imgUrlString;
        this.type = type;
        this.title = title;
        isNotShowDelete = true;
    }

    public MultiPicChooseBean() {
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
        notifyPropertyChanged(BR.visiable);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    /**
     * Returns a new list of separate placeholder cells, so changing one does not affect the
     * others. The count depends on max: 2 or more gives one cell, exactly 1 gives two, and 0 or a
     * negative value gives three. For example, getAddImageBean(5, 1) returns one ic_add_image
     * cell.
     */
    public static List<MultiPicChooseBean> getAddImageBean(int max,int type){
        List<MultiPicChooseBean> list = new ArrayList<>();
        //type 1: 商品相关参数  2 商品详细列表评论
        int addRes;
        // type 1 picks ic_add_image. Every other type, including 0, picks ic_add_comment_image.
        if (type == 1) {
            addRes = R.drawable.ic_add_image;
        }else {
            addRes = R.drawable.ic_add_comment_image;
        }
        if (max >= 2) {
            list.add(new MultiPicChooseBean(addRes));
        }else if (max == 1){
            MultiPicChooseBean bean1 = new MultiPicChooseBean(addRes);
            MultiPicChooseBean bean2 = new MultiPicChooseBean(addRes);
            list.add(bean1);
            list.add(bean2);
        }else {
            MultiPicChooseBean bean1 = new MultiPicChooseBean(addRes);
            MultiPicChooseBean bean2 = new MultiPicChooseBean(addRes);
            MultiPicChooseBean bean3 = new MultiPicChooseBean(addRes);
            list.add(bean1);
            list.add(bean2);
            list.add(bean3);
        }
        return list;
    }

}
