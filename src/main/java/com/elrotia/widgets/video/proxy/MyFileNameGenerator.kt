package com.elrotia.widgets.video.proxy

import android.text.TextUtils
import com.danikula.videocache.file.FileNameGenerator
import java.util.UUID

class MyFileNameGenerator : FileNameGenerator {
    override fun generate(url: String): String {
        // Keeps the last path segment behind a hash of the whole url (its name-based UUID), so
        // "a/b/v.mp4" gives "<uuid>_v.mp4". A url without a slash gets a random name.
        val suffix = if (TextUtils.isEmpty(url) || !url.contains("/")) {
            ""
        } else {
            url.substring(url.lastIndexOf("/"))
        }
        if (TextUtils.isEmpty(suffix)) {
            return UUID.randomUUID().toString() + System.currentTimeMillis() + ".mp4"
        }
        return UUID.nameUUIDFromBytes(url.toByteArray()).toString() + "_" + suffix.substring(1)
    }
}
