package com.elrotia.data.jump

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.register.AutoRegister
import com.elrotia.k_address.activitys.AddressListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PageJumpUtils' paths reach their screens through the ARouter tables, as the app starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageJumpUtilsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // As the app's start does: the route tables are registered, then ARouter set up.
        ARouter.openDebug()
        AutoRegister.register()
        ARouter.init(app)
    }

    @After
    fun tearDown() {
        ARouter.getInstance().destroy()
    }

    @Test
    fun theAddressBookRouteOpensTheAddressListForPicking() {
        PageJumpUtils.toMyAddressList(true)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddressListActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(PageParam.ADDRESS_IS_ITEM_SELECT_KEY, false))
    }
}
