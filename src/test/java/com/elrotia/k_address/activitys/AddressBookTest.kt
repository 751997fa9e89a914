package com.elrotia.k_address.activitys

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.address.AreaBean
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.k_address.dialog.AddressSubmitDialogFragment
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ModulesTestApp.answer
import net.elrotia.shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    private fun <T> BaseQuickAdapter<T, *>.click(position: Int) =
        getOnItemClickListener()!!.onItemClick(this, View(context), position)

    private fun pickArea(page: AddressAddEditActivity, level: Int, name: String) {
        @Suppress("UNCHECKED_CAST")
        (page.mDataBinding.rvAddressNode.adapter as BaseQuickAdapter<AreaBean, *>).click(level)
        answer(page, SelectAreaActivity::class.java) { picker ->
            @Suppress("UNCHECKED_CAST")
            val list = picker.mDataBinding.recyclerView.adapter as BaseQuickAdapter<AreaBean, *>
            assertTrue(waitFor { list.data.any { it.name == name } })
            list.click(list.data.indexOfFirst { it.name == name })
        }
    }

    /** Opens the address book as the account page does, adds an address with [fill] and returns it from the list. */
    private fun addAddress(fill: (AddressAddEditActivity) -> Unit): AddressBean {
        PageJumpUtils.toMyAddressList(false)
        val book = ModulesTestApp.opened(AddressListActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val list = book.mDataBinding.recyclerView.adapter as BaseQuickAdapter<AddressBean, *>
        assertTrue(waitFor { list.data.any { it.address == "12 Limuru Road" } })
        val before = list.data.map { it.id }

        book.mDataBinding.btAdd.performClick()
        answer(book, AddressAddEditActivity::class.java) { page ->
            page.mDataBinding.editTextFirstName.setText("Amina")
            page.mDataBinding.editTextLastName.setText("Wanjiru")
            page.mDataBinding.editTextPhone.setText("700000009")
            fill(page)
            page.mDataBinding.btnSubmitAddress.performClick()
            waitFor { page.supportFragmentManager.findFragmentByTag("address_submit") != null }
            (page.supportFragmentManager.findFragmentByTag("address_submit") as AddressSubmitDialogFragment)
                .mDataBinding.tvSave.performClick()
            assertTrue(waitFor { page.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        }
        assertTrue(waitFor { list.data.size == before.size + 1 })
        return list.data.first { it.id !in before }
    }

    @Test
    fun aDoorstepAddressAddedByRegionJoinsTheAddressBook() {
        val added = addAddress { page ->
            pickArea(page, 0, "Nairobi")
            pickArea(page, 1, "Westlands")
            pickArea(page, 2, "Parklands")
            assertEquals(111L, page.mViewModel.addressInfo.get()!!.areaId.get())
            page.mDataBinding.etAddressAddDoorstep.setText("7 Ojijo Road")
        }
        assertEquals("7 Ojijo Road", added.address)
        assertEquals(listOf("Nairobi", "Westlands", "Parklands"), added.areaNameList!!.map { it.name })
        assertEquals(0L, added.pickupStationId)
    }

    @Test
    fun inAnAreaWithoutDoorstepDeliveryAPickupStationIsChosen() {
        val added = addAddress { page ->
            pickArea(page, 0, "Nairobi")
            pickArea(page, 1, "Westlands")
            pickArea(page, 2, "Kangemi")
            assertTrue(page.mViewModel.addressInfo.get()!!.currentIsPickup.get())
            page.mDataBinding.llPickupContainer.performClick()
            answer(page, SelectPickupStationActivity::class.java) { picker ->
                @Suppress("UNCHECKED_CAST")
                val stations = picker.mDataBinding.recyclerView.adapter as BaseQuickAdapter<PickupStationBean, *>
                assertTrue(waitFor { stations.data.isNotEmpty() })
                assertEquals(listOf("Kangemi Station"), stations.data.map { it.name })
                stations.click(0)
            }
            assertEquals(302L, page.mViewModel.addressInfo.get()!!.pickupStationId.get())
        }
        assertEquals(302L, added.pickupStationId)
    }
}
