/*
 * Maps channel labels to the Android package names of messaging and social apps.
 */
package com.elrotia.widgets.share

/**
 * 渠道
 */
object GShareChannel {
    const val messenger = "com.facebook.orca"
    const val facebook = "com.facebook.katana"
    /**
     * This value is a prefix shared by the messenger and facebook package names.
     */
    const val facebook1 = "com.facebook"
    const val whatsApp = "com.whatsapp"
    const val whatsappBusiness = "com.whatsapp.w4b"
    const val googleMms = "com.google.android.apps.messaging"
    const val mms = "com.android.mms"
    const val tiktok1 = "com.zhiliaoapp.musically"
    const val tiktok2 = "com.ss.android.ugc.trill"
    const val snapchat = "com.snapchat.android"
}
