/*
 * Robolectric tests that drive older screens of the shop app by clicks and touches: the feedback
 * centre's suggestion and goods-wanted forms with their category pickers and photo uploads, the
 * maintenance page, the onboarding guide and the interest pickers. Each test then checks the
 * layout geometry, which screens were started, and what the test server stored. setUp signs in an
 * older account before every test, and tearDown undoes it after. The photo steps share one
 * sequence: grant the storage permissions, wait until the box's add cell is on screen, touch it,
 * and wait for the picker to be started for result before answering it through Gallery.
 */
package net.elrotia.shop.ui

import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.ui.feedback.FeedbackCategory1Activity
import net.elrotia.shop.ui.feedback.FeedbackCategory2Activity
import net.elrotia.shop.ui.feedback.FeedbackSuccessActivity
import net.elrotia.shop.ui.feedback.UserFeedbackBuyActivity
import net.elrotia.shop.ui.maintenance.MaintenanceActivity
import net.elrotia.shop.ui.mine.CountrySelectActivity
import net.elrotia.shop.ui.mine.GuideActivity
import net.elrotia.shop.ui.mine.SelectInterestedActivity
import net.elrotia.shop.ui.mine.SelectInterestedNewActivity
import net.elrotia.shop.ui.mine.UserFeedbackActivity
import net.elrotia.shop.ui.mine.UserFeedbackHomeActivity
import net.elrotia.shop.ui.mine.UserFeedbackResultActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.OldSeed
import stubserver.str

