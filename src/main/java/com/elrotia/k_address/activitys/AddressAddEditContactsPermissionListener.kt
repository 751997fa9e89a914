/*
 * Forwards the result of a contacts permission request to the activity: a denial is reported back,
 * and a grant loads the contacts.
 */
package com.elrotia.k_address.activitys

import com.elrotia.widgets.permission.PermissionListener

class AddressAddEditContactsPermissionListener(val activity: AddressAddEditActivity) : PermissionListener {
    override fun permissionDenied(permission: Array<out String>) {
        activity.deniedReadContacts()
    }

    override fun permissionGranted(permission: Array<out String>) {
        activity.getContacts()
    }
}
