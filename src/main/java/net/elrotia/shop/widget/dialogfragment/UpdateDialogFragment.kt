/*
 * Shows an app update prompt built from an AppUpdateNetBean that newInstance passes in arguments.
 * It decides whether the update is forced by comparing the installed versionCode with
 * forceUpdateVersion. When the update is forced, the close button is hidden, the dialog can't be
 * cancelled, and the back key needs two presses within 2000 ms to end the process; otherwise
 * closing records the ignore time. The update button opens the store URL for the app channel,
 * dismissing first only for an optional update.
 */
package net.elrotia.shop.widget.dialogfragment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.utils.AppUtils
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentUpdateVersionBinding
import net.elrotia.shop.part.main.bean.AppUpdateNetBean
import net.elrotia.shop.utils.IntentController

class UpdateDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentUpdateVersionBinding>() {

    /**
     * Only set in initView from the "update" argument, so the methods that read it with !! rely on
     * initView having run first.
     */
    private var updateBean: AppUpdateNetBean? = null

    /**
     * Time of the last back press that showed a toast, used to detect a second press within 2000
     * ms.
     */
    private var lastBackPressTime: Long = 0
    private var versionCode = 0
    private var dismissListener: DialogInterface.OnDismissListener? = null

    //点击关闭
    private fun onCloseClick(view: View) {
        dismissAndIgnore()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    //点击马上更新
    private fun onUpdateClick(view: View) {
        update()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // For example, versionCode 40 with forceUpdateVersion "42" is forced: the first back press
        // shows the toast, and another within 2000 ms ends the process. Returning true consumes
        // the key, so the dialog stays.
        if (versionCode < updateBean!!.forceUpdateVersion!!.toInt() && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.toast(R.string.Click_again_to_return_desktop)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                System.exit(0)
            }
            return true
        }
        return false
    }

    fun goToSamsungMarket(url: String) {
        val uri = Uri.parse(url)
        val goToSamsungMarket = Intent()
        goToSamsungMarket.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
        goToSamsungMarket.data = uri
        try {
            // If the store app is missing, the launch fails and the exception is only printed, so
            // nothing opens.
            mActivity.startActivity(goToSamsungMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateBean = arguments?.getSerializable("update") as? AppUpdateNetBean
        versionCode = AppUtils.getAppInfo().versionCode
        mDataBinding.view = this
        mDataBinding.data = updateBean
        // Being at or above the forced version means the update is optional, so outside taps and
        // cancel are allowed.
        dialog?.setCanceledOnTouchOutside(versionCode >= (updateBean?.forceUpdateVersion?.toInt() ?: 0))
        isCancelable = versionCode >= updateBean!!.forceUpdateVersion!!.toInt()
        mDataBinding.run {
            ////强制更新没有关闭按钮
            ivClose.visibility = if (versionCode < (updateBean?.forceUpdateVersion?.toInt() ?: 0)) View.GONE else View.VISIBLE
            ivClose.setOnClickListener { v ->
                onCloseClick(v)
            }
            tvRight.setOnClickListener {
                onUpdateClick(it)
            }
            tvMessage.text = updateBean?.reminder //提示
        }
        dialog!!.setOnKeyListener { dialog, keyCode, event -> onBackKey(dialog, keyCode, event) }
    }

    fun dismissAndIgnore() {
        dismiss()
        // Stores the current time in seconds, not milliseconds.
        MMKVManager.saveUserIgnoreUpdateTime(System.currentTimeMillis() / 1000)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    public override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            // Screens 400dp or wider get a fixed 400dp width; narrower ones fill the width.
            params.width = if (resources.configuration.screenWidthDp >= 400) dp2px(mActivity, 400) else ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(ColorDrawable())
        }
    }

    /**
     * pop 框消失时的回调
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    fun update() {
        //非强制更新时先关闭弹窗
        if (versionCode >= updateBean!!.forceUpdateVersion!!.toInt()) {
            // A forced update keeps the dialog on screen, so the user can't get past it after
            // returning.
            dismiss()
        }
        when (AppUtils.getAppChannel()) {
            "samsung" -> {
                goToSamsungMarket(updateBean?.channelUrlMap?.samsung!!)
            }
            "kili" -> {
                IntentController.toStsyemWeb(activity, updateBean?.channelUrlMap?.kili)
            }
            "gps" -> {
                IntentController.toStsyemWeb(activity, updateBean?.channelUrlMap?.gps)
            }
            "huawei" -> {
                IntentController.toStsyemWeb(activity, updateBean?.channelUrlMap?.huawei)
            }
            "palmstore" -> {
                IntentController.toStsyemWeb(activity, updateBean?.channelUrlMap?.palmstore)
            }
            else -> {
                // Any channel not listed falls back to the kili link.
                IntentController.toStsyemWeb(activity, updateBean?.channelUrlMap?.kili)
            }
        }
    }

    companion object {
        fun newInstance(updateApkBean: AppUpdateNetBean): UpdateDialogFragment {
            val args = Bundle()
            val fragment = UpdateDialogFragment()
            args.putSerializable("update", updateApkBean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {

    }

}
