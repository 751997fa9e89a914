package com.gx.k_user.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.widgets.matisse.internal.entity.Item
import com.elrotia.widgets.matisse.internal.ui.MediaSelectionFragment
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.UploadApi
import stubserver.str
import java.io.File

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

    /** What the media picker hands back for the photos [names] (written to the page's cache). */
    private fun picked(page: Activity, vararg names: String) = Intent().putParcelableArrayListExtra(
        MediaSelectionFragment.EXTRA_RESULT_SELECTION_ITEM, ArrayList(names.map { name ->
            val file = File(page.cacheDir, name).apply { writeBytes(name.toByteArray()) }
            Item().apply { mimeType = "image/jpeg"; path = file.path; uri = Uri.fromFile(file) }
        }))

    @Test
    fun theIdAndTaxDetailsAreSavedWithTheirPhotosAndShownAgain() {
        val user = ModulesTestApp.signInNewUser()
        val page = openFromSecurityPage()
        // back, title, Edit and Save in the bar at the top (issue 25)
        page.mDataBinding.run { assertTrue(listOf(tvBack, tvTitle, tvModify, tvSave).all { it.parent === toolbar }) }
        page.mDataBinding.etNationalIdNo.setText("23456789")
        page.mDataBinding.etKraPin.setText("A012345678Z")
        shadowOf(page).callOnActivityResult(UserEntityInformationActivity.REQUEST_CODE_CHOOSE_NATIONAL, Activity.RESULT_OK,
            picked(page, "id-front.jpg", "id-back.jpg"))
        shadowOf(page).callOnActivityResult(UserEntityInformationActivity.REQUEST_CODE_CHOOSE_KRA_PIN, Activity.RESULT_OK,
            picked(page, "kra-pin.jpg"))
        page.mDataBinding.tvSave.performClick()

        assertTrue(waitFor { page.isFinishing })
        val saved = user.getAsJsonObject("businessEntity")
        assertEquals("23456789", saved.str("entity_id_number"))
        assertEquals("A012345678Z", saved.str("tax_id"))
        val photos = saved.getAsJsonArray("entity_id_images").map { it.asString } + saved.getAsJsonArray("tax_identification_files").map { it.asString }
        assertEquals(listOf("id-front.jpg", "id-back.jpg", "kra-pin.jpg"),
            photos.map { String(UploadApi.file(ModulesTestApp.server.store, it)!!) })

        // opened again: the saved details, read-only until "Modify"
        val again = openFromSecurityPage()
        assertTrue(waitFor { again.mDataBinding.etNationalIdNo.text.toString() == "23456789" })
        assertEquals(false, again.mDataBinding.etNationalIdNo.isEnabled)
        assertEquals(2, again.mDataBinding.nationalIdGridView.getMediaFileList().size)
        // the uploaded photos' cells show no upload state (issue 25)
        val grid = again.mDataBinding.nationalIdGridView
        assertTrue(waitFor { grid.childCount >= 2 } && shownTexts(grid).none { it == "Uploading…" })
    }
}
