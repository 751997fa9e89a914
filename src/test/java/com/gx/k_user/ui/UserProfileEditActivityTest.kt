package com.gx.k_user.ui

import android.view.View
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.adapter.GenderListAdapter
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
        assertEquals(listOf("Female"), genders.data.filter { it.isCheck }.map { it.name })
        genders.getOnItemClickListener()!!.onItemClick(genders, View(page), genders.data.indexOfFirst { it.name == "Male" })
        page.mBinding.tvSave.performClick()

        assertTrue(waitFor { page.isFinishing })
        assertEquals(1, UserManager.getUserInfo().profile!!.gender)
        assertEquals("Male", ModulesTestApp.server.store.userByToken("token-amina")!!.getAsJsonObject("profile").get("genderText").asString)
    }
}
