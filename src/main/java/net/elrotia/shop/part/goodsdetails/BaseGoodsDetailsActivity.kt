/*
 * Shared base for goods-detail screens built on the common details layout. initView casts the
 * generic binding to that layout's binding and gives the refresh layout a styled footer while
 * turning off both pull-to-refresh and load-more. It also points the load page's retry at the
 * subclass's getGoodsDetailsInfo and reports a detail-page browse.
 */
package net.elrotia.shop.part.goodsdetails

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.module.recommend.UpdateCdnRecommendManager
import com.elrotia.widgets.loading.LoadPage
import com.scwang.smart.refresh.footer.ClassicsFooter

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCommonGoodsDetailsBinding
import net.elrotia.shop.part.goodsdetails.viewmodel.BaseGoodsDetailsViewModel

abstract class BaseGoodsDetailsActivity<V : BaseGoodsDetailsViewModel,D : ViewDataBinding> : BaseAppActivity<V, D>(){
    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var  detailsBinding : ActivityCommonGoodsDetailsBinding

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Every subclass's D must be ActivityCommonGoodsDetailsBinding, or this cast throws
        // ClassCastException.
        detailsBinding = mDataBinding as ActivityCommonGoodsDetailsBinding
        // 初始化SmartRefreshLayout
        val footer = ClassicsFooter(this).apply {
            setProgressDrawable(CircularProgressDrawable(this@BaseGoodsDetailsActivity))
            setDrawableSize(14F)
            setFinishDuration(150)
            setDrawableMarginRight(10F)
            setPrimaryColor(resources.getColor(R.color.app_bg_color_f5f5f5))
        }
        detailsBinding.refreshLayout.setRefreshFooter(footer)
        // The footer is configured, but both gestures stay off unless a subclass turns them on.
        detailsBinding.refreshLayout.setEnableRefresh(false)
        detailsBinding.refreshLayout.setEnableLoadMore(false)

        // Safe call: when there is no load page, no retry is wired.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                getGoodsDetailsInfo()
            }
        })
        //商品详情浏览
        UpdateCdnRecommendManager.goodsDetailsBrowse()
    }

    /**
     * Runs from the load page's retry; subclasses fetch and bind the goods data here.
     */
    abstract fun getGoodsDetailsInfo()

    override fun createObserver() {

    }

    override fun getToolbar(): MaterialToolbar? = null
}
