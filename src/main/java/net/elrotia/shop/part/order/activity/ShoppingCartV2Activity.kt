/*
 * Shows the shopping cart in its own screen: layoutId supplies the layout and initView puts the
 * cart fragment, built with -1, into the content container. No observers or toolbar are set up.
 */
package net.elrotia.shop.part.order.activity

import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityShoppingCartV2Binding
import net.elrotia.shop.utils.FragmentController

class ShoppingCartV2Activity: BaseAppActivity<BaseViewModel, ActivityShoppingCartV2Binding>() {
    override fun layoutId(): Int {
        return R.layout.activity_shopping_cart_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Replace drops any fragment already in the container, leaving only this cart fragment
        // there.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, FragmentController.getShopCartFragment(-1)).commit()
    }

    override fun createObserver() {
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

}
