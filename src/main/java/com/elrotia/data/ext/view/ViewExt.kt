package com.elrotia.data.ext.view

import android.text.TextUtils
import android.widget.EditText

/**
 * desc: EditText文本是否为空
 */
fun EditText.checkEmpty() = text == null || TextUtils.isEmpty(text.toString())
