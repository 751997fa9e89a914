/*
 * Concrete binding for view_banner_video that shows either the video player or the banner image
 * depending on the bound item's bannerMineType. setItemData stores the item, raises dirty bit 0x1
 * and requests a rebind, while invalidateAll raises bit 0x2. executeBindings copies and clears the
 * flags under the lock, and when either low bit was set computes the two visibilities and applies
 * them. The flag field is shared by the setter and the bind pass, so after construction it is only
 * changed inside synchronized(this).
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ViewBannerVideoBindingImpl extends ViewBannerVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views mapped by id, mapBindings gets null here, and its 3-slot array holds the
        // root at 0, the player at 1 and the image at 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewBannerVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewBannerVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: index 2 is cast to ImageView and index 1 to the player view, so
        // mixing them up throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView) bindings[1]
            );
        this.ivBannerImage.setTag(null);
        // The root FrameLayout gets no public field, so it is kept here only to clear its tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; it lies inside the 0x3 mask, so the next bind pass
                // recomputes visibility even when no item was ever set.
                mDirtyFlags = 0x2L;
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
        // BR.itemData is the variable id this binding uses for itemData. setItemData notifies the same id.
        if (BR.itemData == variableId) {
            setItemData((com.elrotia.data.module.banner.HomeBannerItemBean) variable);
        }
        else {
            // Any other variable id is refused by returning false, leaving the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.elrotia.data.module.banner.HomeBannerItemBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // OR-ing keeps a pending invalidate bit; the lock matches the one executeBindings
            // holds while it reads and clears this same field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a setItemData arriving during this pass
            // leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrotia.data.module.banner.HomeBannerItemBean itemData = mItemData;
        int bannerMineType = 0;
        boolean bannerMineTypeOne = false;
        boolean notBannerMineTypeOne = false;
        int ivBannerImageVisibility = 0;
        int playerViewVisibility = 0;

        // Mask 0x3 covers both the item bit and the invalidate bit, so either one triggers the
        // recompute.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves bannerMineType at 0, which is not 1, so the player ends up GONE
            // and the image VISIBLE.
            if (itemData != null) {
                // read itemData.bannerMineType
                bannerMineType = itemData.getBannerMineType();
            }


            // read itemData.bannerMineType == 1
            bannerMineTypeOne = (bannerMineType) ==(1);
            // Example: bannerMineType 1 makes bannerMineTypeOne true and sets 0x8, then
            // notBannerMineTypeOne is false and sets 0x10, so the player is VISIBLE and the image
            // GONE; bannerMineType 2 sets 0x4 and 0x20 and gives the reverse.
            if((dirtyFlags & 0x3L) != 0) {
                if(bannerMineTypeOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read !(itemData.bannerMineType == 1)
            notBannerMineTypeOne = !bannerMineTypeOne;
            if((dirtyFlags & 0x3L) != 0) {
                if(notBannerMineTypeOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read itemData.bannerMineType == 1 ? View.VISIBLE : View.GONE
                playerViewVisibility = ((bannerMineTypeOne) ? (View.VISIBLE) : (View.GONE));
                // read !(itemData.bannerMineType == 1) ? View.VISIBLE : View.GONE
                ivBannerImageVisibility = ((notBannerMineTypeOne) ? (View.VISIBLE) : (View.GONE));
            }

        // Views are only touched when a relevant bit was set, so a pass with nothing pending
        // leaves their visibility alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // After each applied pass one of the two views is VISIBLE and the other GONE, since
            // their visibilities come from opposite conditions.
            this.ivBannerImage.setVisibility(ivBannerImageVisibility);
            this.playerView.setVisibility(playerViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
