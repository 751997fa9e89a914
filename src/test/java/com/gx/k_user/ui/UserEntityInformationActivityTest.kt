package com.gx.k_user.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.widgets.imagebox.KiliMediaBox
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.Gallery
import net.elrotia.shop.allViews
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.UploadApi
import stubserver.str

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserEntityInformationActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    private fun openFromSecurityPage(): UserEntityInformationActivity {
        Robolectric.buildActivity(UserSecuritySettingActivity::class.java).setup().get().mBinding.labelEntityInformation.performClick()
        return ModulesTestApp.opened(UserEntityInformationActivity::class.java)
    }

    /** A finger on [box]'s add cell, then the first [count] photos of the gallery picked. */
    private fun addPhotos(page: Activity, box: KiliMediaBox, count: Int) {
        assertTrue(waitFor { box.findViewHolderForAdapterPosition(box.adapter!!.itemCount - 1) != null })
        touch(box.findViewHolderForAdapterPosition(box.adapter!!.itemCount - 1)!!.itemView)
        Gallery.pick(page, count)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as on a phone
    fun theIdAndTaxDetailsAreSavedWithTheirPhotosAndShownAgain() {
        Gallery.setUp()
        val user = ModulesTestApp.signInNewUser()
        val page = openFromSecurityPage()
        // back, title, Edit and Save in the bar at the top
        page.mDataBinding.run { assertTrue(listOf(tvBack, tvTitle, tvModify, tvSave).all { it.parent === toolbar }) }
        // the bar starts below the status bar, where its sibling's (the security page it is opened from) does
        val sibling = Robolectric.buildActivity(UserSecuritySettingActivity::class.java).setup().get()
        fun top(v: android.view.View) = IntArray(2).also(v::getLocationInWindow)[1]
        assertTrue(waitFor { top(sibling.mBinding.toolbar) > 0 && top(page.mDataBinding.toolbar) == top(sibling.mBinding.toolbar) })
        savePng(page, "entity-information")
        // no empty line under the bar; each field's label stands above it, so typed numbers still say which is which
        page.mDataBinding.run {
            assertTrue(!tvEntityTips.isShown)
            assertEquals(listOf("National ID number", "KRA PIN"), listOf(etNationalIdNo, etKraPin).map { field ->
                val label = (field.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(field) - 1) as TextView }
                assertTrue(label.isShown && label.bottom <= field.top); label.text.toString()
            })
        }
        page.mDataBinding.etNationalIdNo.setText("23456789")
        page.mDataBinding.etKraPin.setText("A012345678Z")
        // the picker left by its back arrow with nothing ticked: no crash, both grids as they were
        val national = page.mDataBinding.nationalIdGridView
        assertTrue(waitFor { national.findViewHolderForAdapterPosition(national.adapter!!.itemCount - 1) != null })
        touch(national.findViewHolderForAdapterPosition(national.adapter!!.itemCount - 1)!!.itemView)
        Gallery.leaveByArrow(page)
        assertTrue(!page.isFinishing && national.getMediaFileList().isEmpty() && page.mDataBinding.pinCertificateGridView.getMediaFileList().isEmpty())
        addPhotos(page, page.mDataBinding.nationalIdGridView, 2)
        addPhotos(page, page.mDataBinding.pinCertificateGridView, 1)
        assertTrue(waitFor { page.mDataBinding.pinCertificateGridView.childCount == 2 })
        savePng(page, "entity-information-filled")
        touch(page.mDataBinding.tvSave)

        assertTrue(waitFor { page.isFinishing })
        val saved = user.getAsJsonObject("businessEntity")
        assertEquals("23456789", saved.str("entity_id_number"))
        assertEquals("A012345678Z", saved.str("tax_id"))
        val photos = saved.getAsJsonArray("entity_id_images").map { it.asString } + saved.getAsJsonArray("tax_identification_files").map { it.asString }
        // the gallery's photos, made smaller (720 × 540)
        assertEquals(List(3) { listOf(720, 540) }, photos.map { Gallery.sizeOf(UploadApi.file(ModulesTestApp.server.store, it)!!) })

        // opened again: the saved details, read-only until "Modify"
        val again = openFromSecurityPage()
        assertTrue(waitFor { again.mDataBinding.etNationalIdNo.text.toString() == "23456789" })
        assertEquals(false, again.mDataBinding.etNationalIdNo.isEnabled)
        assertEquals(2, again.mDataBinding.nationalIdGridView.getMediaFileList().size)
        // the uploaded photos' cells show no upload state
        val grid = again.mDataBinding.nationalIdGridView
        assertTrue(waitFor { grid.childCount >= 2 } && shownTexts(grid).none { it == "Uploading…" })
    }

    /** The page turns the grids' "Cover" label off: a picked ID photo shows none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as on a phone
    fun aPickedIdPhotoShowsNoCoverLabel() {
        Gallery.setUp()
        ModulesTestApp.signInNewUser()
        val page = openFromSecurityPage()
        val national = page.mDataBinding.nationalIdGridView
        addPhotos(page, national, 1)
        assertTrue(waitFor { national.childCount == 2 })
        assertTrue(shownTexts(national).toString(), "Cover" !in shownTexts(national))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as on a phone
    fun aSavedPhotoReplacedAfterModifyIsSavedAndThePageCloses() {
        Gallery.setUp()
        val user = ModulesTestApp.signInNewUser()
        val page = openFromSecurityPage()
        page.mDataBinding.etNationalIdNo.setText("23456789")
        page.mDataBinding.etKraPin.setText("A012345678Z")
        addPhotos(page, page.mDataBinding.nationalIdGridView, 2)
        addPhotos(page, page.mDataBinding.pinCertificateGridView, 1)
        touch(page.mDataBinding.tvSave)
        assertTrue(waitFor { page.isFinishing })
        fun savedPin() = synchronized(ModulesTestApp.server) { user.getAsJsonObject("businessEntity").getAsJsonArray("tax_identification_files").map { it.asString } }
        val before = savedPin()

        // opened again, Modify, the KRA PIN photo tapped: shown full screen, "Delete" there and in the question
        // after it, and another picked in its place
        val again = openFromSecurityPage()
        val pin = again.mDataBinding.pinCertificateGridView
        assertTrue(waitFor { pin.getMediaFileList().size == 1 && pin.findViewHolderForAdapterPosition(0) != null })
        touch(again.mDataBinding.tvModify)
        touch(pin.findViewHolderForAdapterPosition(0)!!.itemView)
        fun delete(root: View) = allViews(root).single { it is TextView && it.isShown && it.text == "Delete" }
        touch(delete(again.window.decorView))
        val sure = { again.supportFragmentManager.findFragmentByTag("media_box_delete") as DialogFragment? }
        assertTrue(waitFor { sure()?.dialog?.isShowing == true })
        touch(delete(sure()!!.requireView()))
        assertTrue(waitFor { pin.getMediaFileList().isEmpty() })
        addPhotos(again, pin, 1)
        touch(again.mDataBinding.tvSave)

        // the page closes (no "Transferring…" left up) and the new photo is saved in the old one's place
        val closed = waitFor { again.isFinishing }
        assertTrue("still up: ${ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { shownTexts(it.window!!.decorView) }}", closed)
        val after = savedPin()
        assertTrue("$before -> $after", after.size == 1 && after != before && UploadApi.file(ModulesTestApp.server.store, after[0]) != null)
    }
}
