package com.gx.k_user.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ucrop.UCrop
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.UploadApi
import stubserver.str
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserProfilesActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    @Test
    fun aCroppedPictureIsUploadedAndBecomesTheAvatar() {
        val user = ModulesTestApp.signInNewUser()
        PageJumpUtils.toUserProfiles()
        val page = ModulesTestApp.opened(UserProfilesActivity::class.java)
        assertEquals(user.str("nick"), page.mBinding.labelName.getDescription().toString())

        // what the crop screen hands back: the cropped picture's file
        val cropped = File(page.cacheDir, "avatar_1.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        shadowOf(page).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
            Intent().putExtra("com.elrotia.widgets.ucrop.OutputUri", Uri.fromFile(cropped)))

        assertTrue(waitFor { UserManager.getUserInfo().profile?.avatar != null })
        val avatar = user.getAsJsonObject("profile").str("avatar")!!
        assertEquals(avatar, UserManager.getUserInfo().profile!!.avatar)
        assertArrayEquals(cropped.readBytes(), UploadApi.file(ModulesTestApp.server.store, avatar))
        assertEquals("Profile picture set successfully.", ModulesTestApp.latestToast())
    }
}
