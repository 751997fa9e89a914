package net.elrotia.shop.ui

import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.R
import net.elrotia.shop.bean.ask.AskGoodsInfoBean
import net.elrotia.shop.bean.driver.DriverCommentBean
import net.elrotia.shop.common.AuthManager
import net.elrotia.shop.ui.rider.CommentRiderActivity
import net.elrotia.shop.ui.rider.HistoryCommentActivity
import android.widget.RatingBar
import android.widget.EditText
import com.google.gson.Gson
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.ui.ask.AskListActivity
import net.elrotia.shop.ui.bargain.BargainActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity
import net.elrotia.shop.ui.topgoods.TopGoodsActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older screens' jobs that only they do, each opened as its caller opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderScreensTest {

    @Before fun setUp() = ShopTestApp.setUp()
    @After fun tearDown() = ShopTestApp.tearDown()

    @Test
    fun questionsAboutAGoodsShowWithTheirAnswers() {
        val goods = AskGoodsInfoBean().apply { goodsId = "1001"; goodsName = "Tecno Spark 20 128GB"; goodsImage = "" }
        val screen = open(AskListActivity::class.java) { putExtra("ASKGOODSINFO", goods) }
        assertShows(screen, "Does it support two SIM cards?")
    }

    @Test
    fun groupBuyListsItsGoods() = assertShows(open(GroupBuyActivity::class.java) { putExtra("title", "Group Buy") }, "Infinix Hot 40i")

    @Test
    fun bargainListsItsGoods() = assertShows(open(BargainActivity::class.java), "Bluetooth Speaker 20W")

    @Test
    fun selectiveGoodsShowThePicks() =
        assertShows(open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_SELECTIVE_GOODS) }, "Tecno Spark 20")

    @Test
    fun topGoodsRankTheBestRated() = assertShows(open(TopGoodsActivity::class.java), "Ankara Maxi Dress")

    @Test
    fun lifestyleShowsTopicsAndArticles() =
        assertShows(open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_LIFESTYLE) }, "Unboxing my Tecno Spark")

    @Test
    fun aRiderReviewIsSentAndShownInTheHistory() {
        AuthManager.saveUserAuthInfo("token-amina", 0, "") // as the older sign-in leaves it
        // The waybill's rider as the delivery page gets it from getCommentInfo and passes it on.
        val rider = Gson().fromJson("""{"waybillNo":"WB1001","logisticsOrderNo":"LO1001","canComment":true,
            "commentBodyInfo":{"bodyId":"77","bodyType":"rider","bodyName":"Otieno K."}}""", DriverCommentBean::class.java)
        val screen = open(CommentRiderActivity::class.java) { putExtra("mdata", rider) }
        screen.findViewById<RatingBar>(R.id.rb).rating = 5f
        screen.findViewById<EditText>(R.id.etComment).setText("Came early")
        screen.findViewById<android.view.View>(R.id.btn_submit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertShows(ModulesTestApp.opened(HistoryCommentActivity::class.java), "Came early")
    }
}
