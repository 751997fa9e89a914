/*
 * Observable footer state with a status code and text. Each setter stores its value and notifies
 * views bound to that BR id.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class FootRefreshBean extends BaseObservable {

    @Bindable
    public int status;
    @Bindable
    public String text;


    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }
}
