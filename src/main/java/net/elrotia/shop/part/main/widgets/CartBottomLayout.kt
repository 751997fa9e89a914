/*
 * Cart footer bar that shows the checkout total and check-all state, switches between checkout and
 * edit controls, and offers a link to the closest unfinished spend-and-save promotion. Taps on
 * checkout, check-all, remove and move-to-wish all go to the single external clickListener, which
 * has to tell them apart by the view it receives. setCheckOutInfo stores the check-all state and
 * redraws the count, total and icon, while setMoreDealsView rebuilds the promotion strip from
 * fresh cart data each time it is called.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCartBottomBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goods.bean.GoodsListSpendSaveIntentBean
import net.elrotia.shop.part.main.bean.CartNetBean
import net.elrotia.shop.part.main.bean.CartPromotionInfoBean

class CartBottomLayout : BaseConstraintLayout<LayoutCartBottomBinding> {
    /**
     * Shared by all four buttons; while it is null, taps on them do nothing.
     */
    var clickListener: OnClickListener? = null
    /**
     * Holds the value last passed to setCheckOutInfo, because the check-all control is an image
     * and keeps no checked state of its own.
     */
    var isChecked = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        setBackgroundColor(resources.getColor(R.color.color_white))
        mBinding.tvCheckOut.setOnClickListener {
            clickListener?.onClick(it)
        }
        mBinding.cbCheckAll.setOnClickListener {
            clickListener?.onClick(it)
        }
        mBinding.tvRemove.setOnClickListener {
            clickListener?.onClick(it)
        }
        mBinding.tvToWish.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

    fun setCheckOutInfo(count: Int, amount: Int, isChecked: Boolean) {
        this.isChecked = isChecked
        // The text gets smaller above 99999 so long totals still fit: an amount of 100000 is shown
        // at 16f, and 99999 stays at 20f.
        mBinding.tvTotalAmount.textSize = if (amount > 99999) 16f else 20f
        // A count of 0 shows the plain label, while a count of 3 is formatted into
        // check_out_count.
        mBinding.tvCheckOut.text = if (count > 0) {
            String.format(context.resources.getString(R.string.check_out_count), count)
        } else {
            context.resources.getString(R.string.check_out)
        }
        GoodsUtils.onMoneyText(mBinding.tvTotalAmount, amount)
        mBinding.cbCheckAll.setImageResource(if (isChecked) R.drawable.ic_shopping_cart_select2 else R.drawable.ic_shopping_cart_normal2)
    }

    fun setDisplayModel(isEdit: Boolean) {
        //如果是编辑模式，直接隐藏结算的布局
        mBinding.groupCheckOut.visibility = if (isEdit) View.GONE else View.VISIBLE
        mBinding.groupEdit.visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    fun setMoreDealsView(cartData: CartNetBean) {
        val trackBean = TrafficSourceTrackBean("cart", "crossStoreSpendSave")
        // the unfilled promotion that is closest to being reached
        val promoListLast: CartPromotionInfoBean? = cartData.promotions?.filter { !it.isFilled }?.minByOrNull { it.shortage }
        if (promoListLast == null) {
            mBinding.llMoreDeals.visibility = View.GONE
        } else {
            // This is set before the listener below captures trackBean, so navigation reports the
            // chosen promotion's title.
            trackBean.insideLatestTrafficSourceValue = promoListLast.title
            mBinding.llMoreDeals.visibility = View.VISIBLE
            mBinding.tvPromotionText.text = Html.fromHtml(promoListLast.text)
            // The listener is replaced on every call, so only the promotion from the latest cart
            // data is opened.
            mBinding.tvMoreDeals.setOnClickListener {
                if (!UserManager.needToLogin()) {
                    GoodsListActivity.startPromotionGoodsListActivity(context, GoodsListSpendSaveIntentBean(promoListLast.promotionId, promoListLast.title), trackBean)
                }
            }
        }
    }
}
