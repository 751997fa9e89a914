package net.elrotia.shop.part.goodsdetails.viewmodel

import com.google.gson.Gson
import net.elrotia.shop.part.goodsdetails.bean.GoodsInfoNetBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoodsDetailNewViewModelTest {

    /** The SKU a choice of colour (spec 1) and size (spec 2) stands for: its key names every chosen "spec:value". */
    @Test
    fun theChosenValuesOfEverySpecPickTheSku() {
        val model = GoodsDetailNewViewModel()
        model.infoNetData.value = Gson().fromJson(
            """{"skus":[{"skuId":11,"key":"1:1;2:1"},{"skuId":12,"key":"1:1;2:2"},{"skuId":21,"key":"1:2;2:1"}]}""",
            GoodsInfoNetBean::class.java
        )
        fun choice(colour: Int?, size: Int?) = listOf(
            SpecListViewBean(1, "Colour", selectSpecValueBean = colour?.let { SpecValueViewBean(1, it) }),
            SpecListViewBean(2, "Size", selectSpecValueBean = size?.let { SpecValueViewBean(2, it) })
        )
        assertEquals(12L, model.getCurrentSkuBean(choice(1, 2))?.skuId)
        assertEquals(21L, model.getCurrentSkuBean(choice(2, 1))?.skuId)
        // a combination that is not sold, and a size not chosen yet
        assertNull(model.getCurrentSkuBean(choice(2, 2)))
        assertNull(model.getCurrentSkuBean(choice(1, null)))
    }

    /** A colour whose id begins another's (1 and 11) picks its own SKU, not the one keyed with the longer id. */
    @Test
    fun aValueWhoseIdBeginsAnothersPicksItsOwnSku() {
        val model = GoodsDetailNewViewModel()
        model.infoNetData.value = Gson().fromJson(
            """{"skus":[{"skuId":11,"key":"1:1;2:1"},{"skuId":111,"key":"1:11;2:1"}]}""",
            GoodsInfoNetBean::class.java
        )
        val choice = listOf(
            SpecListViewBean(1, "Colour", selectSpecValueBean = SpecValueViewBean(1, 1)),
            SpecListViewBean(2, "Size", selectSpecValueBean = SpecValueViewBean(2, 1))
        )
        assertEquals(11L, model.getCurrentSkuBean(choice)?.skuId)
    }
}
