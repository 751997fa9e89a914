/*
 * Holds the views of the update version dialog layout and stores its two variables. The
 * constructor fills four slots through mapBindings, passes the three id views to the superclass
 * and marks everything dirty. The setters and setVariable record which variable changed as a bit
 * in mDirtyFlags, notify listeners of the BR id and request a rebind. executeBindings then takes
 * and clears those bits under the lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.BR;
import net.elrotia.shop.R;
import net.elrotia.shop.part.main.bean.AppUpdateNetBean;
import net.elrotia.shop.widget.dialogfragment.UpdateDialogFragment;

/**
 * Maps the views of R.layout.dialog_fragment_update_version by id. The variables are stored and rebound when set.
 */
public class DialogFragmentUpdateVersionBindingImpl extends DialogFragmentUpdateVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the root in slot 0, so the array length is 4.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogFragmentUpdateVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFragmentUpdateVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields of the variables are watched. Changes are seen only
        // through the setters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the all bit, above 0x1 for view and 0x2 for data. Assigning instead of OR-ing
            // replaces pending bits: after setView and setData the flags are 0x3, and
            // invalidateAll turns them into 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any of the three bits is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts at true and is turned false only when neither BR id matches. A caller learns from
        // the result whether this layout declares the variable.
        boolean variableSet = true;
        if (BR.view == variableId) {
            // The cast throws ClassCastException if the id is BR.view but the object is of another
            // type.
            setView((UpdateDialogFragment) variable);
        }
        else if (BR.data == variableId) {
            setData((AppUpdateNetBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable UpdateDialogFragment view) {
        // The field is stored before the flag is set, so a rebind triggered by this call sees the
        // new value.
        this.mView = view;
        synchronized(this) {
            // OR keeps the bits of other pending changes, for example 0x2 from setData becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that BR.view changed.
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    public void setData(@Nullable AppUpdateNetBean data) {
        this.mData = data;
        synchronized(this) {
            // Bit 0x2 marks data as changed without clearing a pending view bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        // Asks for one rebind; several setters before it runs share that rebind through the
        // combined flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter on another thread either
            // lands in this pass or sets a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the superclass constructor returns. invalidateAll in the
     * constructor body then sets this to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
