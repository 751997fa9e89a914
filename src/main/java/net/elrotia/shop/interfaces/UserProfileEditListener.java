/*
 * Callback delivering edited profile data as a UserAgeBean.
 */
package net.elrotia.shop.interfaces;

import net.elrotia.shop.bean.UserAgeBean;

public interface UserProfileEditListener {
    void userProfileData(UserAgeBean userAgeBean);
}
