/*
 * Shows a transparent page that loads a new-user config and redirects based on it. `start` opens
 * the page with a fade-in and passes a type, an optional value and a tracking bean as intent
 * extras. `initView` reads these extras, and for the new-user type asks `LoadingViewModel` for the
 * config, keyed by the path of the value URI. `createObserver` reacts to the result by navigating
 * and then closing the page. Every close goes through `finish`, which adds a fade-out.
 */
package net.elrotia.shop.part.loading

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.track.TrafficSourceTrackBean
import java.net.URI
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityTransparentLoadingBinding
import net.elrotia.shop.manager.NavigateManager

/**
 * 透明加载页面
 */
class LoadingActivity : BaseAppViewBindingActivity<LoadingViewModel, ActivityTransparentLoadingBinding>() {
    private var trafficSourceTrackBean: TrafficSourceTrackBean? = null

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
        // Every config that arrives closes the page, but it navigates first only when
        // `redirectContent` is non-empty, so a null or "" redirect just closes it.
        mViewModel.newUserConfigData.observe(this) {
            if (it.redirectContent?.isNotEmpty() == true) {
                // A missing tracking extra, or one of another type, falls back to a
                // web/newUserPageContainer bean.
                NavigateManager.toAppActivity(
                    this,
                    1,
                    it.redirectContent!!,
                    trafficSourceTrackBean = trafficSourceTrackBean ?: TrafficSourceTrackBean(
                        "web",
                        "newUserPageContainer"
                    )
                )
            }
            this.finish()
        }
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun initViewBinding(): ActivityTransparentLoadingBinding {
        return ActivityTransparentLoadingBinding.inflate(layoutInflater);
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        trafficSourceTrackBean = intent.getSerializableExtra("trafficSourceTrackBean") as? TrafficSourceTrackBean
        // Without a type the page stays as it is
        val type = intent.getStringExtra("type") ?: return
        when (type) {
            NEW_USER_LOADING_TYPE -> {
                val value = runCatching { URI(intent.getStringExtra("value") ?: "").path }.getOrNull() ?: ""
                mViewModel.getNewUserConfig(value)
            }

            else -> {
                // Unknown types close the page at once.
                this.finish()
            }
        }
    }

    /**
     * The page is finished whenever loading is dismissed, whether or not a config arrived.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        this.finish()
    }

    override fun finish() {
        super.finish()
        // This pairs with the fade_in in `start`, so the transparent page fades both in and out.
        this.overridePendingTransition(0, R.anim.fade_out)
    }

    companion object {
        const val NEW_USER_LOADING_TYPE = "new_user"

        @JvmStatic
        fun start(
            context: Context,
            type: String,
            value: String? = null,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            val starter = Intent(context, LoadingActivity::class.java)
                .putExtra("type", type)
                .putExtra("value", value)
                .putExtra("trafficSourceTrackBean", trafficSourceTrackBean)
            context.startActivity(starter)
            // The animation override needs an Activity, so other contexts get the default
            // transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.fade_in, 0)
            }
        }
    }
}
