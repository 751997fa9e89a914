/*
 * Bundles a ProfileSelectionStaffLocalBean with two strings, a view tag and a display name. The
 * constructor takes them in that order (bean, tag, name) and stores each one unchanged in its
 * public field.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.ProfileSelectionStaffLocalBean;

/**
 * Function: 选中通知
 */
public class ProfileSelectionStaffLocalEvent {
    public ProfileSelectionStaffLocalBean mProfileSelectionStaffLocalBean;
    public String mViewTag;
    public String showName;
    public ProfileSelectionStaffLocalEvent(ProfileSelectionStaffLocalBean profileSelectionStaffLocalBean, String viewTag, String showName) {
        this.mViewTag = viewTag;
        this.mProfileSelectionStaffLocalBean = profileSelectionStaffLocalBean;
        this.showName = showName;
    }
}
