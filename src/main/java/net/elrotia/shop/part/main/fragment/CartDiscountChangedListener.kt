/*
 * Forwards a discount selected in the promotion dialog to the fragment's view model, pairing the
 * chosen promotion id with this bean's cart id.
 */
package net.elrotia.shop.part.main.fragment

import net.elrotia.shop.part.main.bean.CartPromotionBean
import net.elrotia.shop.part.main.dialog.CartPromotionDialogFragment

class CartDiscountChangedListener(
    private val fragment: CartFragment,
    private val bean: CartPromotionBean
) : CartPromotionDialogFragment.CartDialogDiscountChangedListener {
    override fun onDiscountChanged(promotionId: Long) {
        fragment.mViewModel.postGoodsPromotion(bean.cartId, promotionId)
    }
}
