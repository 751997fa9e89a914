package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Footer state for a paged list. It notifies ids 70 and 71, the same ones FootRefreshBean uses for
 * status and text.
 */
public class FootLoadMoreBean extends BaseObservable {

    @Bindable
    public boolean isShowLine; //是否显示线
    @Bindable
    public int status;
    @Bindable
    public String text;


    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
        notifyPropertyChanged(44);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(70);
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(71);
    }

}
