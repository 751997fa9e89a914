/*
 * Shows a bottom-anchored dialog where the shopper picks spec values, sets a quantity and confirms
 * add-to-cart or buy-now for one goods listing. Most state lives in the activity-scoped
 * GoodsDetailNewViewModel shared with the host screen: the dialog reads the current sku, stock,
 * gifts, address and logistics from it and writes buyCount back. initView wires the click and text
 * listeners, reads the launch arguments, builds the header and spec list, then fills the dialog
 * through setSpecDialogData, while createObserver keeps the stock text, button states and
 * arrival-reminder button in step with LiveData. Quantity edits pass through a TextWatcher that
 * clamps them to positive, country and flash-sale limits before the view model refreshes
 * inventory. Spec availability and sold-out flags are recomputed by matching sku keys against the
 * chosen spec value ids.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.base.mvvm.base.fragment.BaseVmDbDialogFragment
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.ColorUtils
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.data.viewmodel.CommonRequestViewModel
import com.elrotia.k_address.dialog.AddressDialogFragment
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getLayoutInflater
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.loading.LoadingPartLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentDetailsSpecListSelectBinding
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBinding
import net.elrotia.shop.databinding.LayoutGoodsDetailsSpecDialogHeaderBinding
import net.elrotia.shop.part.goods.dialog.SpecListSelectDialogFragment
import net.elrotia.shop.part.goodsdetails.DetailsSpecImagePreviewActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.goodsdetails.adapter.DetailsSpecListSelectRvAdapter
import net.elrotia.shop.part.goodsdetails.bean.Inventory
import net.elrotia.shop.part.goodsdetails.bean.SkuMapNetBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsSkuInfoViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import net.elrotia.shop.part.goodsdetails.viewmodel.DetailsSpecListSelectDialogViewModel
import net.elrotia.shop.part.goodsdetails.viewmodel.GoodsDetailNewViewModel

/**
 * The dialog also acts as its own click listener: setListener registers it on the close, quantity,
 * add-cart, buy-now, image and confirm views, and onClick routes on the view id.
 */
