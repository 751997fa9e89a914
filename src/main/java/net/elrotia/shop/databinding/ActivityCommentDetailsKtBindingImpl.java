/*
 * Keeps the reply input of the comment-details screen in two-way sync with the view model's
 * observable fields. Three events set bits in mDirtyFlags and request a rebind: setViewModel, a
 * change in replayContent and a change in replyHint. executeBindings takes the bits and clears
 * them under the lock, then re-reads only the fields whose bits are set. updateRegistration links
 * each observable to local slot 0 or 1, so its change notices come back through onFieldChange.
 * Text typed into etInputReply travels the other way, through the inverse listener, into
 * replayContent.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrotia.base.mvvm.callback.databind.StringObservableField;

import net.elrotia.shop.R;
import net.elrotia.shop.part.comment.activity.CommentDetailsKtActivity;
import net.elrotia.shop.part.comment.viewmodel.CommentDetailsKtViewModel;
import net.elrotia.shop.BR;

public class ActivityCommentDetailsKtBindingImpl extends ActivityCommentDetailsKtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is missing from this table because etInputReply is mapped by its binding tag
        // rather than by id; the constructor then clears that tag.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.smart_refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_comment_details, 4);
        sViewsWithIds.put(R.id.ll_comment_container, 5);
        sViewsWithIds.put(R.id.cb_anonymous, 6);
        sViewsWithIds.put(R.id.btn_send, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // Writes the edited reply text back into viewModel.replayContent
    private InverseBindingListener etInputReplyTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // When the view model or its field is null, the typed text is not stored anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etInputReply);
            CommentDetailsKtViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField viewModelReplayContent = viewModel.getReplayContent();
                if (viewModelReplayContent != null) {
                    viewModelReplayContent.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityCommentDetailsKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommentDetailsKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves registration slots 0 and 1, which executeBindings uses for
        // replayContent and replyHint.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.etInputReply.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full refresh: every mask tested in executeBindings includes it,
                // and only this bit installs the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.activity and BR.viewModel are the variable ids of activity and viewModel; BR.viewModel is also the property id
        // notified in setViewModel. Any other id returns false.
        if (BR.activity == variableId) {
            setActivity((CommentDetailsKtActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentDetailsKtViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable CommentDetailsKtActivity Activity) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the activity.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable CommentDetailsKtViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new view model, which forces both fields to be read and registered
            // again even when their own bits are clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of the updateRegistration calls in
        // executeBindings; any other slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReplayContent((com.elrotia.base.mvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelReplyHint((com.elrotia.base.mvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReplayContent(com.elrotia.base.mvvm.callback.databind.StringObservableField ViewModelReplayContent, int fieldId) {
        // fieldId 0 is the all-properties id, so only a whole-value change raises the bit;
        // returning true tells the runtime that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyHint(com.elrotia.base.mvvm.callback.databind.StringObservableField ViewModelReplyHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits in one locked step means a change that arrives during
            // the rest of this method sets new bits and is applied on the next pass.
            mDirtyFlags = 0;
        }
        CommentDetailsKtViewModel viewModel = mViewModel;
        java.lang.String viewModelReplayContentGet = null;
        java.lang.String viewModelReplyHintGet = null;
        com.elrotia.base.mvvm.callback.databind.StringObservableField viewModelReplayContent = null;
        com.elrotia.base.mvvm.callback.databind.StringObservableField viewModelReplyHint = null;

        // Mask 0x1b covers both reads. Mask 0x19 is replayContent (0x1), a new view model (0x8) or
        // a full refresh (0x10); 0x1a is the same with replyHint (0x2). Example: if only the hint
        // changed, dirtyFlags is 0x2, so 0x1a matches and 0x19 does not, and only setHint runs.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.replayContent
                    viewModelReplayContent = viewModel.getReplayContent();
                }
                // Registering even when the field is null drops any listener still attached to the
                // previous view model's field.
                updateRegistration(0, viewModelReplayContent);

                if (viewModelReplayContent != null) {
                    // read viewModel.replayContent.get()
                    viewModelReplayContentGet = viewModelReplayContent.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.replyHint
                    viewModelReplyHint = viewModel.getReplyHint();
                }
                updateRegistration(1, viewModelReplyHint);

                if (viewModelReplyHint != null) {
                    // read viewModel.replyHint.get()
                    viewModelReplyHintGet = viewModelReplyHint.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model or field clears the text. TextViewBindingAdapter.setText skips
            // views whose text is already equal, so text the inverse listener just stored is not
            // written back into the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputReply, viewModelReplayContentGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.etInputReply.setHint(viewModelReplyHintGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full refresh, which the constructor triggers, so the watcher is
            // attached once rather than on every field change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputReply, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputReplyTextAttrChanged);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
