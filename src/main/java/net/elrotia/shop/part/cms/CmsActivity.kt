/*
 * Shows a CMS page chosen by the server. start() puts a path and a traffic-source bean into the
 * intent. initView reads them back and asks the view model for the page status. The status
 * observer then places a template fragment in the container, picked by the template code. Unknown
 * codes show a no-data message instead. Configuration changes, such as dark or light mode, are
 * passed on through EventBus.
 */
package net.elrotia.shop.part.cms

import com.google.android.material.appbar.MaterialToolbar
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.track.TrafficSourceTrackBean

import net.elrotia.shop.databinding.ActivityCmsBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.part.cms.bean.CmsStatusBean
import net.elrotia.shop.part.cms.viewmodel.CmsViewModel

import org.greenrobot.eventbus.EventBus

class CmsActivity : BaseAppViewBindingActivity<CmsViewModel, ActivityCmsBinding>() {
    /**
     * Passed to whichever template fragment is created. When it is null, the observer uses a new
     * TrafficSourceTrackBean("special") instead.
     */
    var sourceTrackBean: TrafficSourceTrackBean? = null

    override fun createObserver() {
        // Example: tplCode "home" loads the special template with the mobile config URL. If
        // configUrlBean is null, the fragment gets an empty string. "tab" loads the tabs template
        // instead.
        mViewModel.cmsStatusData.observe(this) { bean: CmsStatusBean ->
            when (bean.tplCode) {
                "tab" -> supportFragmentManager.beginTransaction()
                        .replace(mBinding.flContainer.id, CmsTabsTemplateFragment.newInstance(bean.configUrlBean?.mobile ?: "", sourceTrackBean
                                ?: TrafficSourceTrackBean("special")))
                        .commitAllowingStateLoss()

                "special", "home", "empty" -> supportFragmentManager.beginTransaction()
                        .replace(mBinding.flContainer.id, CmsSpecialTemplateFragment.newInstance(bean.configUrlBean?.mobile ?: "", sourceTrackBean
                                ?: TrafficSourceTrackBean("special")))
                        .commitAllowingStateLoss()

                else -> {
                    // The loadPage calls are null-safe, so if there is no load page, nothing is
                    // shown for an unsupported template.
                    loadPage?.setNoDataState()
                    loadPage?.setNoDataText("The current version does not support this activity template")
                }
            }

        }
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // This is set before the request below, so it is ready when the observer builds the
        // fragment.
        sourceTrackBean = intent.getSerializableExtra("sourceTrackBean") as TrafficSourceTrackBean
        // If the path extra is missing, no status request is made and no fragment is added.
        intent.getStringExtra("path")?.let {
            mViewModel.getEventVenueStatus(it)
        }
    }

    //===================  监听系统界面模式更改 例如 深色、亮色修改  ======================
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The event is tagged with this activity's simple class name, so subscribers can tell
        // which screen sent it.
        EventBus.getDefault().post(ConfigurationChangedEvent(CmsActivity::class.java.simpleName, newConfig));
    }
    //===================  监听系统界面模式更改 例如 深色、亮色修改  ======================

    override fun initViewBinding(): ActivityCmsBinding {
        return ActivityCmsBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Fills both extras, under the same keys that initView reads back.
         */
        fun start(context: Context, path: String, sourceTrackBean: TrafficSourceTrackBean) {
            val intent = Intent(context, CmsActivity::class.java)
            intent.putExtra("path", path);
            intent.putExtra("sourceTrackBean", sourceTrackBean);
            context.startActivity(intent)
        }
    }
}