/** The older feedback centre, maintenance page, onboarding guide and interests, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderServicesTest {

    /**
     * Runs before every test: the test app and its server are set up first, then the older account
     * is signed in on them.
     */
    @Before fun setUp() {
        ShopTestApp.setUp()
        ShopTestApp.signInOlder()
    }

    /**
     * Runs after every test.
     */
    @After fun tearDown() = ShopTestApp.tearDown()

    /**
     * Fetches the records the server store keeps under name and turns each into a JsonObject;
     * Gson's asJsonObject throws if a record is not an object.
     */
    private fun records(name: String) = OldSeed.records(ShopTestApp.server.store, name).map { it.asJsonObject }

    /**
     * A photo added to a feedback [form] by finger (the app's permissions granted beforehand): its photo box's add cell opens
     * the picker, left first by its back arrow with nothing ticked, which leaves the form as it was, no "uploading" spinner
     * over it; then a photo picked, shown in the box once its upload has answered and the spinner closed.
     */
    private fun addPhoto(form: android.app.Activity) {
        net.elrotia.shop.Gallery.setUp()
        // Granted on the application's shadow before any touch, so the add cell's permission check
        // passes and the picker can start.
        shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val box = form.findViewById<net.elrotia.widgets.imagebox.ZzImageBox>(R.id.zz_image_box)
        // The add cell sits at adapter position box.count, one past the photos already in the box
        // (position 0 when the box is empty, 1 after one photo); its first child is the touch
        // target, and the !! means it is called only once the wait below has seen the holder.
        fun add() = (box.findViewHolderForAdapterPosition(box.count)!!.itemView as android.view.ViewGroup).getChildAt(0)
        // touch presses a real point, so the cell must be bound and have its middle on screen
        // first.
        assertTrue(waitFor { box.findViewHolderForAdapterPosition(box.count) != null && net.elrotia.shop.middleOnScreen(add()) })
        fun picker() { // past what the screens before started, the picker once the permissions are checked
            // Drains every activity already started for result, so the peek below sees only what
            // this touch starts.
            while (shadowOf(form).nextStartedActivityForResult != null) Unit
            net.elrotia.shop.touch(add())
            // peek leaves the started intent in the queue, so the Gallery step that follows can
            // still answer it.
            assertTrue(waitFor { shadowOf(form).peekNextStartedActivityForResult() != null })
        }
        picker()
        net.elrotia.shop.Gallery.leaveByArrow(form)
        // Gives a spinner time to appear; "!= true" below also passes when no dialog was ever
        // made.
        net.elrotia.shop.passTime(500)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true && box.count == 0)
        picker()
        net.elrotia.shop.Gallery.pick(form)
        // "== false" needs a latest dialog to exist and be closed, so this waits for the spinner
        // to have shown and gone, along with the one photo.
        assertTrue(waitFor { box.count == 1 && ShadowDialog.getLatestDialog()?.isShowing == false })
        // Later tests peek the next started activity after a submit, so activities left from the
        // pickers must be drained here.
        while (shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).nextStartedActivity != null) Unit // past the pickers started
    }

    /** The pictures a feedback was kept with, each as the stand-in serves it back: its width and height. */
    private fun pictures(feedback: com.google.gson.JsonObject) =
        feedback.str("img").orEmpty().split(",").filter { it.isNotEmpty() }.map { net.elrotia.shop.Gallery.sizeOf(stubserver.UploadApi.file(ShopTestApp.server.store, it)!!) }

    @Test
    fun aSuggestionIsSentFromTheFeedbackCentre() {
        // The "account" source given here is what the check of the sent record expects as
        // bizSource.
        open(UserFeedbackHomeActivity::class.java) { putExtra("FEEDBACKSOURCE", "account") }
            .findViewById<View>(R.id.rl_feedback_suggestion).performClick()
        val form = ModulesTestApp.opened(UserFeedbackActivity::class.java)
        val (des, field) = form.findViewById<View>(R.id.tv_des) to form.findViewById<View>(R.id.et_comment) // the sentence above the field
        // The sentence must be shown, with its bottom no lower than the top of the field.
        assertTrue(des.isShown && net.elrotia.shop.windowY(des) + des.height <= net.elrotia.shop.windowY(field))
        addPhoto(form) // a screenshot of where it applies
        form.findViewById<EditText>(R.id.et_comment).setText("Please add Airtel Money")
        savePng(form, "older-feedback-photo")
        net.elrotia.shop.touch(form.findViewById(R.id.btn_submit))
        // Waits for the submit to start the next screen; the upload and send are asynchronous.
        assertTrue(waitFor { shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).peekNextStartedActivity() != null })
        ModulesTestApp.opened(UserFeedbackResultActivity::class.java)
        val sent = records("feedback").single()
        // The three fields are compared as one list, so a failure shows all of them at once.
        assertEquals(listOf("10001", "Please add Airtel Money", "account"), listOf(sent.str("userId"), sent.str("content"), sent.str("bizSource")))
        assertEquals(listOf(listOf(480, 360)), pictures(sent)) // kept with its picture, made smaller
    }

    /** Each category cell of [screen] shows one picture, above its name, and no empty image (a blank shape or band). */
    private fun cellsShowOnePictureAboveTheName(screen: android.app.Activity, png: String) {
        // One cell per shown view with id rlBody, found anywhere in the window.
        fun cells() = allViews(screen.window.decorView).filter { it.id == R.id.rlBody && it.isShown }
        // Only shown images with a non-zero size count, so hidden or collapsed image views are not
        // taken as pictures.
        fun images(cell: View) = allViews(cell).filter { it is android.widget.ImageView && it.isShown && it.width > 0 && it.height > 0 }.map { it as android.widget.ImageView }
        // Waits for the cells, for every counted image to have a drawable, and for OkHttp to have
        // no running calls. The result is not asserted, so a timeout still reaches the checks
        // below, which then report the bad cell.
        waitFor { cells().isNotEmpty() && cells().all { c -> images(c).all { it.drawable != null } } && net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 } // its pictures in
        // Lets the pictures draw before the screenshot.
        net.elrotia.shop.passFrames(screen.window.decorView, 200)
        savePng(screen, png)
        assertTrue(cells().isNotEmpty())
        for (cell in cells()) {
            val name = cell.findViewById<android.widget.TextView>(R.id.tvText)
            val shown = images(cell)
            // The message names each counted image by its resource entry name and drawable. The
            // cell passes only with exactly one image that has a drawable and whose bottom is at
            // or above the top of the name.
            assertTrue("${name.text}: ${shown.map { "${it.resources.getResourceEntryName(it.id)} ${it.drawable}" }}",
                shown.size == 1 && shown[0].drawable != null && net.elrotia.shop.windowY(shown[0]) + shown[0].height <= net.elrotia.shop.windowY(name))
        }
    }

    @Test
    fun aGoodsWantedIsAskedForUnderItsCategoryAndLikeGoodsAreShown() {
        open(UserFeedbackHomeActivity::class.java) { putExtra("FEEDBACKSOURCE", "account") }
            .findViewById<View>(R.id.rl_feedback_buy).performClick()
        val categories = ModulesTestApp.opened(FeedbackCategory1Activity::class.java)
        assertShows(categories, "Fashion")
        cellsShowOnePictureAboveTheName(categories, "feedback-categories-1")
        // Index 1 is the second cell in window order.
        net.elrotia.shop.touch(allViews(categories.window.decorView).filter { it.id == R.id.rlBody }[1]) // Fashion
        val sub = ModulesTestApp.opened(FeedbackCategory2Activity::class.java)
        assertShows(sub, "Women's Dresses")
        cellsShowOnePictureAboveTheName(sub, "feedback-categories-2")
        net.elrotia.shop.touch(allViews(sub.window.decorView).first { it.id == R.id.rlBody })
        val form = ModulesTestApp.opened(UserFeedbackBuyActivity::class.java)
        // the sentence, the description, the category with its Change control level with it at its right, the prices, the photos' line over the box
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun box(id: Int) = box(form.findViewById<View>(id))
        // zipWithNext pairs each view with the next one, so every bottom must be at or above the
        // following top: the seven views stack in this order without overlap.
        assertTrue(listOf(R.id.tv_des, R.id.et_comment, R.id.tvSearchKey, R.id.etMinPrice, R.id.etMaxPrice, R.id.tv_pic_des, R.id.zz_image_box).map(::box).zipWithNext().all { (a, b) -> a.bottom <= b.top })
        val (key, change) = box(R.id.tvSearchKey) to box(R.id.ivEditNew)
        // The Change control must be non-empty, start at or right of the key's right edge, and
        // have its vertical centre within the key's top and bottom.
        assertTrue(!change.isEmpty && change.left >= key.right && change.centerY() in key.top..key.bottom)
        // Some shown TextView reading "Change" must have its centre inside the ivEditNew box, so
        // the label sits on the control.
        assertTrue(allViews(form.window.decorView).any { it is android.widget.TextView && it.isShown && it.text.toString() == "Change" && change.contains(box(it).centerX(), box(it).centerY()) })
        addPhoto(form) // a photo of the dress wanted
        form.findViewById<EditText>(R.id.et_comment).setText("A long Ankara maxi dress in size 14 with sleeves, in a blue and yellow print")
        form.findViewById<EditText>(R.id.etMinPrice).setText("1500")
        form.findViewById<EditText>(R.id.etMaxPrice).setText("3000")
        savePng(form, "older-feedback-buy-photo")
        net.elrotia.shop.touch(form.findViewById(R.id.btn_submit))
        assertTrue(waitFor { shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).peekNextStartedActivity() != null })
        assertShows(ModulesTestApp.opened(FeedbackSuccessActivity::class.java), "Ankara Maxi Dress") // a dress of the shop
        val sent = records("feedback").single()
        // "2" and "21" are the ids of the two category cells touched, the same values the next
        // test passes directly as GC1ID and GC3ID.
        assertEquals(listOf("2", "21", "1500", "3000"), listOf(sent.str("cid_1"), sent.str("cid_3"), sent.str("price_min"), sent.str("price_max"))) // kept with its prices
        assertEquals(listOf(listOf(480, 360)), pictures(sent))
        net.elrotia.shop.touch(form.findViewById(R.id.ivEditNew)) // back on the form, Change leaves it for the categories
        // The categories screen must open and the form must be finishing.
        ModulesTestApp.opened(FeedbackCategory1Activity::class.java).also { assertTrue(form.isFinishing) }
    }

    /**
     * Two photos picked at once on the buy request form, whose uploads answer out of order (the first is made smaller only once
     * the second has answered); the second deleted from the box: the request is sent with the first photo (red) alone.
     */
    @Test
    fun aPhotoDeletedAfterItsUploadAnsweredFirstIsNotSent() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val form = open(UserFeedbackBuyActivity::class.java) { putExtra("GC1ID", "2"); putExtra("GC3ID", "21"); putExtra("SEARCHKEY", "Women's Dresses") }
        net.elrotia.shop.Gallery.setUp()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The content URI of image 1, the first one picked.
        val first = android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        val letGo = java.util.concurrent.CountDownLatch(1)
        // Reads on threads whose names start with "RxCached" block for up to 30 seconds until
        // letGo is released; reads on any other thread return the cached file at once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(first) { // read for its upload only once let go
            if (Thread.currentThread().name.startsWith("RxCached")) letGo.await(30, java.util.concurrent.TimeUnit.SECONDS)
            java.io.File(app.cacheDir, "gallery-0.jpg").inputStream()
        }
        val box = form.findViewById<net.elrotia.widgets.imagebox.ZzImageBox>(R.id.zz_image_box)
        // Reads the form's private imgList by reflection. It is the live list, so the waits below
        // see uploads as they answer. Renaming the field makes getDeclaredField throw.
        val uploaded = UserFeedbackBuyActivity::class.java.getDeclaredField("imgList").apply { isAccessible = true }.get(form) as List<*>
        // The finally releases the latch even when an assertion fails, so the held upload thread
        // does not sit out its full 30 seconds.
        try {
            fun add() = (box.findViewHolderForAdapterPosition(box.count)!!.itemView as android.view.ViewGroup).getChildAt(0)
            assertTrue(waitFor { box.findViewHolderForAdapterPosition(box.count) != null && net.elrotia.shop.middleOnScreen(add()) })
            net.elrotia.shop.touch(add())
            assertTrue(waitFor { shadowOf(form).peekNextStartedActivityForResult() != null })
            net.elrotia.shop.Gallery.pick(form, 2)
            // Two photos are in the box but only one upload has answered, and that one must be the
            // second, because the first is still held.
            assertTrue(waitFor { box.count == 2 && uploaded.size == 1 }) // the second photo's upload answered
        } finally {
            letGo.countDown()
        }
        assertTrue(waitFor { uploaded.size == 2 && ShadowDialog.getLatestDialog()?.isShowing == false })
        // The box keeps pick order and not answer order: the first image is still the first URI.
        assertEquals(first.toString(), box.allImages.first())
        while (shadowOf(app).nextStartedActivity != null) Unit // past the pickers started
        // Child 1 of the item at position 1 is that photo's delete mark; child 0 is its picture.
        net.elrotia.shop.touch((box.findViewHolderForAdapterPosition(1)!!.itemView as android.view.ViewGroup).getChildAt(1)) // the second photo's delete mark
        assertTrue(waitFor { box.count == 1 })
        form.findViewById<EditText>(R.id.et_comment).setText("A long Ankara maxi dress in size 14 with sleeves, in a blue and yellow print")
        net.elrotia.shop.touch(form.findViewById(R.id.btn_submit))
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        ModulesTestApp.opened(FeedbackSuccessActivity::class.java)
        // Decodes each sent picture and names the strongest channel of its centre pixel; for
        // example, a pixel of (200, 30, 40) gives "red". On a tie, maxBy keeps the earlier
        // channel.
        val colours = records("feedback").single().str("img").orEmpty().split(",").filter { it.isNotEmpty() }.map { url ->
            val bytes = stubserver.UploadApi.file(ShopTestApp.server.store, url)!!
            val pixel = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size).let { it.getPixel(it.width / 2, it.height / 2) }
            listOf("red" to android.graphics.Color.red(pixel), "green" to android.graphics.Color.green(pixel), "blue" to android.graphics.Color.blue(pixel)).maxBy { it.second }.first
        }
        // Only red is sent: the second photo was removed even though its upload answered first.
        assertEquals(listOf("red"), colours)
    }

    /** A photo picked on the buy request form that cannot be read (its file broken) fails as an upload does: the "uploading" spinner closes. */
    @Test
    fun aPhotoThatCannotBeReadClosesTheUploadingSpinner() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val form = open(UserFeedbackBuyActivity::class.java) { putExtra("GC1ID", "2"); putExtra("GC3ID", "21"); putExtra("SEARCHKEY", "Women's Dresses") }
        net.elrotia.shop.Gallery.setUp()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The supplier returns bytes that are not an image, so decoding the picked photo fails.
        shadowOf(app.contentResolver).registerInputStreamSupplier(android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")) { "broken".byteInputStream() }
        val box = form.findViewById<net.elrotia.widgets.imagebox.ZzImageBox>(R.id.zz_image_box)
        fun add() = (box.findViewHolderForAdapterPosition(box.count)!!.itemView as android.view.ViewGroup).getChildAt(0)
        assertTrue(waitFor { box.findViewHolderForAdapterPosition(box.count) != null && net.elrotia.shop.middleOnScreen(add()) })
        net.elrotia.shop.touch(add())
        assertTrue(waitFor { shadowOf(form).peekNextStartedActivityForResult() != null })
        net.elrotia.shop.Gallery.pick(form)
        // All three are awaited together: the photo still sits in the box, the spinner is closed,
        // and the failure toast is shown.
        assertTrue(waitFor { box.count == 1 && ShadowDialog.getLatestDialog()?.isShowing == false && ModulesTestApp.latestToast() == "Image upload failed" })
    }

    @Test
    fun aCountryUnderMaintenanceOpensTheMaintenancePageWhichLeadsBack() {
        val countries = open(CountrySelectActivity::class.java)
        // Position 2 of the country list.
        shadowOf(countries.findViewById<ListView>(R.id.lv_country_select)).performItemClick(2) // Uganda
        countries.findViewById<View>(R.id.bt_country_select_enter).performClick()
        val page = ModulesTestApp.opened(MaintenanceActivity::class.java)
        page.findViewById<View>(R.id.btChoiceCountry).performClick()
        assertTrue(page.isFinishing)
        // No new screen was started, so leaving the page returns to the list beneath it.
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).nextStartedActivity) // back to the list it came from
    }

    @Test
    fun swipingOnPastTheLastGuidePageLeadsToTheCountryChoice() {
        val guide = open(GuideActivity::class.java)
        val pages = guide.findViewById<ViewPager>(R.id.vp_guide)
        // Jumps to the last page without animation, so the drag starts from it at once.
        pages.setCurrentItem(pages.adapter!!.count - 1, false)
        pages.beginFakeDrag()
        // A negative drag moves toward a next page, which is past the last one.
        pages.fakeDragBy(-100f)
        pages.endFakeDrag()
        assertTrue(guide.isFinishing)
        val countries = ModulesTestApp.opened(CountrySelectActivity::class.java) // its title, then rows of flag, name and the chosen one's tick
        // Waits for the three rows to be laid out, then takes the first row's views.
        val row = countries.findViewById<ListView>(R.id.lv_country_select).also { l -> assertTrue(waitFor { l.childCount == 3 }) }.getChildAt(0) as android.view.ViewGroup
        // The first shown text is the title. In the row, child 0 ends at or before child 1 starts
        // and child 1 at or before child 2, and child 2 is an ImageView with a drawable.
        assertTrue(shownTexts(countries.window.decorView).first() == "Choose Your Country" && (0..1).all { row.getChildAt(it).right <= row.getChildAt(it + 1).left } && (row.getChildAt(2) as android.widget.ImageView).drawable != null)
        savePng(countries, "older-country-select")
    }

    @Test
    fun theInterestsPickedAreSaved() {
        val screen = open(SelectInterestedActivity::class.java)
        assertShows(screen, "Fashion")
        // Touching item 1 here gives the ids ["2"] below.
        shadowOf(screen.findViewById<GridView>(R.id.mgv_select_interested)).performItemClick(1)
        screen.findViewById<View>(R.id.bt_select_interested_submit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        // toString on the JsonElement gives its JSON text, so quotes and brackets are part of the
        // expected value.
        assertEquals("[\"2\"]", records("interests").single().get("ids").toString())
    }

    @Test
    fun theInterestsPickedOnTheProfilesPageAreSaved() {
        val screen = open(SelectInterestedNewActivity::class.java) { putExtra("isFromRegister", false) } // as the profile page opens it
        assertShows(screen, "Home & Kitchen")
        // Touching item 2 here gives the ids ["3"] below.
        shadowOf(screen.findViewById<GridView>(R.id.mgv_select_interested)).performItemClick(2)
        screen.findViewById<View>(R.id.bt_select_interested_submit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("[\"3\"]", records("interests").single().get("ids").toString())
    }
}
