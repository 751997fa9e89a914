/*
 * Observable binding state for a linked Facebook account: whether it is bound, plus its user id
 * and avatar.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class FacebookBindBean extends BaseObservable {
    @Bindable
    public boolean isBind;
    @Bindable
    public String fbUserId;
    @Bindable
    public String fbAvatar;

    public FacebookBindBean() {
    }

    /**
     * Assigns the fields without calling notifyPropertyChanged. Only the setters below tell bound
     * views about a change.
     */
    public FacebookBindBean(boolean isBind, String fbUserId, String fbAvatar) {
        this.isBind = isBind;
        this.fbUserId = fbUserId;
        this.fbAvatar = fbAvatar;
    }

    /**
     * Each setter stores the value and then notifies with the matching BR id, so views bound to
     * that one property refresh.
     */
    public void setBind(boolean bind) {
        isBind = bind;
        notifyPropertyChanged(BR.isBind);
    }

    public void setFbAvatar(String fbAvatar) {
        this.fbAvatar = fbAvatar;
        notifyPropertyChanged(BR.fbAvatar);
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
        notifyPropertyChanged(BR.fbUserId);
    }
}
