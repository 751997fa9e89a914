package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

/**
 * Footer state for a paged list. It notifies BR.status and BR.text, the same ids FootRefreshBean uses
 * for status and text.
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
        notifyPropertyChanged(BR.isShowLine);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }

}
