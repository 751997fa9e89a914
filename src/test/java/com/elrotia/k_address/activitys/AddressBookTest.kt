package com.elrotia.k_address.activitys

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.address.AreaBean
import com.elrotia.k_address.dialog.AddressSubmitDialogFragment
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AddressBookTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
        // the last address was added by region, so the page opens in region mode
        MMKVManager.saveBool(MMKVManager.CURRENT_MAP_ADD_ADDRESS_KEY, false)
    }

    private fun <T> BaseQuickAdapter<T, *>.click(position: Int) =
        getOnItemClickListener()!!.onItemClick(this, View(context), position)

    /** Runs the screen [host] opened for a result and hands its answer back, as the system would. */
    private fun answer(host: Activity, run: (Activity) -> Unit) {
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        run(screen)
        assertTrue(screen.isFinishing)
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    private fun pickArea(page: AddressAddEditActivity, level: Int, name: String) {
        @Suppress("UNCHECKED_CAST")
        (page.mDataBinding.rvAddressNode.adapter as BaseQuickAdapter<AreaBean, *>).click(level)
        answer(page) { picker ->
            val list = (picker as SelectAreaActivity).mDataBinding.recyclerView.adapter as BaseQuickAdapter<AreaBean, *>
            assertTrue(waitFor { list.data.any { it.name == name } })
            list.click(list.data.indexOfFirst { it.name == name })
        }
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    @Test
    fun aDoorstepAddressAddedByRegionJoinsTheAddressBook() {
        val book = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val list = book.mDataBinding.recyclerView.adapter as BaseQuickAdapter<AddressBean, *>
        assertTrue(waitFor { list.data.any { it.address == "12 Limuru Road" } })
        val before = list.data.size

        book.mDataBinding.btAdd.performClick()
        answer(book) { screen ->
            val page = screen as AddressAddEditActivity
            page.mDataBinding.editTextFirstName.setText("Amina")
            page.mDataBinding.editTextLastName.setText("Wanjiru")
            page.mDataBinding.editTextPhone.setText("700000009")
            pickArea(page, 0, "Nairobi")
            pickArea(page, 1, "Westlands")
            pickArea(page, 2, "Parklands")
            assertEquals(111L, page.mViewModel.addressInfo.get()!!.areaId.get())
            page.mDataBinding.etAddressAddDoorstep.setText("7 Ojijo Road")
            page.mDataBinding.btnSubmitAddress.performClick()
            waitFor { page.supportFragmentManager.findFragmentByTag("address_submit") != null }
            (page.supportFragmentManager.findFragmentByTag("address_submit") as AddressSubmitDialogFragment)
                .mDataBinding.tvSave.performClick()
            assertTrue(waitFor { page.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        }

        assertTrue(waitFor { list.data.size == before + 1 })
        val added = list.data.first { it.address == "7 Ojijo Road" }
        assertEquals(listOf("Nairobi", "Westlands", "Parklands"), added.areaNameList!!.map { it.name })
        assertEquals(0L, added.pickupStationId)
    }
}
