package com.gx.k_user.ui

import android.app.Activity
import com.elrotia.widgets.ucrop.UCropActivity
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.Gallery
import net.elrotia.shop.passTime
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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

    /**
     * Native graphics make BitmapFactory decode real pixel sizes, which the size and bitmap-width
     * checks below rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as on a phone
    fun aPictureFromTheGalleryIsUploadedAndBecomesTheAvatar() {
        Gallery.setUp()
        val user = ModulesTestApp.signInNewUser()
        PageJumpUtils.toUserProfiles()
        val page = ModulesTestApp.opened(UserProfilesActivity::class.java)
        assertEquals(user.str("nick"), page.mBinding.labelName.getDescription().toString())

        touch(page.mBinding.ivCamera)
        // The second tap on the camera must open a fresh picker, proving leaving did not disable
        // the button.
        Gallery.leave(page) // left before a photo is ticked, the page stays as it was
        touch(page.mBinding.ivCamera)
        Gallery.pick(page)
        // the crop screen the page starts cuts the picture and answers with its destination file
        val crop = shadowOf(page).nextStartedActivityForResult
        val picked = File(crop.intent.getParcelableExtra<Uri>("com.elrotia.widgets.ucrop.InputUri")!!.path!!)
        // Gallery photos are 1600 × 1200, so the picker hands on a copy scaled to 45% (1600 × 0.45
        // = 720, 1200 × 0.45 = 540), keeping 4:3.
        assertEquals(listOf(720, 540), Gallery.sizeOf(picked.readBytes()))
        // Only create() is run on the cropper, yet its result code is already set, which the next
        // line asserts.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get())
        assertEquals(Activity.RESULT_OK, cropper.resultCode)
        shadowOf(page).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        val cropped = crop.intent.getParcelableExtra<Uri>("com.elrotia.widgets.ucrop.OutputUri")!!

        assertTrue(waitFor { UserManager.getUserInfo().profile?.avatar != null })
        val avatar = user.getAsJsonObject("profile").str("avatar")!!
        assertEquals(avatar, UserManager.getUserInfo().profile!!.avatar)
        // The stored upload equals the crop's output file byte for byte, so it is the cropped
        // picture that is sent, not the picked one.
        assertArrayEquals(File(cropped.path!!).readBytes(), UploadApi.file(ModulesTestApp.server.store, avatar))
        assertEquals("Profile picture set successfully.", ModulesTestApp.latestToast())
        // the portrait opens its preview, which a tap on the picture closes
        touch(page.mBinding.ivPortrait)
        ModulesTestApp.answer(page, UserAvatarPreviewActivity::class.java) { preview ->
            // the whole square picture is drawn on screen, none of its top or bottom cut off
            val image = preview.mBinding.imageView
            assertTrue(waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.width == 300 })
            // The drawable's own bounds are mapped through the view's image matrix, giving where
            // the picture lands in view pixels.
            val drawn = RectF(0f, 0f, image.drawable.intrinsicWidth.toFloat(), image.drawable.intrinsicHeight.toFloat()).also { image.imageMatrix.mapRect(it) }
            assertTrue("$drawn in ${image.width}x${image.height}", Rect(0, 0, image.width, image.height).contains(Rect().also { drawn.round(it) }))
            // Checking the visible height against the full height shows the view itself is not cut
            // by its window.
            assertEquals(image.height, Rect().also { image.getGlobalVisibleRect(it) }.height())
            savePng(preview, "avatar-preview")
            touch(preview.mBinding.imageView)
            // Each poll advances the clock by 16 ms, one frame, so a tap-delay timer can run out
            // before finishing is checked.
            waitFor { passTime(16); preview.isFinishing } // frames pass while a second tap could still come
        }
    }
}
