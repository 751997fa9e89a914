/*
 * Shows one store's card with its name, a note field and a non-scrolling goods list. setStoreInfo
 * can be called again to rebind the card. Each call detaches the previous note watcher first, so
 * that restoring a saved note does not reach the caller's textWatcher. It then builds a new
 * adapter and attaches a new forwarding watcher.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutPlaceOrderStoreInfoBinding
import net.elrotia.shop.part.order.adapter.LogisticTypeGroupListRvAdapter
import net.elrotia.shop.part.order.bean.net.OrderDetailsStoresNetBean

class PlaceOrderStoreInfoLayout : BaseConstraintLayout<LayoutPlaceOrderStoreInfoBinding> {

    /**
     * This is read at each text event, not at bind time, so the caller can set or replace it at
     * any point.
     */
    var textWatcher: TextWatcher? = null

    /**
     * Holds the only wrapper watcher attached to etNote, so the next bind can remove it. Without
     * this, every bind would stack another watcher that forwards the same edits again.
     */
    private var noteWatcher: TextWatcher? = null

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)

        setPadding(dp2px(5), dp2px(15), dp2px(5), dp2px(15))
        // The margin line that follows casts to LinearLayout.LayoutParams, so the params must be
        // assigned as that type here.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        (layoutParams as LinearLayout.LayoutParams).bottomMargin = dp2px(10)
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
    }

    fun setStoreInfo(storeInfoViewBean: OrderDetailsStoresNetBean, noteMap: Map<Long, String>) {
        // The watcher is removed before setText, so the restored note does not trigger the
        // caller's watcher.
        noteWatcher?.let { mBinding.etNote.removeTextChangedListener(it) }
        mBinding.tvStoreName.text = storeInfoViewBean.name
        // When the map has no entry for this store, etNote keeps whatever text it already had.
        if (noteMap.containsKey(storeInfoViewBean.storeId)) {
            mBinding.etNote.setText(noteMap[storeInfoViewBean.storeId])
        }
        // A new adapter is created on every bind. A null itemsGroup passes null to it.
        val goodsAdapter = LogisticTypeGroupListRvAdapter(storeInfoViewBean.itemsGroup?.toMutableList())
        // goods list sits inside the page's scroll, so it must not scroll by itself
        val manager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.rvGoodsList.setLayoutManager(manager)
        mBinding.rvGoodsList.adapter = goodsAdapter

        // Forwards each callback to textWatcher as it is at that moment. While textWatcher is
        // null, edits are ignored.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                textWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textWatcher?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                textWatcher?.afterTextChanged(s)
            }
        }
        noteWatcher = watcher
        mBinding.etNote.addTextChangedListener(watcher)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
