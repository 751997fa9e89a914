/*
 * Tests the profile edit page, started with the extras the profile route puts on its Intent: type
 * 3 edits the gender and type 4 the birthday. The gender test picks Male in the list, saves, and
 * checks both the profile UserManager holds and the record on the test server. The birthday test
 * opens the date picker, recreates the activity as a rotation would, and checks that the restored
 * picker still shows the date passed in.
 */
package com.gx.k_user.ui

import android.view.View
import android.widget.DatePicker
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.dialog.DatePickerDialogFragment
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.adapter.GenderListAdapter
import net.elrotia.shop.allViews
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

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserProfileEditActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        // Every test runs signed in; the gender test later finds the stored record by the access
        // token token-amina.
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    @Test
    fun theChosenGenderIsSavedToTheProfile() {
        // what PageJumpUtils.toEditProfiles(profile, 3, "Female") puts on the route /user/editProfiles
        val opened = Intent(ApplicationProvider.getApplicationContext(), UserProfileEditActivity::class.java)
            .putExtra("editProfileType", 3).putExtra("editProfileValue", "Female")
        val page = Robolectric.buildActivity(UserProfileEditActivity::class.java, opened).setup().get()

        val genders = page.mBinding.rvGenders.adapter as GenderListAdapter
        // The page starts with only the gender passed in, Female, ticked.
        assertEquals(listOf("Female"), genders.data.filter { it.isCheck }.map { it.name })
        // The adapter's click listener is called directly with Male's index; indexOfFirst would
        // give -1 if there were no Male row.
        genders.getOnItemClickListener()!!.onItemClick(genders, View(page), genders.data.indexOfFirst { it.name == "Male" })
        page.mBinding.tvSave.performClick()

        assertTrue(waitFor { page.isFinishing })
        // Choosing Male is saved as gender 1 in the local profile and as genderText Male on the
        // server.
        assertEquals(1, UserManager.getUserInfo().profile!!.gender)
        assertEquals("Male", ModulesTestApp.server.store.userByToken("token-amina")!!.getAsJsonObject("profile").get("genderText").asString)
    }

    @Test
    fun theOpenBirthdayPickerComesBackWhenThePageIsRecreated() {
        // what PageJumpUtils.toEditProfiles(profile, 4, "1995-06-15") puts on the route /user/editProfiles
        val opened = Intent(ApplicationProvider.getApplicationContext(), UserProfileEditActivity::class.java)
            .putExtra("editProfileType", 4).putExtra("editProfileValue", "1995-06-15")
        val controller = Robolectric.buildActivity(UserProfileEditActivity::class.java, opened).setup()
        controller.get().mBinding.labelBirthday.performClick()
        // The picker is tracked by its fragment tag, datePicker, which is also how it is found
        // after recreation.
        assertTrue(waitFor { controller.get().supportFragmentManager.findFragmentByTag("datePicker") != null })

        // the phone is turned while the picker is open
        val page = controller.recreate().get()

        // The restored fragment can exist before its view does; the wheel is read from the view,
        // so the wait is on the view.
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("datePicker")?.view != null })
        val picker = page.supportFragmentManager.findFragmentByTag("datePicker") as DatePickerDialogFragment
        val wheel = allViews(picker.requireView()).filterIsInstance<DatePicker>().single()
        // DatePicker months count from 0, so 1995-06-15 reads back as 1995, 5, 15.
        assertEquals(listOf(1995, 5, 15), listOf(wheel.year, wheel.month, wheel.dayOfMonth))
    }
}
