/*
 * Bottom action bar of the goods details page. It forwards clicks, enables or disables the buy
 * controls, shows the cart count badge and shows an error hint. During init it tints the icons.
 * One second later it measures how far apart horizontally the add-to-cart animation view and the
 * cart badge are. setCartNum needs that distance to run the add-to-cart animation, so no animation
 * plays until the measurement has run.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import com.elrotia.data.manager.ThemeManager
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsBottomBinding
import net.elrotia.shop.part.goodsdetails.AddToCartAnimHelper

class DetailsBottomView : BaseConstraintLayout<LayoutDetailsBottomBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bottomBinding() = mBinding
    var buyPrice: Int = 0

    var mCartCount: Int = 0
    var isFavorite: Boolean = false
    private var animOffset = 0
    private var activity: AppCompatActivity? = null

    /**
     * The read is delayed by 1000 ms so that both views have been laid out before their window
     * coordinates are taken. Until it runs, animOffset stays 0 and setCartNum skips the animation.
     */
    private fun scheduleAnimOffset() {
        val view = this
        postDelayed({
            computeAnimOffset(view)
        }, 1000)
    }

    private fun computeAnimOffset(view: DetailsBottomView) {
        val cartAnimLocate = IntArray(2)
        view.mBinding.ivDetailsAddCartAnim.getLocationInWindow(cartAnimLocate)
        val cartCountLocate = IntArray(2)
        view.mBinding.tvCartNum.getLocationInWindow(cartCountLocate)
        // Example: an animation view at x=900 and a badge at x=120 give 780. A result of 0 or less
        // falls back to 160 dp.
        view.animOffset = cartAnimLocate[0] - cartCountLocate[0]
        // 未取到有效偏移时使用默认值
        if (view.animOffset <= 0) {
            view.animOffset = view.context.dp2px(160)
        }
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        activity = WidgetsUtils.getAppCompActivity(context)
        setBackgroundColor(resources.getColor(R.color.color_white))
        // 延迟获取加购动画与购物车数量之间的水平偏移
        scheduleAnimOffset()
        ThemeManager.setIconThemeTintColor(R.color.data_black_150000, mBinding.ivDetailsChat)
        ThemeManager.setIconThemeTintColor(R.color.data_black_150000, mBinding.ivDetailsCart)
        ThemeManager.setIconThemeTintColor(R.color.data_black_150000, mBinding.ivDetailsWish)
    }

    /**
     * One listener serves all five areas, so the caller has to tell the clicks apart by view id.
     */
    fun setBottomListener(clickListener: OnClickListener) {
        mBinding.llDetailsCart.setOnClickListener(clickListener)
        mBinding.llDetailsChat.setOnClickListener(clickListener)
        mBinding.btDetailsAddCart.setOnClickListener(clickListener)
        mBinding.btDetailsBuyNow.setOnClickListener(clickListener)
        mBinding.llDetailsStore.setOnClickListener(clickListener)
    }

    fun setButtonEnable(enable: Boolean) {
        mBinding.llDetailsOperation.isEnabled = enable
        mBinding.btDetailsAddCart.isEnabled = enable
        mBinding.btDetailsBuyNow.isEnabled = enable
    }

    /**
     * 更新购物车Icon数量
     */
    fun setCartNum(cartCount: Int, withAnim: Boolean = false) {
        mCartCount = cartCount
        // A count of zero or less hides the badge with INVISIBLE, which keeps its layout space.
        // The text is still updated.
        mBinding.tvCartNum.visibility = if (cartCount <= 0) INVISIBLE else VISIBLE
        mBinding.tvCartNum.text = cartCount.toString()
        // 入参为true，触发添加购物车动画
        if (withAnim && animOffset != 0) {
            AddToCartAnimHelper.startAnim(
                animOffset,
                mBinding.ivDetailsAddCartAnim, mBinding.tvCartNum,
                mCartCount.toString()
            )
        }
    }


    fun setErrorHint(hintText: String) {
        // An empty string hides the hint with GONE, which collapses its space.
        mBinding.tvHint.visibility = if (hintText.isEmpty()) GONE else VISIBLE
        mBinding.tvHint.text = hintText
    }

}
