/*
 * Exercises the address book from end to end: opening it by route, adding addresses by region,
 * choosing a pickup station, changing the default, removing, editing, pick mode and the empty
 * state. setUp signs in a user whose server data already holds one address, id 4001, and saves
 * region mode as the last way an address was added. The helpers build on each other. openBook
 * waits for the seeded street to load, addAddress opens the add form from the list and passes it
 * to a fill lambda before submit, and pickArea drives the area picker for one level.
 * ModulesTestApp.answer is used to act on a page started from another.
 */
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
import com.elrotia.data.module.address.event.ChooseAddressItemEvent
import com.elrotia.k_address.R
import com.elrotia.k_address.dialog.AddressSubmitDialogFragment
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ModulesTestApp.answer
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.appcompat.app.AlertDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.AddressApi
import stubserver.obj

/**
 * Runs under Robolectric with BaseApp. Tests that compare window positions or save screenshots opt
 * into native graphics one at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AddressBookTest {

    /**
     * Saving false for the map flag makes the add form open in region mode, which pickArea
     * asserts.
     */
    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
        // the last address was added by region, so the page opens in region mode
        MMKVManager.saveBool(MMKVManager.CURRENT_MAP_ADD_ADDRESS_KEY, false)
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    /**
     * Calls the adapter's registered item click listener directly with a throwaway View, skipping
     * layout; the !! fails if no listener is set.
     */
    private fun <T> BaseQuickAdapter<T, *>.click(position: Int) =
        getOnItemClickListener()!!.onItemClick(this, View(context), position)

    /**
     * Taps row level of the form's area path, then in the picker that opens, picks the area called
     * name. The callers pick levels 0, 1 and 2 in that order.
     */
    private fun pickArea(page: AddressAddEditActivity, level: Int, name: String) {
        // region mode shows its levels to tap
        assertTrue(page.mDataBinding.rvAddressNode.isShown)
        @Suppress("UNCHECKED_CAST")
        (page.mDataBinding.rvAddressNode.adapter as BaseQuickAdapter<AreaBean, *>).click(level)
        answer(page, SelectAreaActivity::class.java) { picker ->
            @Suppress("UNCHECKED_CAST")
            val list = picker.mDataBinding.recyclerView.adapter as BaseQuickAdapter<AreaBean, *>
            // Areas load asynchronously in the picker, so the name is awaited before its index is
            // looked up; otherwise indexOfFirst would return -1.
            assertTrue(waitFor { list.data.any { it.name == name } })
            list.click(list.data.indexOfFirst { it.name == name })
        }
    }

    /** Opens the address book by its route (as the account page, or the order page in [pick] mode, does) once Amina's address shows. */
    private fun openBook(pick: Boolean = false): AddressListActivity {
        // With pick true the book hands a tapped address back instead of just listing it.
        PageJumpUtils.toMyAddressList(pick)
        val book = ModulesTestApp.opened(AddressListActivity::class.java)
        assertTrue(waitFor { book.adapter.data.any { it.address == "12 Limuru Road" } })
        return book
    }

    /** Taps with a finger the view [id] of the address book's row for [address]. */
    private fun tap(book: AddressListActivity, address: AddressBean, id: Int) {
        // Finds the row by address id, not by position. Scrolling there first makes sure its view
        // holder exists before it is touched.
        val row = book.adapter.data.indexOfFirst { it.id == address.id }
        book.mDataBinding.recyclerView.scrollToPosition(row)
        assertTrue(waitFor { book.mDataBinding.recyclerView.findViewHolderForAdapterPosition(row) != null })
        val view = book.mDataBinding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView
        // An id of 0 touches the whole row; any other id touches that child view.
        touch(if (id == 0) view else view.findViewById<View>(id))
    }

    /** Saves the form through its confirmation dialog; the form closes with its result. */
    private fun submit(page: AddressAddEditActivity) {
        assertTrue(page.mDataBinding.btnSubmitAddress.isShown)
        // Submit only opens a confirmation dialog tagged address_submit. Its Save button is what
        // actually saves.
        page.mDataBinding.btnSubmitAddress.performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("address_submit") != null }
        (page.supportFragmentManager.findFragmentByTag("address_submit") as AddressSubmitDialogFragment)
            .mDataBinding.tvSave.performClick()
        // The form finishes with RESULT_OK once the save has gone through.
        assertTrue(waitFor { page.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    /** Opens the address book, adds an address with [fill] and returns it from the list. */
    private fun addAddress(book: AddressListActivity = openBook(), fill: (AddressAddEditActivity) -> Unit): AddressBean {
        val list = book.adapter
        // Keeping the ids from before the add lets the new row be found by exclusion, wherever it
        // lands in the list.
        val before = list.data.map { it.id }

        book.mDataBinding.btAdd.performClick()
        answer(book, AddressAddEditActivity::class.java) { page ->
            page.mDataBinding.editTextFirstName.setText("Amina")
            page.mDataBinding.editTextLastName.setText("Wanjiru")
            // Every added address gets the same receiver name and phone; fill supplies the
            // delivery details.
            page.mDataBinding.editTextPhone.setText("700000009")
            fill(page)
            submit(page)
        }
        // The list reloads after the form returns. Waiting for the size to grow by exactly one
        // confirms that a single row was added.
        assertTrue(waitFor { list.data.size == before.size + 1 })
        return list.data.first { it.id !in before }
    }

    /**
     * Picking Nairobi, Westlands and Parklands resolves to area id 111, where the doorstep field
     * appears.
     */
    private fun addDoorstepAddress(book: AddressListActivity = openBook()) = addAddress(book) { page ->
        pickArea(page, 0, "Nairobi")
        pickArea(page, 1, "Westlands")
        pickArea(page, 2, "Parklands")
        assertEquals(111L, page.mViewModel.addressInfo.get()!!.areaId.get())
        assertTrue(waitFor { page.mDataBinding.etAddressAddDoorstep.isShown })
        page.mDataBinding.etAddressAddDoorstep.setText("7 Ojijo Road")
    }

    @Test
    fun aDoorstepAddressAddedByRegionJoinsTheAddressBook() {
        val added = addDoorstepAddress()
        assertEquals("7 Ojijo Road", added.address)
        assertEquals(listOf("Nairobi", "Westlands", "Parklands"), added.areaNameList!!.map { it.name })
        // A pickupStationId of 0 marks a doorstep address.
        assertEquals(0L, added.pickupStationId)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachRowShowsTheReceiversName() {
        val book = openBook()
        // The row text joins given and family name with a space.
        assertTrue(waitFor { shownTexts(book.mDataBinding.recyclerView).contains("Amina Wanjiru") })
        savePng(book, "address-book-names")
        // the list starts under the toolbar (the loading view holds it), its label on one line
        assertEquals(windowY(book.mDataBinding.toolbar) + book.mDataBinding.toolbar.height, windowY(book.mDataBinding.recyclerView))
        val row = book.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The default label must fit on a single line.
        assertEquals(1, row.findViewById<android.widget.TextView>(R.id.tv_default_address).lineCount)
    }

    /** A pickup-station address's row reads "Pickup Station", a doorstep one's "Doorstep Delivery". */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachRowNamesItsWayOfDelivery() {
        // The server store is shared with its request threads, so the extra address is added under
        // its lock. Area 112 with station 302 makes the second row a pickup address.
        synchronized(ModulesTestApp.server) {
            AddressApi.addresses(ModulesTestApp.server.store, "10001").add(obj("id" to 4002, "givenName" to "Amina", "familyName" to "Wanjiru",
                "phone" to "700000001", "areaId" to 112, "pickupStationId" to 302, "address" to "Waiyaki Way, Kangemi market"))
        }
        val book = openBook()
        val list = book.mDataBinding.recyclerView
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(1) != null })
        savePng(book, "address-book-delivery-ways")
        fun way(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_pickup_station)
        // Row 0 is the seeded doorstep address and row 1 the added pickup one.
        assertEquals(listOf("Doorstep Delivery", "Pickup Station"), listOf(way(0), way(1)).map { it.text.toString() })
        assertTrue(way(1).isShown)
    }

    @Test
    fun inAnAreaWithoutDoorstepDeliveryAPickupStationIsChosen() {
        val added = addAddress { page ->
            pickArea(page, 0, "Nairobi")
            pickArea(page, 1, "Westlands")
            // This area leads the form to switch to pickup (currentIsPickup) and show the station
            // container instead of the doorstep field.
            pickArea(page, 2, "Kangemi")
            assertTrue(page.mViewModel.addressInfo.get()!!.currentIsPickup.get())
            assertTrue(waitFor { page.mDataBinding.llPickupContainer.isShown })
            page.mDataBinding.llPickupContainer.performClick()
            answer(page, SelectPickupStationActivity::class.java) { picker ->
                @Suppress("UNCHECKED_CAST")
                val stations = picker.mDataBinding.recyclerView.adapter as BaseQuickAdapter<PickupStationBean, *>
                assertTrue(waitFor { stations.data.isNotEmpty() })
                // Exactly one station is offered here. Picking it sets pickupStationId to 302, and
                // the saved address keeps that value.
                assertEquals(listOf("Kangemi Station"), stations.data.map { it.name })
                stations.click(0)
            }
            assertEquals(302L, page.mViewModel.addressInfo.get()!!.pickupStationId.get())
        }
        assertEquals(302L, added.pickupStationId)
    }

    @Test
    fun anotherAddressBecomesTheDefaultAndTheOldOneIsRemoved() {
        val book = openBook()
        // single also asserts that the book starts with exactly one address.
        val old = book.adapter.data.single()
        val added = addDoorstepAddress(book)

        tap(book, added, R.id.cb_default)
        // Ticking the new row's default box must leave it as the only default.
        assertTrue(waitFor { book.adapter.data.single { it.default }.id == added.id })
        // Remove asks for confirmation in an AlertDialog, and its positive button does the delete.
        tap(book, old, R.id.bt_remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(waitFor { book.adapter.data.map { it.id } == listOf(added.id) })
        // opened again, the book shows what the stand-in kept
        PageJumpUtils.toMyAddressList(false)
        // A freshly opened book loads from the server again, so the new default and the removal
        // must have been saved there, not only in the adapter.
        val again = ModulesTestApp.opened(AddressListActivity::class.java)
        assertTrue(waitFor { again.adapter.data.map { it.id to it.default } == listOf(added.id to true) })
    }

    @Test
    fun inPickModeTheTappedAddressGoesBackToTheOrder() {
        val chosen = mutableListOf<Long>()
        // An anonymous object plays the order page; EventBus delivers ChooseAddressItemEvent to
        // its @Subscribe method.
        val orderPage = object {
            @Subscribe
            fun onChosen(event: ChooseAddressItemEvent) { chosen.add(event.addressBean.id) }
        }
        EventBus.getDefault().register(orderPage)
        try {
            val book = openBook(pick = true)
            // An id of 0 taps the row itself; in pick mode that posts the event and finishes the
            // book.
            tap(book, book.adapter.data.single(), 0)
            assertTrue(book.isFinishing)
            // 4001 is the id of the seeded address.
            assertEquals(listOf(4001L), chosen)
        } finally {
            // Unregistered in finally so that a failed assert does not leave it subscribed for
            // later tests.
            EventBus.getDefault().unregister(orderPage)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h914dp") // the whole form on screen
    fun anEditedAddressIsSavedInPlace() {
        val book = openBook()
        tap(book, book.adapter.data.first { it.id == 4001L }, R.id.bt_edit)
        answer(book, AddressAddEditActivity::class.java) { page ->
            // the form opens with the address as it was saved, its street on screen
            assertEquals("12 Limuru Road", page.mDataBinding.etAddressAddDoorstep.text.toString())
            // the phone as the form sends it, once after its calling code
            assertEquals(listOf("+254", "700000001"), listOf(page.mDataBinding.tvAreaCode.text.toString(), page.mDataBinding.editTextPhone.text.toString()))
            // Area 111 offers doorstep delivery, so the street field shows and the no-doorstep
            // notice must not.
            assertEquals(111L, page.mViewModel.addressInfo.get()!!.areaId.get())
            assertTrue(waitFor { page.mDataBinding.etAddressAddDoorstep.isShown })
            savePng(page, "address-edit-doorstep")
            assertTrue("Doorstep delivery is not available in this area." !in shownTexts(page.window.decorView))
            page.mDataBinding.etAddressAddDoorstep.setText("14 Limuru Road")
            submit(page)
        }
        // Saved in place: still one row, with the same id 4001 and the new street.
        assertTrue(waitFor { book.adapter.data.map { it.id to it.address } == listOf(4001L to "14 Limuru Road") })
    }

    /** A user with no address opens the book: its no-data page under the toolbar, Add a new address below it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBookWithoutAddressesShowsItsNoDataPage() {
        // Signs in a user with no saved addresses, so the list loads empty.
        ModulesTestApp.signInNewUser()
        PageJumpUtils.toMyAddressList(false)
        val book = ModulesTestApp.opened(AddressListActivity::class.java)
        // The text is looked for in the load page rather than the list, which has no rows to show.
        assertTrue(waitFor { "No data" in shownTexts(book.mDataBinding.loadPage) })
        savePng(book, "address-book-no-data")
        assertTrue(book.adapter.data.isEmpty())
        assertTrue(book.mDataBinding.btAdd.isShown)
    }
}
