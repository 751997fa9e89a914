/*
 * A checkbox that tells its listener whether each reported check state came from a user click, by
 * setting the fromUserClick flag around the click handler's setChecked call.
 */
package net.elrotia.shop.part.main.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton

/**
 * 用户点击事件CheckBox
 */
@SuppressLint("AppCompatCustomView")
class UserClickCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CheckBox(context, attrs, defStyleAttr) {

    //点击事件
    private var fromUserClick: Boolean = false

    //选择事件回调监听
    var userCheckChangedListener: UserClickCheckChangedListener? = null

    //点击事件回调
    interface UserClickCheckChangedListener {
        fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean, isUserCheck: Boolean)
    }

    init {
        initView()
    }

    /**
     * The framework has already toggled the state when this click listener runs, so this call
     * reports the current value with isUserCheck true and, because of the flag, does not change it
     * again.
     */
    fun initView() {
        setOnClickListener {
            fromUserClick = true
            setChecked(isChecked)
            fromUserClick = false
        }
    }


    override fun setChecked(checked: Boolean) {
        if (fromUserClick) {
            userCheckChangedListener?.onCheckedChanged(this, checked, true)
        } else {
            super.setChecked(checked)
            userCheckChangedListener?.onCheckedChanged(this, checked, false)
        }
    }
}
