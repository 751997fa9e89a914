/*
 * A predicate over spec values that is true only when the value's allDisable flag is set.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean

object AllDisableFilter : Function1<SpecValueViewBean, Boolean>{
    override fun invoke(it: SpecValueViewBean):Boolean {
        return it.allDisable
    }

}
