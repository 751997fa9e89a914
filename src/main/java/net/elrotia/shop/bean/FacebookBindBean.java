package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Observable binding state for a Facebook link.
 */
public class FacebookBindBean extends BaseObservable {
    @Bindable
    public boolean isBind;
    @Bindable
    public String fbUserId;
    @Bindable
    public String fbAvatar;

    public FacebookBindBean() {
    }

    public FacebookBindBean(boolean isBind, String fbUserId, String fbAvatar) {
        this.isBind = isBind;
        this.fbUserId = fbUserId;
        this.fbAvatar = fbAvatar;
    }

    /**
     * Views refresh only through these setters. Assigning the public fields directly notifies
     * nothing.
     */
    public void setBind(boolean bind) {
        isBind = bind;
        notifyPropertyChanged(33);
    }

    public void setFbAvatar(String fbAvatar) {
        this.fbAvatar = fbAvatar;
        notifyPropertyChanged(24);
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
        notifyPropertyChanged(25);
    }
}
