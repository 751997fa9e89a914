/*
 * Hosts one category fragment in fl_container, created in initView with false and the
 * traffic-source bean from the launching intent's extras. It supplies no toolbar and registers no
 * observers.
 */
package net.elrotia.shop.part.category

import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCategoryAllBinding
import net.elrotia.shop.part.main.fragment.CategoryFragment

class CategoryAllActivity : BaseAppActivity<CategoryAllViewModel, ActivityCategoryAllBinding>() {
    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // replace keeps a single fragment in the container even if initView runs again.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container,
            CategoryFragment.newInstance(
                false,
                intent.getSerializableExtra("trafficSourceTrackBean") as TrafficSourceTrackBean
            )
        ).commit()
    }

    override fun layoutId(): Int = R.layout.activity_category_all
    override fun createObserver() {
    }
}
