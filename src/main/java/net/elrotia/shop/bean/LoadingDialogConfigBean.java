/*
 * Settings for a loading dialog: whether it can be cancelled, whether it blurs, and the message
 * text.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class LoadingDialogConfigBean extends BaseObservable {
    public boolean isCancel;
    /**
     * Blur is on unless setUseBlur(false) is called.
     */
    public boolean isUseBlur = true;
    @Bindable
    public String text;

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    /**
     * Only text is bindable, so a new message refreshes a shown dialog, while changes to isCancel
     * and isUseBlur notify nothing.
     */
    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }

    public void setUseBlur(boolean useBlur) {
        isUseBlur = useBlur;
    }
}