class DetailsSpecListSelectDialogFragment :
    BaseVmDbDialogFragment<DetailsSpecListSelectDialogViewModel, DialogFragmentDetailsSpecListSelectBinding>(),
    View.OnClickListener {

    companion object {
        const val DETAILS_START_DIALOG_TYPE_KEY = "startDialogTypeKey"
        /**
         * Packs the launch type and traffic source into the arguments bundle; initView reads them
         * back under the same two keys, so the literal "trafficSourceIntentKey" must match in both
         * places.
         */
        fun newInstance(startDialogType: Int, trafficSourceTrackBean: TrafficSourceTrackBean): DetailsSpecListSelectDialogFragment {
            val args = Bundle()
            args.putInt(DETAILS_START_DIALOG_TYPE_KEY, startDialogType)
            args.putSerializable("trafficSourceIntentKey", trafficSourceTrackBean)
            val fragment = DetailsSpecListSelectDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so this dialog and the details screen read and write the same
     * LiveData and the same buyCount.
     */
    val goodsDetailViewModel: GoodsDetailNewViewModel by activityViewModels()
    /**
     * Activity-scoped as well; only its addCart request is used here, and it is sent after the
     * dialog has already been dismissed.
     */
    private val commonRequestViewModel: CommonRequestViewModel by activityViewModels()

    override fun createObserver() {
        //库存
        mViewModel.inventory.observe(this) {
            // Runs on every inventory change from refreshInventory. The sku and goods status are
            // read at that moment rather than observed, so a status change alone does not reach
            // this block.
            val inventory = it
            val skuInfo = goodsDetailViewModel.currentSkuInfoData.value
            val goodsStatus = goodsDetailViewModel.goodsStatusData.value
            // Active flash sale means activityType 1, flashSaleStatus 1 and an end time later than
            // the server query time, both parsed in the user's time zone. The same three-part test
            // is repeated in initView, onClick, the TextWatcher and refreshPromotionsView.
            val isRestrictionsFlashSales = skuInfo?.activityType == 1 && skuInfo.flashSaleStatus == 1
                    && TimeUtil.formatNetTimeLong(skuInfo.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(skuInfo.queryTime, UserManager.getTimeZone()) > 0
            // The elvis binds tighter than &&, so this reads inventory > 0 && (dialogBtnEnable ?:
            // true). An active flash sale keeps the buttons enabled even at zero stock, which lets
            // the original-price path in onClick run; otherwise a missing goods status counts as
            // enabled.
            val isEnable = if (isRestrictionsFlashSales) true else inventory > 0 && goodsStatus?.dialogBtnEnable ?: true
            setGoodsDisableView(isEnable, goodsStatus?.errorText)

            if (inventory <= 0) {
                // At zero or negative stock only the out-of-stock string is shown, with no number.
                mDataBinding.tvSkuGoodsInstock.text = resources.getString(if (isRestrictionsFlashSales) R.string.text_flash_sales_goods_out_stock else R.string.text_goods_out_stock)
            } else {
                // Locale.ROOT keeps the digits ASCII whatever the device locale. For example,
                // inventory 12 gives the in-stock string, a space, then "12".
                mDataBinding.tvSkuGoodsInstock.text = String.format(Locale.ROOT, "%s %d", resources.getString(if (isRestrictionsFlashSales) R.string.text_flash_sales_goods_in_stock else R.string.text_goods_in_stock), inventory)
            }
        }
        // The enum ordinal is passed as the loading status. The stock line is visible only while
        // the status is HIDE, so it never overlaps the loader.
        goodsDetailViewModel.listingInventoryLoadingStatus.observe(this) {
            mDataBinding.partLoading.setLoadingStatus(it.ordinal)
            mDataBinding.tvSkuGoodsInstock.isVisible = it == LoadingPartLayout.LoadingStatus.HIDE
        }
        mViewModel.parLoadingChange.observe(this) {
            mDataBinding.partLoading.setLoadingStatus(it)
        }

        // A null value carries no result and is ignored, so no toast is shown for it.
        mViewModel.isSubscribingData().observe(this) {
            if (it != null) {
                // Finds the raw sku with the current skuId. When there is no current sku the
                // predicate is false for every entry and nothing is patched.
                val skuMapNetBean = goodsDetailViewModel.infoNetData.value?.skus?.firstOrNull {
                    val skuInfoViewBean = goodsDetailViewModel.currentSkuInfoData.value
                    if (skuInfoViewBean != null) {
                        it.skuId == skuInfoViewBean.skuId
                    } else {
                        false
                    }
                }
                // Patches the network bean in place so a later rebuild from infoNetData keeps the
                // new reminder state.
                skuMapNetBean?.isArrivalReminder = it.isSubscribing
                // Publishes a copy rather than mutating the current bean, so observers of
                // currentSkuInfoData see a new value and redraw.
                val skuInfoViewBean = goodsDetailViewModel.currentSkuInfoData.value?.copy(isArrivalReminder = it.isSubscribing)
                goodsDetailViewModel.currentSkuInfoData.value = skuInfoViewBean
                if (it.isSubscribing) {
                    ToastUtil.toast("Notification set successfully!")
                } else {
                    ToastUtil.toast("Cancelled successfully.")
                }
            }
        }

        // When the reminder button is wanted it replaces both buy layouts. Otherwise the launch
        // type picks the layout, as in initView: -1 shows the add-cart/buy-now row and any other
        // value shows the single confirm button.
        goodsDetailViewModel.showArrivalReminderButtonData.observe(this) {
            if (it) {
                mDataBinding.llDetailsOperation.isVisible = false
                mDataBinding.btnDialogSpecSelectConfirm.isVisible = false
                mDataBinding.btnDialogSpecArrivalReminders.isVisible = true
            } else {
                mDataBinding.llDetailsOperation.isVisible = startDialogType == -1
                mDataBinding.btnDialogSpecSelectConfirm.isVisible = startDialogType != -1
                mDataBinding.btnDialogSpecArrivalReminders.isVisible = false
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // goodsDetailActivity stays null for any other host, and every later buyNow, listingId or
        // restart call through it then does nothing.
        if (mActivity is GoodsDetailNewActivity) goodsDetailActivity = mActivity as GoodsDetailNewActivity
        // Listeners go in before any content is set, so the quantity text set later in
        // refreshSkuInfoView already passes through the TextWatcher.
        setListener()
        arguments?.let {
            // Without arguments startDialogType keeps 0 and trafficSourceTrackBean stays
            // uninitialised. The add-cart and buy-now branches of onClick read that lateinit
            // field, so this path relies on the dialog being created through newInstance.
            startDialogType = it.getInt(DETAILS_START_DIALOG_TYPE_KEY, 0)
            trafficSourceTrackBean = it.getSerializable("trafficSourceIntentKey") as TrafficSourceTrackBean
            mDataBinding.llDetailsOperation.isVisible = startDialogType == -1
            mDataBinding.btnDialogSpecSelectConfirm.isVisible = startDialogType != -1
        }
        // Must run before setSpecDialogData. It creates headerLayoutBinding and the list adapter,
        // both lateinit, which refreshAddress, setLogisticsType, setLogisticsInfo and
        // refreshDialogSpecList use.
        setHeaderView()
        setSpecDialogData()
        // The initial state defaults to disabled when the goods status is unknown, while the
        // inventory observer defaults to enabled, so the first inventory value can re-enable the
        // buttons.
        val goodsDetailIsEnable = goodsDetailViewModel.goodsStatusData.value?.dialogBtnEnable ?: false
        setGoodsDisableView(goodsDetailIsEnable, goodsDetailViewModel.goodsStatusData.value?.errorText)
        val skuInfo = goodsDetailViewModel.currentSkuInfoData.value
        val isRestrictionsFlashSales =
            skuInfo?.activityType == 1 && skuInfo.flashSaleStatus == 1
                    && TimeUtil.formatNetTimeLong(skuInfo.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(skuInfo.queryTime, UserManager.getTimeZone()) > 0
        // The flash-sale test is true only for a non-null sku, so the !! cannot be reached with
        // null here.
        setFlashSaleOutOfStockStatus(isRestrictionsFlashSales && skuInfo!!.inventory <= 0)

        mDataBinding.partLoading.setIndicatorColor(resources.getColor(R.color.data_orange_f76900))

    }

    private fun setHeaderView() {
        // The header is inflated with no parent and handed to the adapter as its header row, so it
        // scrolls with the spec list.
        headerLayoutBinding = DataBindingUtil.inflate<LayoutGoodsDetailsSpecDialogHeaderBinding>(LayoutInflater.from(context), R.layout.layout_goods_details_spec_dialog_header, null, false)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val goodsInfo = goodsDetailViewModel.infoNetData.value
        // The adapter gets a mutable copy of the current spec list and whatever
        // specSelectChangedListener holds right now. A listener set after this point never reaches
        // the adapter.
        detailsSpecListSelectRvAdapter = DetailsSpecListSelectRvAdapter(
            R.layout.item_dialog_details_spec_select_list, goodsDetailViewModel.specListBeanListData.value?.toMutableList(), specSelectChangedListener, goodsInfo?.sizeChartPicture
        )
        mDataBinding.rvSpecList.layoutManager = layoutManager
        // Address and gifts are filled after the header is attached to the adapter but before the
        // adapter is attached to the RecyclerView.
        detailsSpecListSelectRvAdapter.setHeaderView(headerLayoutBinding.root)
        refreshAddress()
        setGiftView()
        mDataBinding.rvSpecList.adapter = detailsSpecListSelectRvAdapter
        // A tap anywhere on the header opens the address picker, not only a tap on the address
        // text.
        headerLayoutBinding.root.setOnClickListener {
            onAddressClicked(this, it)
        }
    }

    /**
     * Set in setHeaderView. Every header method (address, gifts, logistics) throws if it is called
     * before that.
     */
    lateinit var headerLayoutBinding: LayoutGoodsDetailsSpecDialogHeaderBinding
    lateinit var detailsSpecListSelectRvAdapter: DetailsSpecListSelectRvAdapter
    private fun setListener() {
        mDataBinding.ivDialogClose.setOnClickListener(this)
        mDataBinding.ivAddQuantity.setOnClickListener(this)
        mDataBinding.ivSubQuantity.setOnClickListener(this)
        mDataBinding.btDetailsDialogAddCart.setOnClickListener(this)
        mDataBinding.btDetailsDialogBuyNow.setOnClickListener(this)
        mDataBinding.ivSkuGoods.setOnClickListener(this)
        mDataBinding.etSkuQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Runs again for each setText made inside it, so a clamp triggers a nested pass over
            // the corrected value. For example, typing 45 with a limit of 30 sets "30"; the nested
            // pass sees 30 within limits and calls updateInventoryByQuantity, and then the outer
            // pass stores 30 and skips the refresh because isTips is true.
            override fun afterTextChanged(s: Editable) {
                try {
                    val quantityStr = s.toString()
                    // Empty or non-integer text is left as typed and buyCount keeps its last
                    // value, so the user can clear the field while editing.
                    if (quantityStr.isNotEmpty() && quantityStr.isInt()) {
                        var quantity = quantityStr.toInt()
                        var isTips = false
                        if (quantity <= 0) {
                            // Zero or a negative number is reset to 1 without a toast.
                            quantity = 1
                            mDataBinding.etSkuQuantity.setText("1")
                            isTips = true
                        } else {
                            // Uses the country's order quantity limit when it is positive; a
                            // missing, zero or negative limit falls back to 30.
                            val qtyLimit = UserManager.getCountryInfo()?.orderConfig?.qtyLimit?.takeIf { it > 0 } ?: 30
                            //下单商品数量过大
                            if (quantity > qtyLimit) {
                                mDataBinding.etSkuQuantity.setText(qtyLimit.toString())
                                ToastUtil.toast("You can only place a maximum of $qtyLimit items per order.")
                                quantity = qtyLimit
                                isTips = true
                            }
                            //秒杀限购
                            val currentSkuInfo = goodsDetailViewModel.currentSkuInfoData.value
                            currentSkuInfo?.let {
                                val endTop = TimeUtil.formatNetTimeLong(it.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(it.queryTime, UserManager.getTimeZone())
                                // The flash-sale cap applies only while the sale is active, when
                                // limitNum is not negative, and when more than one item is asked
                                // for, so a quantity of 1 is always accepted. Example: limitNum 2
                                // and quantity 5 become 2; limitNum 0 and quantity 3 become 1,
                                // with the "reached the purchase limit" toast.
                                if (it.activityType == 1 && it.flashSaleStatus == 1 && endTop > 0 && it.limitNum >= 0 && quantity > it.limitNum && quantity > 1) {
                                    quantity = if (it.limitNum == 0L) 1 else it.limitNum.toInt()
                                    mDataBinding.etSkuQuantity.setText(quantity.toString())

                                    isTips = true
                                    ToastUtil.toast(
                                        if (it.limitNum == 0L) "You have reached the purchase limit for the current flash sale item." else
                                            "You can only place a maximum of ${it.limitNum} flash sales item per order."
                                    )
                                }
                            }
                        }
                        //刷新库存或价格等相关，根据最新的quality刷新
                        goodsDetailViewModel.buyCount = quantity
                        // Moves the cursor to the end of the number, because setText would
                        // otherwise put it at the start.
                        mDataBinding.etSkuQuantity.setSelection(quantity.toString().length)
                        if (!isTips) {
                            goodsDetailViewModel.updateInventoryByQuantity()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
        mDataBinding.btnDialogSpecSelectConfirm.setOnClickListener(this)

    }

    /**
     * Every early return below calls trackViewOnClick itself, because the shared call at the end
     * of this method is skipped on a return.
     */
    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val skuInfo = goodsDetailViewModel.currentSkuInfoData.value
        var isRestrictionsFlashSales =
            skuInfo?.activityType == 1 && skuInfo.flashSaleStatus == 1
                    && TimeUtil.formatNetTimeLong(skuInfo.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(skuInfo.queryTime, UserManager.getTimeZone()) > 0
        if (v.id == R.id.iv_dialog_close) {
            dismiss()
        } else {
            val quantityStr = mDataBinding.etSkuQuantity.text.toString()
            // An empty field counts as 1. Other text goes straight to toInt, which throws for
            // non-numbers; only the add and subtract branches catch that.
            val buyCount = if (TextUtils.isEmpty(quantityStr)) 1 else quantityStr.toInt()

            if (v.id == R.id.iv_add_quantity) {
                try {
                    val qtyLimit = UserManager.getCountryInfo()?.orderConfig?.qtyLimit?.takeIf { it > 0 } ?: 30
                    // Blocks the increment at the cap rather than above it. With a limit of 30 and
                    // 30 in the field, the toast shows and the field stays at 30.
                    if (buyCount >= qtyLimit) {
                        ToastUtil.toast("You can only place a maximum of $qtyLimit items per order.")
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // Stops when the field already equals the stock or exceeds it, so + can never
                    // go past inventory.
                    if (buyCount >= mViewModel.inventory.value!!) {
                        ToastUtil.toast("You can only place a maximum inventory of ${mViewModel.inventory.value} items per order.")
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    //秒杀限制
                    if (isRestrictionsFlashSales) {
                        // Uses > rather than >=, so at the cap the increment still happens. For
                        // example, limitNum 3 with 3 in the field sets "4", and the TextWatcher
                        // then clamps it back to 3 with a toast.
                        if (skuInfo!!.limitNum >= 0 && buyCount > skuInfo.limitNum) {
                            ToastUtil.toast(
                                if (skuInfo.limitNum == 0L) "You have reached the purchase limit for the current flash sale item." else
                                    "You can only place a maximum of ${skuInfo.limitNum} flash sales item per order."
                            )
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                    }
                    mDataBinding.etSkuQuantity.setText((buyCount + 1).toString())
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            } else if (v.id == R.id.iv_sub_quantity) {
                // Decrements only above 1, so − can never produce 0.
                if (buyCount > 1) {
                    try {
                        mDataBinding.etSkuQuantity.setText((buyCount - 1).toString())
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                }
            } else if (v.id == R.id.btn_dialog_spec_select_confirm) {
                // startDialogType 0 confirms add-to-cart; any other value runs the buy-now checks.
                TrackManager.appClick(v, if (startDialogType == 0) "confirmAddToCart" else "confirmOrderNow")
                if (checkedAllSpec(true)) {
                    if (startDialogType == 0) {
                        // The dialog closes before the request is sent, so the result is not shown
                        // inside this dialog.
                        dismiss()
                        val addCartBody = HashMap<String, String>()
                        // A missing sku is sent as an empty string. buyCount comes from the view
                        // model, which the TextWatcher keeps updated, not from the raw field text.
                        addCartBody["sku"] = (goodsDetailViewModel.currentSkuInfoData.value?.skuId?.toString() ?: "")
                        addCartBody["count"] = goodsDetailViewModel.buyCount.toString()
                        // Activity type and id are sent only for an active flash sale; every other
                        // case sends "0" for both.
                        addCartBody["activityType"] = if (isRestrictionsFlashSales) (skuInfo?.activityType ?: 0).toString() else "0"
                        addCartBody["activityId"] = if (isRestrictionsFlashSales) skuInfo?.activityId.toString() else "0"
                        addCartBody["internalLatestTrafficSourceType"] = trafficSourceTrackBean.internalLatestTrafficSourceType ?: ""
                        addCartBody["insideLatestTrafficSourceValue"] = trafficSourceTrackBean.insideLatestTrafficSourceValue ?: ""
                        addCartBody["internalLatestTrafficSourceModule"] = trafficSourceTrackBean.internalLatestTrafficSourceModule
                        addCartBody["isAd"] = goodsDetailViewModel.isAd.toString()
                        commonRequestViewModel.addCart(addCartBody)
                    } else {
                        if (skuInfo != null) {
                            // A flash-sale sku with no stock reopens the details screen for the
                            // same listing and sku, which the confirm button now labels as
                            // original price, then finishes the current activity.
                            if (isRestrictionsFlashSales && skuInfo.inventory <= 0) {
                                GoodsDetailNewActivity.startGoodsDetailsActivity(
                                    goodsDetailActivity, goodsDetailActivity?.listingId ?: 0,
                                    skuInfo.skuId, trafficSourceTrackBean, goodsDetailActivity?.goodsInfo?.copy()
                                )
                                TrackManager.orderNowTrack(
                                    v,
                                    false,
                                    skuInfo.listingId,
                                    skuInfo.skuId,
                                    "flashSales",
                                    "flash sales out of stock",
                                    goodsDetailActivity?.trafficSourceTrackBean
                                )
                                mActivity.finish()
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                return
                            }
                        } else {
                            // A missing sku is only tracked; the flow still goes on to the
                            // inventory check and buyNow.
                            TrackManager.orderNowTrack(v, false, goodsDetailActivity?.listingId ?: 0, goodsDetailActivity?.skuId ?: 0, "goods", "current sku is null", goodsDetailActivity?.trafficSourceTrackBean)
                        }

                        // Blocks buy-now when the entered quantity exceeds stock. For example, 5
                        // in the field with inventory 3 shows "This item max stock is 3", tracks
                        // the refusal and keeps the dialog open.
                        if (buyCount > mViewModel.inventory.value!!) {
                            mDataBinding.etSkuQuantity.setText(buyCount.toString())
                            ToastUtil.toastCenter("This item max stock is ${mViewModel.inventory.value}", Toast.LENGTH_SHORT)
                            TrackManager.orderNowTrack(v, false, skuInfo?.listingId ?: 0, skuInfo?.skuId ?: 0, "inventory",
                                "This item max stock is ${mViewModel.inventory.value}", goodsDetailActivity?.trafficSourceTrackBean)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        dismiss()
                        // Dismisses first, then hands the purchase to the host activity, which
                        // reads the shared view model state.
                        goodsDetailActivity?.buyNow()
                    }
                }
            } else if (v.id == R.id.bt_details_dialog_add_cart) {
                TrackManager.appClick(v, "confirmAddToCart")
                if (checkedAllSpec(true)) {
                    dismiss()
                    val addCartBody = HashMap<String, String>()
                    addCartBody["sku"] = (goodsDetailViewModel.currentSkuInfoData.value?.skuId?.toString() ?: "")
                    addCartBody["count"] = goodsDetailViewModel.buyCount.toString()
                    addCartBody["activityType"] = if (isRestrictionsFlashSales) (skuInfo?.activityType ?: 0).toString() else "0"
                    addCartBody["activityId"] = if (isRestrictionsFlashSales) skuInfo?.activityId.toString() else "0"
                    addCartBody["internalLatestTrafficSourceType"] = trafficSourceTrackBean.internalLatestTrafficSourceType ?: ""
                    addCartBody["insideLatestTrafficSourceValue"] = trafficSourceTrackBean.insideLatestTrafficSourceValue ?: ""
                    addCartBody["internalLatestTrafficSourceModule"] = trafficSourceTrackBean.internalLatestTrafficSourceModule
                    addCartBody["isAd"] = goodsDetailViewModel.isAd.toString()
                    commonRequestViewModel.addCart(addCartBody)
                }
                // Tracked even when checkedAllSpec fails and nothing is added.
                getSensorTrack().appClick(v, "addToCart")
            } else if (v.id == R.id.bt_details_dialog_buy_now) {
                // Same checks and order as the buy-now branch of the confirm button above.
                TrackManager.appClick(v, "confirmOrderNow")
                if (checkedAllSpec(true)) {
                    if (skuInfo != null) {
                        if (isRestrictionsFlashSales && skuInfo.inventory <= 0) {
                            GoodsDetailNewActivity.startGoodsDetailsActivity(goodsDetailActivity, goodsDetailActivity?.listingId ?: 0, skuInfo.skuId, trafficSourceTrackBean, goodsDetailActivity?.goodsInfo?.copy())
                            TrackManager.orderNowTrack(
                                v,
                                false,
                                skuInfo.listingId,
                                skuInfo.skuId,
                                "flashSales",
                                "flash sales out of stock",
                                goodsDetailActivity?.trafficSourceTrackBean
                            )
                            mActivity.finish()
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                    } else {
                        TrackManager.orderNowTrack(v, false, goodsDetailActivity?.listingId ?: 0, goodsDetailActivity?.skuId ?: 0, "goods", "current sku is null", goodsDetailActivity?.trafficSourceTrackBean)
                    }
                    if (buyCount > mViewModel.inventory.value!!) {
                        mDataBinding.etSkuQuantity.setText(buyCount.toString())
                        ToastUtil.toastCenter("This item max stock is ${mViewModel.inventory.value}", Toast.LENGTH_SHORT)
                        TrackManager.orderNowTrack(
                            v,
                            false,
                            skuInfo?.listingId ?: 0,
                            skuInfo?.skuId ?: 0,
                            "inventory", "This item max stock is ${mViewModel.inventory.value}", goodsDetailActivity?.trafficSourceTrackBean
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    dismiss()
                    goodsDetailActivity?.buyNow()
                }
            } else if (v.id == R.id.iv_sku_goods) {
                try {
                    val imgList = ArrayList<String>()
                    imgList.add(goodsDetailViewModel.currentSkuImageData.value?.imageUrl ?: "")
                    //把当前sku图片包装为list
                    val list = arrayListOf<SpecValueViewBean>(SpecValueViewBean().also {
                        it.imageUrl = goodsDetailViewModel.currentSkuImageData.value?.imageUrl ?: ""
                    })
                    DetailsSpecImagePreviewActivity.startDetailsSpecImagePreviewActivity(mActivity, list, 0)
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 监听商品和秒杀状态刷新状态
     */
    fun setGoodsDisableView(enable: Boolean, errorText: String?) {
        // isCreated comes from the base class. Calls made before it is true do nothing, so callers
        // from the host activity cannot touch the binding too early.
        if (isCreated) {
            mDataBinding.btDetailsDialogBuyNow.isEnabled = enable
            mDataBinding.btDetailsDialogAddCart.isEnabled = enable
            mDataBinding.llDetailsOperation.isEnabled = enable
            mDataBinding.btnDialogSpecSelectConfirm.isEnabled = enable
            mDataBinding.etSkuQuantity.isEnabled = enable
            // The reason text appears only when disabled with a non-empty message. When the view
            // is enabled the old text is hidden but not cleared.
            mDataBinding.tvGoodsStatus.isVisible = !enable && !errorText.isNullOrEmpty()
            if (!enable && !errorText.isNullOrEmpty()) {
                mDataBinding.tvGoodsStatus.text = errorText
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Runs on every start, so the size and position are reapplied after the dialog returns
            // from the background.
            val window: Window? = dialog?.window
            // Clears the window's default decor padding so the content reaches the screen edges.
            window?.decorView?.setPadding(0, 0, 0, 0)
            val lp = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            // 85% of the screen height, rounded. For example, a 2400 px screen gives 2040 px;
            // without a context a fixed 720 px is used.
            lp?.height = if (context != null) (getScreenHeight(requireContext()) * 0.85).roundToInt() else 720
            lp?.gravity = Gravity.BOTTOM
            lp?.windowAnimations = R.style.k_widgets_dialogAnim
            window?.attributes = lp
            // A ColorDrawable with no color is transparent, so only the layout's own background is
            // visible.
            window?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun loadSkuImage() {
        // Skips the load when there is no current image, leaving whatever the view already shows.
        if (goodsDetailViewModel.currentSkuImageData.value != null) {
            ImageBindingAdapter.loadImageUrl(mDataBinding.ivSkuGoods, goodsDetailViewModel.currentSkuImageData.value?.imageUrl)
        }
    }

    //------------------------------------以下是处理规格对话框data相关------------------------------------

    fun refreshAddress() {
        val addressBean = goodsDetailViewModel.currentDefaultAreaData.value
        // The address line and its icon are hidden together when there is no default area or its
        // area list is empty.
        if (addressBean == null || addressBean.areaNameList.isNullOrEmpty()) {
            headerLayoutBinding.tvReceiveAddress.isVisible = false
            headerLayoutBinding.ivAddress.isVisible = false
        } else {
            headerLayoutBinding.tvReceiveAddress.isVisible = true
            headerLayoutBinding.ivAddress.isVisible = true
            // A non-empty street address is placed before the area names, followed by " , ".
            // Without one, only areaNameListText is shown.
            val area = if (!addressBean.address.isNullOrEmpty()) "${addressBean.address} , " else ""
            headerLayoutBinding.tvReceiveAddress.text = "$area${goodsDetailViewModel.currentDefaultAreaData.value!!.areaNameListText}"
        }
    }

    fun refreshDialogSpecList() {
        // Replaces the adapter data with the view model's current list; the flags written by
        // setSpecInventoryTag live on those same beans.
        detailsSpecListSelectRvAdapter.setList(goodsDetailViewModel.specListBeanListData.value)
    }

    /**
     * True turns the dialog into the original-price path: add-to-cart is hidden, the buy-now and
     * confirm buttons are relabelled, and both buy layouts get a flat shape built from a fixed
     * ARGB color and 30dp. False restores the labels and the shared selector background.
     */
    fun setFlashSaleOutOfStockStatus(isFlashSalesOutOfStock: Boolean) {
        mDataBinding.btDetailsDialogAddCart.isVisible = !isFlashSalesOutOfStock
        mDataBinding.btDetailsDialogBuyNow.text = resources.getString(if (isFlashSalesOutOfStock) R.string.text_original_price else R.string.text_order_now)
        mDataBinding.btnDialogSpecSelectConfirm.text = resources.getString(if (isFlashSalesOutOfStock) R.string.text_original_price else R.string.OK)
        mDataBinding.llDetailsOperation.background = if (isFlashSalesOutOfStock) ColorUtils.generateShape("#b3ff6633", dp2px(mActivity, 30f)) else ResourcesCompat.getDrawable(resources, R.drawable.selector_goods_detail_buy_now, null)
        mDataBinding.btnDialogSpecSelectConfirm.background = if (isFlashSalesOutOfStock) ColorUtils.generateShape("#b3ff6633", dp2px(mActivity, 30f)) else ResourcesCompat.getDrawable(resources, R.drawable.selector_goods_detail_buy_now, null)
    }


    fun refreshPromotionsView(skuInfoViewBean: DetailsSkuInfoViewBean) {
        // Holds the layout params object itself, so margin changes apply without setting it back.
        // Like the other layout changes, they show once the view is next laid out.
        val cl = mDataBinding.clTopContainer.layoutParams
        val isFlashSales =
            skuInfoViewBean.activityType == 1 && skuInfoViewBean.flashSaleStatus == 1
                    && TimeUtil.formatNetTimeLong(skuInfoViewBean.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(skuInfoViewBean.queryTime, UserManager.getTimeZone()) > 0
        // The promotion strip and its 30dp offset are used for activity types 4 and 6 and for an
        // active flash sale. Every other case takes the last branch, which removes both.
        if (skuInfoViewBean.activityType == 4 || skuInfoViewBean.activityType == 6 || isFlashSales) {
            mDataBinding.clPromotions.isVisible = true
            if (cl is ConstraintLayout.LayoutParams) {
                cl.topMargin = dp2px(mActivity, 30)
            }
            mDataBinding.clTopContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_goods_details_promotion_price_bg, null)
        }
        // Remaining time in milliseconds between the server query time and the promotion end. It
        // is used for the countdowns and the three-day test below.
        val timeTop = TimeUtil.formatNetTimeLong(skuInfoViewBean.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(skuInfoViewBean.queryTime, UserManager.getTimeZone())
        if (isFlashSales) {
            mDataBinding.tvDate.isVisible = false
            mDataBinding.tvCountDown.isVisible = true
            mDataBinding.tvCountDown.startCountDown(timeTop, RefreshPromotionsTimeListener1())
            mDataBinding.tvPromotionsTitle.text = resources.getString(R.string.flash_sales)
            mDataBinding.clPromotions.background = ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_flash_sales_bg, null)
        } else if (skuInfoViewBean.activityType == 4 || skuInfoViewBean.activityType == 6) {
            when {
                skuInfoViewBean.activityType == 6 -> {
                    val promotionInfo = skuInfoViewBean.bigDiscountSale
                    mDataBinding.tvPromotionsTitle.text = promotionInfo?.title
                }
                else -> {
                    mDataBinding.tvPromotionsTitle.text = resources.getString(R.string.Today_Deal)
                }
            }
            // toDays truncates, so up to 3 days and 23 hours still counts as three days and shows
            // a countdown. At 4 full days or more, or at no time left, the start–end date range is
            // shown instead.
            if (TimeUnit.MILLISECONDS.toDays(timeTop) <= 3 && timeTop > 0) {
                mDataBinding.tvCountDown.isVisible = true
                mDataBinding.tvClosingIn.isVisible = true
                mDataBinding.tvDate.isVisible = false
                mDataBinding.tvCountDown.startCountDown(timeTop, RefreshPromotionsTimeListener2())
                mDataBinding.clPromotions.background = ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_td_bg, null)
            } else {
                mDataBinding.tvCountDown.isVisible = false
                mDataBinding.tvClosingIn.isVisible = false
                mDataBinding.tvDate.isVisible = true
                val startTime = TimeUtil.formatDate(skuInfoViewBean.startTime, UserManager.getTimeZone())
                val endTime = TimeUtil.formatDate(skuInfoViewBean.endTime, UserManager.getTimeZone())
                // When the first four characters of both formatted dates match, they are dropped
                // from the end date, so the range does not repeat that shared part.
                val endTimeFixed = if (startTime.substring(0, 4) == endTime.substring(0, 4)) {
                    endTime.substring(4)
                } else endTime
                mDataBinding.tvDate.text = "$startTime-$endTimeFixed"
                mDataBinding.clPromotions.background = ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_promotion_bg, null)
            }
        } else {
            mDataBinding.clPromotions.isVisible = false
            if (cl is ConstraintLayout.LayoutParams) {
                cl.topMargin = dp2px(mActivity, 0)
            }
            mDataBinding.clTopContainer.background = null
        }
    }


    fun refreshSkuInfoView() {
        val skuInfoViewBean = goodsDetailViewModel.currentSkuInfoData.value
        loadSkuImage()

        // A missing sku shows a price of 0.
        GoodsUtils.onMoneyText(mDataBinding.tvSkuGoodsPrice, skuInfoViewBean?.price ?: 0)
        //数量
        mDataBinding.etSkuQuantity.isEnabled = true
        // Setting the text runs the TextWatcher, so the stored buyCount is clamped against the
        // current sku's limits and may trigger updateInventoryByQuantity.
        mDataBinding.etSkuQuantity.text = Editable.Factory.getInstance().newEditable(goodsDetailViewModel.buyCount.toString())
        mDataBinding.etSkuQuantity.setSelection(goodsDetailViewModel.buyCount.toString().length)
        //规格
        refreshDialogSpecList()
        //刷新促销
        if (skuInfoViewBean != null) {
            refreshPromotionsView(skuInfoViewBean)
        }

    }

    fun refreshArrivalReminderButton() {
        val skuInfoViewBean = goodsDetailViewModel.currentSkuInfoData.value
        // Text and background follow the sku's current reminder flag: cancel wording on gray when
        // a reminder is set, otherwise arrival wording on the orange shape.
        mDataBinding.btnDialogSpecArrivalReminders.text = resources.getString(if (skuInfoViewBean != null && skuInfoViewBean.isArrivalReminder) R.string.cancel_reminders else R.string.arrival_reminders)
        mDataBinding.btnDialogSpecArrivalReminders.background = ResourcesCompat.getDrawable(
            resources, if (skuInfoViewBean != null && skuInfoViewBean.isArrivalReminder) R.drawable.shape_goods_detail_add_cart_bg_gray else R.drawable.shape_button_round_f76900, null
        )
        // The listener captures the sku bean as it is now, so this method must be called again
        // after the current sku changes, or the click acts on the old sku.
        mDataBinding.btnDialogSpecArrivalReminders.setOnClickListener {
            onArrivalReminderClicked(skuInfoViewBean, this, it)
        }
    }


    //------------------------------------根据sku信息刷新规格对话框数据------------------------------------
    /**
     * 设置库存不足的规格不可点击&设置空库存：用户选中所有规格即选项卡，其他分类下组合sku的规格无效不可选
     */
    fun setSpecInventoryTag() {
        val goodsInfo = goodsDetailViewModel.infoNetData.value
        val skuList = goodsInfo?.skus
        if (!skuList.isNullOrEmpty()) {
            // Runs on lifecycleScope, so the work stops if the dialog's lifecycle ends. The
            // adapter refresh at the end runs on the main thread.
            lifecycleScope.launch {
                // Also rewrites each value's sold-out flag and drops values that are sold out and
                // unavailable, before the loop below recomputes the flags.
                val checkedSpecValueList = collectCheckedSpecValues(skuList)
                val specListBeanList = goodsDetailViewModel.specListBeanListData.value
                specListBeanList?.forEach { specListViewBean ->
                    specListViewBean.specValueList?.forEach { specValueViewBean ->
                        val checkedSpecValueVIdList = checkedSpecValueList.filter {
                            it.pid != specValueViewBean.pid
                        }.map { it.vid }.toMutableList().also {
                            it.add(specValueViewBean.vid)
                        }
                        val skuListFilter = skuList.filter {
                            // A sku matches when its key contains ":vid" as a whole value for every
                            // vid in the combination. The !! requires every sku key to be non-null.
                            checkedSpecValueVIdList.all { vid -> GoodsUtils.containsKeyPart(it.key!!, ":$vid") }
                        }
                        // A value is available when at least one matching sku has status 1, even
                        // if its stock is zero.
                        val availableSkuMapNetBean = skuListFilter.firstOrNull { netBean -> netBean.status == 1 }
                        specValueViewBean.available = availableSkuMapNetBean != null
                        var stock = 0L
                        skuListFilter.forEach {
                            // Stock is summed over all matching skus. Zero or less, including no
                            // matching sku at all, marks the value sold out.
                            stock += getAvailableStock(it)
                        }
                        specValueViewBean.isSoldOut = stock <= 0
                    }
                }
                withContext(Dispatchers.Main) {
                    detailsSpecListSelectRvAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 收集已选中的规格值，并按库存标记售罄
     */
    fun collectCheckedSpecValues(skuList: List<SkuMapNetBean>): List<SpecValueViewBean> {
        // Walks every spec value once. It returns the checked values, and as side effects sets
        // each value's sold-out flag from all skus containing its vid and prunes each group's
        // list.
        val checkedList: ArrayList<SpecValueViewBean> = arrayListOf()
        goodsDetailViewModel.specListBeanListData.value?.forEach { specListBean ->
            specListBean.specValueList?.forEach { specValueBean ->
                val vid = specValueBean.vid
                if (specValueBean.isChecked) checkedList.add(specValueBean)
                var stocks = 0L
                skuList.forEach { item ->
                    val key = item.key
                    // Skus with an empty or null key are skipped, so they never add stock.
                    if (!TextUtils.isEmpty(key)) {
                        if (GoodsUtils.containsKeyPart(key!!, ":$vid")) {
                            stocks += getAvailableStock(item)
                        }
                    }
                }
                // Marks sold out only at exactly zero, while setSpecInventoryTag uses zero or
                // less.
                specValueBean.isSoldOut = stocks == 0L
            }
            // Removes values that are sold out and not available. The available flag read here is
            // the one left before setSpecInventoryTag recomputes it in this pass, and removal
            // edits the group's list in place, so it also affects what the adapter shows after the
            // next setList.
            specListBean.specValueList?.removeAll { specValue -> specValue.isSoldOut && !specValue.available }
        }

        return checkedList
    }

    /**
     * @param hasToast 是否弹出未选择框
     */
    fun checkedAllSpec(hasToast: Boolean): Boolean {
        // Checks the adapter's list, not the view model's. An empty list passes, and only the
        // first group without a selection is reported.
        val specListBeanList = detailsSpecListSelectRvAdapter.data
        for (specListBean in specListBeanList) {
            if (specListBean.selectSpecValueBean == null) {
                if (hasToast) {
                    ToastUtil.toastCenter("Please choose the right ${specListBean.name}", Toast.LENGTH_SHORT)
                }
                return false
            }
        }
        return true
    }

    fun setLogisticsInfo(logisticsTime: String?) {
        headerLayoutBinding.tvLogisticsTime.isVisible = !logisticsTime.isNullOrEmpty()
        if (!logisticsTime.isNullOrEmpty()) {
            // The description is rendered as HTML, so markup in it shows as formatting rather than
            // as raw tags.
            headerLayoutBinding.tvLogisticsTime.text = Html.fromHtml(logisticsTime)
        }
    }

    fun setSpecDialogData() {
        // Order matters. The sku view runs first and sets buyCount through the watcher, inventory
        // is pushed next for the observer, and the spec flags follow. Logistics type runs before
        // logistics info because both set the logistics time line's visibility and the later call
        // wins.
        refreshSkuInfoView()
        refreshInventory()
        //设置那些类型是不可选的
        setSpecInventoryTag()
        val skuInfo = goodsDetailViewModel.currentSkuInfoData.value
        setLogisticsType(skuInfo?.logisticsType)
        val logisticsTimeData = goodsDetailViewModel.logisticsTimeData.value
        setLogisticsInfo(logisticsTimeData?.shippingTimeDescription)
        refreshArrivalReminderButton()
    }

    /**
     * Set in initView only when the host is the goods details activity.
     */
    private var goodsDetailActivity: GoodsDetailNewActivity? = null
    /**
     * Set from the arguments in initView and read by the add-cart body and the flash-sale restart.
     */
    private lateinit var trafficSourceTrackBean: TrafficSourceTrackBean

    //决定了点击按钮后是加购物车还是立即购买
    private var startDialogType: Int = 0

    /**
     * Takes effect only if called before setHeaderView builds the adapter, that is, before
     * initView runs.
     */
    fun setSpecSelectChangedListener(specSelectChangedListener: SpecListSelectDialogFragment.DetailsSpecSelectChangedListener?) {
        this.specSelectChangedListener = specSelectChangedListener
    }

    private var specSelectChangedListener: SpecListSelectDialogFragment.DetailsSpecSelectChangedListener? = null

    /**
     * Chooses the inventory source first: the flash-sale inventory while that activity's flash
     * sale is active, otherwise the sku's own inventory. A null source yields 0.
     */
    fun getAvailableStock(skuMapNetBean: SkuMapNetBean): Long {
        val inventory: Inventory?
        if (skuMapNetBean.activity != null) {
            val activity = skuMapNetBean.activity
            val timeTop = TimeUtil.formatNetTimeLong(activity!!.endTime, UserManager.getTimeZone()) - TimeUtil.formatNetTimeLong(activity.queryTime, UserManager.getTimeZone())
            val isFlashSale = activity.activityType == 1 && activity.flashSale?.status == 1 && timeTop > 0
            inventory = if (isFlashSale) {
                skuMapNetBean.activity?.flashSale?.inventory
            } else {
                skuMapNetBean.inventory
            }
        } else {
            inventory = skuMapNetBean.inventory
        }
        // Takes the first positive channel in a fixed order: fbk, then gs, then ds. For fbk it
        // returns the first fbkInventories entry's available, not fbkAvailable. Example: fbk 0, gs
        // 5, ds 8 returns 5.
        if ((inventory?.fbkAvailable ?: 0) > 0) {
            return inventory?.fbkInventories?.firstOrNull()?.available ?: 0
        } else if ((inventory?.gsAvailable ?: 0) > 0) {
            return inventory?.gsAvailable ?: 0
        } else if ((inventory?.dsAvailable ?: 0) > 0) {
            return inventory?.dsAvailable ?: 0
        }
        return 0
    }

    fun refreshInventory() {
        // Without a current sku the inventory LiveData keeps its old value and the observer does
        // not fire.
        goodsDetailViewModel.currentSkuInfoData.value?.let {
            mViewModel.inventory.value = it.inventory
        }
    }

    fun setGiftView() {
        // Clears earlier rows so repeated calls rebuild the gift list instead of adding to it.
        headerLayoutBinding.llGiftItemContainer.removeAllViews()
        if (goodsDetailViewModel.giftsData.value != null && goodsDetailViewModel.giftsData.value!!.isNotEmpty()) {
            headerLayoutBinding.llGiftContainer.visibility = View.VISIBLE
            goodsDetailViewModel.giftsData.value!!.forEach {
                val giftItemView: ItemGoodsDetailsGiftBinding = DataBindingUtil.inflate<ItemGoodsDetailsGiftBinding>(
                    getLayoutInflater(
                        context!!
                    )!!, R.layout.item_goods_details_gift, null, false
                )
                giftItemView.tvGiftName.text = it.giftSkuTitle
                giftItemView.tvGiftCount.text = "x ${it.giftNumber}"
                ImageBindingAdapter.loadImageUrl(giftItemView.ivGift, it.imageUrl, R.mipmap.ic_free_gifts)
                // A buy number of 0 shows "[Limited]", 1 hides the rule line, and any other value
                // shows it, e.g. 3 gives "[Buy 3]".
                giftItemView.tvGiftRule.text = when (it.buyNumber) {
                    0 -> "[Limited]"
                    1 -> {
                        giftItemView.tvGiftRule.isVisible = false
                        ""
                    }
                    else -> "[Buy ${it.buyNumber}]"
                }
                headerLayoutBinding.llGiftItemContainer.addView(giftItemView.root)

                // A tap opens the gift's own goods details with a fixed "orderDetails" traffic
                // source, separate from this dialog's source.
                giftItemView.root.setOnClickListener { v ->
                    GoodsDetailNewActivity.startGoodsDetailsActivity(activity = context, skuId = it.giftSkuId, trafficSourceTrackBean = TrafficSourceTrackBean("orderDetails"))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        } else {
            headerLayoutBinding.llGiftContainer.visibility = View.GONE
        }
    }

    fun setLogisticsType(logisticsType: String?) {
        // All three logistics views are shown first. The known types then set text, color and
        // icon; null or empty hides all three; any other value stays visible with whatever text
        // was there before.
        headerLayoutBinding.tvLogisticsType.isVisible = true
        headerLayoutBinding.ivLogisticsType.isVisible = true
        headerLayoutBinding.tvLogisticsTime.isVisible = true

        if (logisticsType == "fbk") {
            headerLayoutBinding.tvLogisticsType.text = mActivity.resources.getString(R.string.text_logistic_by_km)
            headerLayoutBinding.tvLogisticsType.setTextColor(mActivity.resources.getColor(R.color.data_color_f87622))
            headerLayoutBinding.ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_fbk)
        } else if (logisticsType == "ds") {
            headerLayoutBinding.tvLogisticsType.text = mActivity.resources.getString(R.string.text_logistic_local)
            headerLayoutBinding.tvLogisticsType.setTextColor(mActivity.resources.getColor(R.color.color_44b65b))
            headerLayoutBinding.ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_ds)
        } else if (logisticsType == "gs") {
            headerLayoutBinding.tvLogisticsType.text = mActivity.resources.getString(R.string.text_logistic_oversea)
            headerLayoutBinding.tvLogisticsType.setTextColor(mActivity.resources.getColor(R.color.purple_60))
            headerLayoutBinding.ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_gs)
        } else if (logisticsType.isNullOrEmpty()) {
            headerLayoutBinding.tvLogisticsType.isVisible = false
            headerLayoutBinding.ivLogisticsType.isVisible = false
            headerLayoutBinding.tvLogisticsTime.isVisible = false
        }
    }

    private fun onAddressClicked(fragment: DetailsSpecListSelectDialogFragment, v: View) {
        val addBean = fragment.goodsDetailViewModel.currentDefaultAreaData.value
        // Opens the picker with the current area id, or 0 without one. The picked address comes
        // back through SetHeaderViewAddressCallback.
        val dl = AddressDialogFragment.newInstance(addBean?.id ?: 0)
        dl.show(fragment.parentFragmentManager, "address dialog")
        dl.setOnSelectCallback(SetHeaderViewAddressCallback(fragment))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onArrivalReminderClicked(bean: DetailsSkuInfoViewBean?, fragment: DetailsSpecListSelectDialogFragment, v: View) {
        // A user who needs to log in gets no confirmation dialog; the click is only tracked.
        if (!UserManager.needToLogin()) {
            // The prompt wording follows the sku's current reminder flag, so the dialog asks to
            // cancel an existing reminder or to set a new one.
            val content = fragment.resources.getString(if (bean != null && bean.isArrivalReminder) R.string.cancel_reminders_dialog_content else R.string.arrival_reminders_dialog_content)
            val yes = fragment.resources.getString(R.string.Yes)
            val no = fragment.resources.getString(R.string.No)
            val applyDialog = CommonAlertDialog.newInstance("", content, yes, no)
            applyDialog.setOnPositiveClickListener {
                onArrivalReminderConfirmed(bean, fragment, applyDialog, it)
            }
            applyDialog.show(fragment.mActivity.supportFragmentManager, "arrival reminders dialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onArrivalReminderConfirmed(bean: DetailsSkuInfoViewBean?, fragment: DetailsSpecListSelectDialogFragment, applyDialog: CommonAlertDialog, v: View) {
        if (bean != null) {
            // Requests the opposite of the bean's current state. The isSubscribingData observer in
            // createObserver updates the sku and shows the toast when that data changes. A null
            // bean sends nothing, but the confirmation still closes.
            fragment.mViewModel.arrivalReminders(!bean.isArrivalReminder, bean.skuId)
        }
        applyDialog.dismiss()
    }
}
