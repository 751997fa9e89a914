/*
 * Collects factory methods that build the app's tab fragments and dialog fragments in one place.
 * Several tab builders pass the caller's index in the arguments under "index". The update and
 * country-switch dialog builders are marked @JvmStatic so that Java code can call them without
 * INSTANCE. None of the methods attach or show anything: callers must add the fragment or show the
 * dialog themselves.
 */
package net.elrotia.shop.utils

import android.os.Bundle
import com.elrotia.k_msg.ui.MsgCenterFragment
import net.elrotia.shop.part.kforce.fragment.HomeFragment
import net.elrotia.shop.part.kforce.fragment.OrderFragment
import net.elrotia.shop.part.main.bean.AppUpdateNetBean
import net.elrotia.shop.part.main.fragment.AccountFragment
import net.elrotia.shop.part.main.fragment.CartFragment
import net.elrotia.shop.part.main.fragment.CategoryFragment
import net.elrotia.shop.part.main.fragment.MainV3Fragment
import net.elrotia.shop.widget.dialogfragment.NoticeDialogFragment
import net.elrotia.shop.widget.dialogfragment.SwitchCountryDialogFragment
import net.elrotia.shop.widget.dialogfragment.UpdateDialogFragment

object FragmentController {
    fun getKForceHomeFragment(): HomeFragment {
        return HomeFragment.newInstance()
    }
    fun getKForceOrderFragment(): OrderFragment {
        return OrderFragment.newInstance()
    }
    fun getMainV3Fragment(index: Int): MainV3Fragment {
        // Makes a new fragment on each call. Its index goes into the arguments under "index",
        // where the fragment can read it after a recreate.
        return MainV3Fragment().apply {
            arguments = Bundle().apply { putInt("index", index) }
        }
    }

    fun getCategoryFragment(): CategoryFragment {
        return CategoryFragment.newInstance(true, null)
    }

    fun getMineFragment(index: Int): AccountFragment {
        // Gets its index the same way as getMainV3Fragment, under the same key.
        return AccountFragment().apply {
            arguments = Bundle().apply { putInt("index", index) }
        }
    }

    fun getShopCartFragment(index: Int): CartFragment {
        return CartFragment.newInstance(index)
    }

    fun getMessageCenterFragment(index: Int): MsgCenterFragment {
        return MsgCenterFragment.newInstance(index)
    }

    @JvmStatic
    fun getUpdateVersionDialogFragment(updateApkBean: AppUpdateNetBean): UpdateDialogFragment {
        return UpdateDialogFragment.newInstance(updateApkBean)
    }

    @JvmStatic
    fun getSwitchCountryDialogFragment(): SwitchCountryDialogFragment {
        return SwitchCountryDialogFragment()
    }

    /**
     * Despite the name, this only builds the dialog and sets its notice text, which may be null.
     * The caller must show it.
     */
    fun showNoticeDialogFragment(notice: String?): NoticeDialogFragment {
        return NoticeDialogFragment().apply {
            setNoticeContent(notice)
        }
    }
}
