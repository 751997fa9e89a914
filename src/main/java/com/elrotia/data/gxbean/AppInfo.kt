/*
 * Mutable Serializable record of an app's name, icon, package, path and version details plus two
 * flags, with a default for every field.
 */
package com.elrotia.data.gxbean

import android.graphics.drawable.Drawable
import java.io.Serializable

data class AppInfo(var name: String? = null, var icon: Drawable? = null,
               var packageName: String? = null,var  packagePath: String? = null, var  versionName: String? = null,
               var  versionCode: Int = 0, var  isSD: Boolean = false, var isUser: Boolean = false) : Serializable
