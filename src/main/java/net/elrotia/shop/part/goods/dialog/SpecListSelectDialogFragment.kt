/*
 * Shows a bottom dialog where the shopper picks spec values for a listing, sets a quantity, and
 * then adds the chosen SKU to the cart or toggles an arrival reminder. initView reads the ids and
 * traffic-source data from the arguments, asks the view model to load details, and builds the spec
 * RecyclerView with a header view. createObserver then reacts to the view model's LiveData: loaded
 * details produce the current SKU info, and each new SKU info refreshes the stock text, price,
 * quantity field, promotion banner, spec availability and reminder button. When the shopper checks
 * a spec value, the adapter sends the spec list back to the view model, which finds the matching
 * SKU and its gifts. The quantity field's TextWatcher clamps input to the order and flash-sale
 * limits and stores the result in mViewModel.buyCount, which the confirm button sends with the
 * add-cart request.
 */
package net.elrotia.shop.part.goods.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.data.viewmodel.CommonRequestViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.getLayoutInflater
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.loading.LoadingPartLayout
import com.elrotia.widgets.textview.HMSCountDownTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentDetailsSpecListSelectBinding
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBinding
import net.elrotia.shop.databinding.LayoutGoodsDetailsSpecDialogHeaderBinding
import net.elrotia.shop.part.goods.viewmodel.SpecListSelectDialogViewModel
import net.elrotia.shop.part.goodsdetails.DetailsSpecImagePreviewActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.goodsdetails.adapter.DetailsSpecListSelectRvAdapter
import net.elrotia.shop.part.goodsdetails.bean.GoodsDetailsStatusBean
import net.elrotia.shop.part.goodsdetails.bean.Inventory
import net.elrotia.shop.part.goodsdetails.bean.SkuMapNetBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsSkuInfoViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Acts as its own click listener: setListener registers it for the close, plus, minus, confirm and
 * image views, and onClick branches on the view id.
 */
class SpecListSelectDialogFragment :
    BaseAppDialogFragment<SpecListSelectDialogViewModel, DialogFragmentDetailsSpecListSelectBinding>(),
    View.OnClickListener {

    /**
     * Holds 0 when newInstance got a null id. initView reads both ids back from the arguments and
     * passes them to getGoodsDetailsInfo.
     */
    private var skuId: Long = 0L
    private var listingId: Long = 0L
    /**
     * Assigned only from the arguments in initView, so the fragment has to be built through
     * newInstance before the confirm button reads it.
     */
    private lateinit var trafficSourceTrackBean: TrafficSourceTrackBean
    /**
     * Inflated in setupSpecHeaderAndList. showGifts writes gift rows into it, so gift updates
     * require that setup to have run.
     */
    private lateinit var headerLayoutBinding: LayoutGoodsDetailsSpecDialogHeaderBinding
    private lateinit var detailsSpecListSelectRvAdapter: DetailsSpecListSelectRvAdapter
    /**
     * Scoped to this fragment through viewModels(). It sends the add-cart request and reports
     * success through addCartEventData.
     */
    private val commonRequestViewModel: CommonRequestViewModel by viewModels()

    /**
     * Called by the spec adapter with the whole spec list after a value is checked. The
     * implementation in setupSpecHeaderAndList turns that list into a SKU lookup.
     */
    interface DetailsSpecSelectChangedListener {
        fun onCheckedChange(specBeanList: List<SpecListViewBean>)
    }

    companion object {
        /**
         * A null id is stored as 0L because Bundle.putLong takes a primitive. The key strings must
         * match the ones initView reads.
         */
        fun newInstance(
            listingId: Long? = null,
            skuId: Long? = null,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ): SpecListSelectDialogFragment {
            val args = Bundle()
            args.putLong("listingId", listingId ?: 0L)
            args.putLong("skuId", skuId ?: 0L)
            args.putSerializable("trafficSourceIntentKey", trafficSourceTrackBean)
            val fragment = SpecListSelectDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setListener() // Setup button click listeners and input handling

        // Restore passed arguments
        arguments?.let {
            // The default of 0 matches what newInstance writes for a null id.
            listingId = it.getLong("listingId", 0)
            skuId = it.getLong("skuId", 0)
            // The cast throws if the key is missing or holds another type, so the caller must pass
            // a TrafficSourceTrackBean.
            trafficSourceTrackBean = it.getSerializable("trafficSourceIntentKey") as TrafficSourceTrackBean
        }

        // Default button state
        mDataBinding.llDetailsOperation.visibility = View.GONE
        mDataBinding.btnDialogSpecSelectConfirm.visibility = View.VISIBLE
        mDataBinding.btnDialogSpecSelectConfirm.visibility = View.VISIBLE
        // Starts with the single confirm button labelled add_cart. updateArrivalReminderButton
        // hides it later for a SKU with no inventory and status 1.
        mDataBinding.btnDialogSpecSelectConfirm.text = resources.getString(R.string.add_cart)

        // Fetch goods detail info from ViewModel
        mViewModel.getGoodsDetailsInfo(listingId, skuId, RequestLoadingType.PART_LOADING)

        // The spec-list and gift observers write to the adapter and header created here, so
        // neither may fire before this call.
        setupSpecHeaderAndList() // Setup RecyclerView and adapter
    }

    override fun createObserver() {
        // Observe loading state changes
        mViewModel.parLoadingChange.observe(this) {
            // Hides the stock text while loading and shows it for any other status. The status
            // arrives as an enum ordinal, so it is compared against LOADING.ordinal.
            mDataBinding.partLoading.setLoadingStatus(it)
            mDataBinding.tvSkuGoodsInstock.visibility =
                if (it == LoadingPartLayout.LoadingStatus.LOADING.ordinal) View.GONE else View.VISIBLE
        }

        // Observe full goods detail info bean
        mViewModel.infoNetData.observe(this) {
            // The remaining steps run only when setListingStatus returns true: specs are
            // translated, the selected SKU gets its activity, and the current SKU info and gifts
            // are derived. The !! throws if the LiveData is ever set to null.
            if (mViewModel.setListingStatus(it!!)) {
                mViewModel.translateSpec(it)
                // Copies selectedSkuActivity onto the SKU whose id equals selectedSkuId, so
                // getSkuAvailableStock sees that SKU's activity inventory. If no SKU matches,
                // nothing is attached.
                val currentSku = it.skus?.firstOrNull { sku -> sku.skuId == it.selectedSkuId }
                currentSku?.activity = it.selectedSkuActivity
                mViewModel.combineSkuInfoViewBean(it)
                // A null gift list becomes empty, which makes showGifts hide the gift section.
                mViewModel.giftsData.value = it.selectedSkuGifts ?: arrayListOf()
            }
        }

        // Observe availability/status of goods (for error display & button enable)
        mViewModel.goodsStatusData.observe(this) {
            // Show error text if present
            if (it.errorText.isNotEmpty()) {
                // The text changes only when there is an error. An empty errorText hides the view
                // and leaves the old text in place.
                mDataBinding.tvGoodsStatus.text = it.errorText
            }
            mDataBinding.tvGoodsStatus.visibility = if (it.errorText.isEmpty()) View.GONE else View.VISIBLE
            updateButtonsEnabled(it) // Enable/disable buttons based on status
        }

        // Observe current SKU info (price, stock)
        mViewModel.currentSkuInfoData.observe(this) {
            // Order matters here. resetQuantityInput writes buyCount into the field and fires the
            // TextWatcher before updateSpecAvailability recomputes the spec flags.
            updateInstockText(it) // Update instock text
            GoodsUtils.onMoneyText(mDataBinding.tvSkuGoodsPrice, it.price) // Format price text

            // Writing buyCount back into the field fires the TextWatcher, which applies the
            // quantity limits again against the new SKU.
            resetQuantityInput() // Reset quantity input field
            setPromotionsView(it) // Update promotional content
            // Recomputes the available and sold-out flags of every spec value against the full SKU
            // list.
            updateSpecAvailability() // Update spec selection availability
            updateArrivalReminderButton(it) // Show/hide arrival reminder button
        }

        // Observe current SKU image data and update image view
        mViewModel.currentSkuImageData.observe(this) {
            ImageBindingAdapter.loadImageUrl(mDataBinding.ivSkuGoods, it.imageUrl) // Load selected SKU image
        }

        // Observe spec list and update adapter
        mViewModel.specListBeanListData.observe(this) {
            // onCheckedChange posts the adapter's own list back to this LiveData, so each tap also
            // resets the adapter's data to that list.
            detailsSpecListSelectRvAdapter.setList(it)
        }

        // Observe gift data and refresh the gift section
        mViewModel.giftsData.observe(this) { showGifts(it) }

        // Observe event for adding to cart
        commonRequestViewModel.addCartEventData.observe(this) {
            // The dialog closes only after the add-cart request reports success through this
            // event.
            val message = resources.getString(R.string.add_cart_successfully) // Display success message
            ToastUtil.toast(message)
            dismiss() // Close the dialog
        }

        // Observe reminder toggle response
        mViewModel.isSubscribingData.observe(this) { response ->
            response?.let {
                // Update the matching SKU and the current SKU arrival reminder status
                val list = mViewModel.infoNetData.value?.skus
                // The SKU to update is the one that is current when the response arrives, read
                // from currentSkuInfoData.
                val currentSkuId = mViewModel.currentSkuInfoData.value
                val skuToUpdate = list?.firstOrNull { it.skuId == currentSkuId?.skuId }
                // Sets the flag both on the raw SKU bean in infoNetData and, below, on a copy of
                // the current view bean.
                skuToUpdate?.isArrivalReminder = response.isSubscribing

                val updatedSkuInfo = mViewModel.currentSkuInfoData.value?.copy(isArrivalReminder = response.isSubscribing)
                // Posting the copy re-runs the currentSkuInfoData observer. That switches the
                // reminder button's text and background, and it also resets the quantity field.
                mViewModel.currentSkuInfoData.value = updatedSkuInfo

                if (it.isSubscribing) {
                    ToastUtil.toast("Notification set successfully!")
                } else {
                    ToastUtil.toast("Cancelled successfully.")
                }
            }
        }

        // Observe arrival reminder button visibility
        mViewModel.showArrivalReminderButtonData.observe(this) {
            // The two buttons exclude each other: true shows the reminder button and hides
            // add-cart, and false does the reverse. updateArrivalReminderButton also sets the
            // reminder button's visibility, so whichever write comes last decides it.
            mDataBinding.btnDialogSpecArrivalReminders.visibility = if (it) View.VISIBLE else View.GONE
            mDataBinding.btDetailsDialogAddCart.visibility = if (!it) View.VISIBLE else View.GONE
        }
    }

    /**
     * The quantity field gets no click listener. It gets the TextWatcher below instead, which
     * handles typed input and setText calls alike.
     */
    private fun setListener() {
        mDataBinding.ivDialogClose.setOnClickListener(this)
        mDataBinding.ivAddQuantity.setOnClickListener(this)
        mDataBinding.ivSubQuantity.setOnClickListener(this)
        mDataBinding.btnDialogSpecSelectConfirm.setOnClickListener(this)
        mDataBinding.ivSkuGoods.setOnClickListener(this)

        mDataBinding.etSkuQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Runs on every change, including setText calls made here and in resetQuantityInput.
            // Each clamp below calls setText, which re-enters this method with the clamped value,
            // and that value then passes the checks. For example, typing 45 with no country limit
            // gives the fallback 30: the field becomes 30, a toast shows, and the nested call
            // accepts 30.
            override fun afterTextChanged(s: Editable) {
                try {
                    var count = 1
                    val text = s.toString()
                    // Empty or non-integer text returns early and leaves buyCount unchanged, so
                    // clearing the field while typing does not reset it.
                    if (!(text.isNotEmpty() && text.isInt())) return

                    var isBuyMax = false
                    count = text.toInt()

                    when {
                        // Zero or a negative number becomes 1.
                        count <= 0 -> {
                            count = 1
                            isBuyMax = true
                            mDataBinding.etSkuQuantity.setText(count.toString())
                        }

                        else -> {
                            // A missing country config, or a qtyLimit of 0 or less, falls back to
                            // 30.
                            val qtyLimit = UserManager.getCountryInfo()?.orderConfig?.takeIf { it.qtyLimit > 0 }?.qtyLimit
                                ?: 30
                            if (count > qtyLimit) {
                                count = qtyLimit
                                isBuyMax = true
                                mDataBinding.etSkuQuantity.setText(count.toString())
                                ToastUtil.toast("You can only place a maximum of $count items per order.")
                            }

                            val currentSkuInfo = mViewModel.currentSkuInfoData.value
                            currentSkuInfo?.let { sku ->
                                val endTime = TimeUtil.formatNetTimeLong(sku.endTime, UserManager.getTimeZone())
                                val queryTime = TimeUtil.formatNetTimeLong(sku.queryTime, UserManager.getTimeZone())

                                // Both times are parsed in the user's time zone. The activity
                                // counts as running only while endTime is later than queryTime.
                                val isActivity = endTime > queryTime
                                // Cap the quantity at the flash sale limit while the flash sale is running
                                if (sku.activityType == 1 && sku.flashSaleStatus == 1 && isActivity &&
                                    sku.limitNum >= 0 && count > sku.limitNum && count > 1
                                ) {
                                    // For example, limitNum 2 and input 5 gives 2. A limitNum of 0
                                    // drops the field to 1, not 0, and shows the reached-limit
                                    // toast. Because of the count > 1 test, a single item is never
                                    // capped.
                                    count = if (sku.limitNum != 0L) sku.limitNum.toInt() else 1
                                    isBuyMax = true
                                    mDataBinding.etSkuQuantity.setText(count.toString())
                                    ToastUtil.toast(
                                        if (sku.limitNum == 0L) "You have reached the purchase limit for the current flash sale item."
                                        else "You can only place a maximum of ${sku.limitNum} flash sales item per order."
                                    )
                                }
                            }
                        }
                    }

                    // Stores the clamped count. The outer call also writes it after a nested
                    // setText call has already stored the same value.
                    mViewModel.buyCount = count
                    // Moves the cursor to the end, because setText replaced the text.
                    mDataBinding.etSkuQuantity.setSelection(count.toString().length)

                    // When a clamp happened, the nested call made by setText already refreshed the
                    // inventory with the clamped value, so the refresh is skipped here.
                    if (!isBuyMax) {
                        mViewModel.updateInventoryByQuantity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds the header view and the adapter once. The adapter's listener is the only path from a
     * spec tap back to the view model.
     */
    private fun setupSpecHeaderAndList() {

        // Inflate header layout
        headerLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_goods_details_spec_dialog_header, null, false
        )

        // RecyclerView layout manager
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // Adapter with callback when spec changes
        detailsSpecListSelectRvAdapter = DetailsSpecListSelectRvAdapter(
            R.layout.item_dialog_details_spec_select_list,
            arrayListOf(),
            object : DetailsSpecSelectChangedListener {
                override fun onCheckedChange(specBeanList: List<SpecListViewBean>) {
                    try {
                        // Posts the checked list first, so updateSpecAvailability reads the new
                        // checks when the current SKU info arrives.
                        mViewModel.specListBeanListData.value = specBeanList
                        val findSkuWithSelectedSpec = mViewModel.getCurrentSkuBean(specBeanList)
                        // When a SKU matches the checked values, the view model loads that SKU's
                        // info and its gifts. When none matches, an out-of-stock status is posted,
                        // and its text shows in tvGoodsStatus.
                        if (findSkuWithSelectedSpec != null) {
                            mViewModel.getCurrentSkuInfo(findSkuWithSelectedSpec.skuId)
                            mViewModel.getGifts(findSkuWithSelectedSpec.skuId)
                        } else {
                            val text = getString(R.string.goods_details_out_of_stock)
                            mViewModel.goodsStatusData.value = GoodsDetailsStatusBean(true, false, text)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
            mViewModel.infoNetData.value?.sizeChartPicture
        )

        // Hide address and logistics info by default
        headerLayoutBinding.clAddressContainer.visibility = View.GONE
        headerLayoutBinding.ivLogisticsType.visibility = View.GONE
        headerLayoutBinding.tvLogisticsType.visibility = View.GONE
        headerLayoutBinding.tvLogisticsTime.visibility = View.GONE

        mDataBinding.rvSpecList.layoutManager = layoutManager

        // Add header to adapter
        detailsSpecListSelectRvAdapter.setHeaderView(headerLayoutBinding.root)
        // The header is attached before the adapter is set, so it appears as the first row of the
        // spec list.
        mDataBinding.rvSpecList.adapter = detailsSpecListSelectRvAdapter
    }

    /**
     * Runs on each current SKU change and replaces the click listener each time. The listener
     * therefore uses the skuInfo of the latest call, and its isArrivalReminder decides whether
     * confirming turns the reminder on or off.
     */
    private fun updateArrivalReminderButton(skuInfo: DetailsSkuInfoViewBean) {
        // Show arrival reminder button only if out of stock and the status is 1
        if (skuInfo.inventory <= 0L && skuInfo.status == 1) {
            mDataBinding.btnDialogSpecArrivalReminders.visibility = View.VISIBLE
            mDataBinding.btnDialogSpecSelectConfirm.visibility = View.GONE
            mDataBinding.btnDialogSpecArrivalReminders.text = resources.getString(
                if (skuInfo.isArrivalReminder) R.string.cancel_reminders else R.string.arrival_reminders
            )
            mDataBinding.btnDialogSpecArrivalReminders.background = ResourcesCompat.getDrawable(
                resources,
                if (skuInfo.isArrivalReminder) R.drawable.shape_goods_detail_add_cart_bg_gray
                else R.drawable.shape_button_round_f76900,
                null
            )
            mDataBinding.btnDialogSpecArrivalReminders.setOnClickListener { view ->
                // Confirm before toggling reminder
                val content =
                    resources.getString(if (skuInfo.isArrivalReminder) R.string.cancel_reminders_dialog_content else R.string.arrival_reminders_dialog_content)
                val yesBtnText = resources.getString(R.string.Yes)
                val noBtnText = resources.getString(R.string.No)
                val alertDialog =
                    CommonAlertDialog.newInstance("", content, yesBtnText, noBtnText)
                alertDialog.setOnPositiveClickListener {
                    mViewModel.arrivalReminders(!skuInfo.isArrivalReminder, skuInfo.skuId)
                    alertDialog.dismiss()
                }
                // Shown on the activity's fragment manager, not on this dialog's child manager.
                alertDialog.show(mActivity.supportFragmentManager, "arrival reminders dialog")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            mDataBinding.btnDialogSpecArrivalReminders.visibility = View.GONE
            mDataBinding.btnDialogSpecSelectConfirm.visibility = View.VISIBLE
        }
    }

    /**
     * Removes all rows and rebuilds them on each call, so repeated gift updates never stack rows.
     */
    private fun showGifts(giftList: List<GiftActivityBean>? = null) {
        headerLayoutBinding.llGiftItemContainer.removeAllViews()

        // Hide gift section if no gifts
        if (giftList.isNullOrEmpty()) {
            headerLayoutBinding.llGiftContainer.visibility = View.GONE
            return
        }

        headerLayoutBinding.llGiftContainer.visibility = View.VISIBLE

        // Dynamically add gift item views
        for (item in giftList) {
            // context!! throws if gifts arrive while the fragment has no context.
            val itemBinding = DataBindingUtil.inflate<ItemGoodsDetailsGiftBinding>(
                context!!.getLayoutInflater(),
                R.layout.item_goods_details_gift,
                null,
                false
            )
            itemBinding.tvGiftName.text = item.giftSkuTitle
            itemBinding.tvGiftCount.text = "x ${item.giftNumber}"

            ImageBindingAdapter.loadImageUrl(
                itemBinding.ivGift,
                item.imageUrl,
                R.mipmap.ic_free_gifts
            )

            // Set gift rule display text
            itemBinding.tvGiftRule.text = when (item.buyNumber) {
                // A buyNumber of 0 shows [Limited] and 1 hides the rule view. Any other value
                // shows its number, so 3 shows [Buy 3].
                0 -> "[Limited]"
                1 -> "".also { itemBinding.tvGiftRule.visibility = View.GONE }
                else -> "[Buy ${item.buyNumber}]"
            }

            // Each row, when tapped, opens the goods details for its giftSkuId, with listing id 0
            // and the traffic source orderDetails.
            headerLayoutBinding.llGiftItemContainer.addView(itemBinding.root)

            // Handle click on gift item
            itemBinding.root.setOnClickListener { view ->
                GoodsDetailNewActivity.startGoodsDetailsActivity(context, 0L, item.giftSkuId, TrafficSourceTrackBean("orderDetails"))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Every path reaches the tracking call at the end, except the two early returns in the plus
     * branch, which track the click before they return.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentSkuInfo = mViewModel.currentSkuInfoData.value

        when (v.id) {
            R.id.iv_dialog_close -> dismiss()

            else -> {
                val quantityText = mDataBinding.etSkuQuantity.text.toString()
                // An empty field counts as 1.
                val quantity = if (TextUtils.isEmpty(quantityText)) 1 else quantityText.toInt()

                when (v.id) {
                    R.id.iv_add_quantity -> {
                        try {
                            val qtyLimit = UserManager.getCountryInfo()?.orderConfig?.takeIf { it.qtyLimit > 0 }?.qtyLimit
                                ?: 30
                            // Plus is refused at the order limit first and then at the current
                            // stock. For example, with a limit of 30, inventory 5 and a field
                            // showing 5, the stock toast shows and the field stays 5. With no
                            // current SKU, the inventory counts as 0, so plus is refused.
                            if (quantity >= qtyLimit) {
                                ToastUtil.toast("You can only place a maximum of $qtyLimit items per order.")
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                return // Prevent adding beyond quantity limit
                            }

                            if (quantity >= (currentSkuInfo?.inventory ?: 0L)) {
                                ToastUtil.toast("You can only place a maximum inventory of ${currentSkuInfo?.inventory ?: 0L} items per order.")
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                return // Prevent adding beyond inventory
                            }

                            // The new text passes through the TextWatcher, which sets buyCount and
                            // may clamp the value again.
                            mDataBinding.etSkuQuantity.setText((quantity + 1).toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    R.id.iv_sub_quantity -> {
                        // Minus never takes the field below 1.
                        if (quantity > 1) {
                            try {
                                mDataBinding.etSkuQuantity.setText((quantity - 1).toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    R.id.btn_dialog_spec_select_confirm -> {
                        // Prepare parameters
                        val params: MutableMap<String, String> = HashMap()
                        // The count comes from buyCount, the watcher's last accepted value, not
                        // from the field text. activityType and activityId are always sent as 0.
                        params["sku"] = mViewModel.currentSkuInfoData.value?.skuId?.toString() ?: ""
                        params["count"] = mViewModel.buyCount.toString()
                        params["activityType"] = "0"
                        params["activityId"] = "0"

                        params["internalLatestTrafficSourceType"] =
                            trafficSourceTrackBean.internalLatestTrafficSourceType ?: ""
                        params["insideLatestTrafficSourceValue"] = trafficSourceTrackBean.insideLatestTrafficSourceValue ?: ""
                        params["internalLatestTrafficSourceModule"] = trafficSourceTrackBean.internalLatestTrafficSourceModule
                        params["isAd"] = mViewModel.isAd.toString()

                        commonRequestViewModel.addCart(params)
                    }

                    R.id.iv_sku_goods -> {
                        try {
                            val imageList = arrayListOf(mViewModel.currentSkuImageData.value?.imageUrl ?: "")
                            // The preview gets a one-item list holding the current SKU image and
                            // opens at index 0.
                            val imageLists = arrayListOf<SpecValueViewBean>().apply {
                                add(SpecValueViewBean().apply { this.imageUrl = mViewModel.currentSkuImageData.value?.imageUrl ?: "" })
                            }
                            DetailsSpecImagePreviewActivity.startDetailsSpecImagePreviewActivity(
                                mActivity,
                                imageLists,
                                0
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sets the window attributes once the dialog window exists: full width, 90% of the screen
     * height, anchored to the bottom. For example, a 2000 px screen gives 1800 px, and 720 is used
     * when there is no context.
     */
    override fun onStart() {
        super.onStart()
        try {
            val dialog: Dialog = dialog ?: return
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)

            val layoutParams = dialog.window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = context?.let { (it.getScreenHeight() * 0.9).roundToInt() } ?: 720
            layoutParams?.gravity = Gravity.BOTTOM
            layoutParams?.windowAnimations = R.style.k_widgets_dialogAnim
            dialog.window?.attributes = layoutParams
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isCreated keeps the binding from being touched before the view exists. The single
     * dialogBtnEnable flag drives all five controls, including the quantity field, which
     * resetQuantityInput enables again on each SKU change.
     */
    private fun updateButtonsEnabled(status: GoodsDetailsStatusBean) {
        if (isCreated) {
            mDataBinding.btDetailsDialogBuyNow.isEnabled = status.dialogBtnEnable
            mDataBinding.btDetailsDialogAddCart.isEnabled = status.dialogBtnEnable
            mDataBinding.llDetailsOperation.isEnabled = status.dialogBtnEnable

            mDataBinding.btnDialogSpecSelectConfirm.isEnabled = status.dialogBtnEnable

            mDataBinding.etSkuQuantity.isEnabled = status.dialogBtnEnable
        }
    }

    /**
     * remainTime is endTime minus queryTime, both parsed in the user's time zone. Type 1 with
     * flashSaleStatus 1 and time left gets the flash-sale countdown. Types 4 and 6 get the dated
     * or countdown banner, and every other case hides the banner and clears the margin and
     * background.
     */
    private fun setPromotionsView(skuInfoViewBean: DetailsSkuInfoViewBean) {
        // Layout manipulation depending on promotion type
        val layoutParams = mDataBinding.clTopContainer.layoutParams
        val remainTime = TimeUtil.formatNetTimeLong(skuInfoViewBean.endTime, UserManager.getTimeZone()) -
                TimeUtil.formatNetTimeLong(skuInfoViewBean.queryTime, UserManager.getTimeZone())
        val isFlashSale = skuInfoViewBean.activityType == 1 &&
                skuInfoViewBean.flashSaleStatus == 1 &&
                remainTime > 0L

        if (skuInfoViewBean.activityType == 4 || skuInfoViewBean.activityType == 6 || isFlashSale) {
            mDataBinding.clPromotions.visibility = View.VISIBLE
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // Pushes the top container down 30 dp while the promotion view is visible. The
                // branch with no promotion sets it back to 0.
                layoutParams.topMargin = dp2px(mActivity, 30)
            }
            mDataBinding.clTopContainer.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.shape_goods_details_promotion_price_bg,
                null
            )
        }

        if (isFlashSale) {
            mDataBinding.tvDate.visibility = View.GONE
            mDataBinding.tvCountDown.visibility = View.VISIBLE
            mDataBinding.tvCountDown.startCountDown(remainTime, object : HMSCountDownTextView.OnTimeListener {
                override fun onTimeEnded() {}
            })
            mDataBinding.tvPromotionsTitle.text = resources.getString(R.string.flash_sales)
            mDataBinding.clPromotions.background =
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_flash_sales_bg, null)
        } else if (skuInfoViewBean.activityType == 4 || skuInfoViewBean.activityType == 6) {
            // Set title for promotion type
            if (skuInfoViewBean.activityType == 6) {
                // Type 6 takes its title from bigDiscountSale, and type 4 uses the Today_Deal
                // string.
                mDataBinding.tvPromotionsTitle.text = skuInfoViewBean.bigDiscountSale?.title
            } else {
                mDataBinding.tvPromotionsTitle.text = resources.getString(R.string.Today_Deal)
            }

            // Promo display based on remaining time and days
            if (TimeUnit.MILLISECONDS.toDays(remainTime) > 3 || remainTime <= 0L) {
                mDataBinding.tvCountDown.visibility = View.GONE
                mDataBinding.tvClosingIn.visibility = View.GONE
                mDataBinding.tvDate.visibility = View.VISIBLE

                val startDate = TimeUtil.formatDate(skuInfoViewBean.startTime, UserManager.getTimeZone())
                var endDate = TimeUtil.formatDate(skuInfoViewBean.endTime, UserManager.getTimeZone())
                // Compares the first four characters of both formatted dates as the year. When
                // they match, the end date drops them, so the year is shown only once.
                val startYear = startDate.substring(0, 4)
                val endYear = endDate.substring(0, 4)
                if (startYear == endYear) {
                    endDate = endDate.substring(4)
                }
                mDataBinding.tvDate.text = "$startDate-$endDate"
                mDataBinding.clPromotions.background =
                    ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_promotion_bg, null)
            } else {
                mDataBinding.tvCountDown.visibility = View.VISIBLE
                mDataBinding.tvClosingIn.visibility = View.VISIBLE
                mDataBinding.tvDate.visibility = View.GONE
                mDataBinding.tvCountDown.startCountDown(remainTime, object : HMSCountDownTextView.OnTimeListener {
                    override fun onTimeEnded() {}
                })
                mDataBinding.clPromotions.background =
                    ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_td_bg, null)
            }
        } else {
            // No promotions
            mDataBinding.clPromotions.visibility = View.GONE
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = dp2px(mActivity, 0)
            }
            mDataBinding.clTopContainer.background = null
        }
    }

    /**
     * Reset quantity input
     */
    private fun resetQuantityInput() {
        // Called on every current SKU change. Setting the text fires the TextWatcher, so buyCount
        // passes through the limits again.
        mDataBinding.etSkuQuantity.isEnabled = true
        mDataBinding.etSkuQuantity.text = Editable.Factory.getInstance().newEditable(mViewModel.buyCount.toString())
        mDataBinding.etSkuQuantity.setSelection(mViewModel.buyCount.toString().length)
    }

    /**
     * Does nothing until both the SKU list and the spec list are loaded. For each spec value, it
     * replaces whatever is checked in the same pid group with that value, keeps the checked vids
     * of the other groups, and finds the SKUs containing all of them. For example, with red and M
     * checked, testing L checks the path red+L, and testing blue checks M+blue.
     */
    private fun updateSpecAvailability() {
        val allSku = mViewModel.infoNetData.value?.skus ?: return
        val specReqList = mViewModel.specListBeanListData.value ?: return

        // The SKU scan runs on the main thread, because the beans it changes are the ones the
        // adapter already holds, so no new list is posted.
        lifecycleScope.launch(Dispatchers.Main) {
            // 1. Flatten all spec values and keep the checked ones
            val selectedValues = specReqList.flatMap { it.specValueList ?: emptyList() }
            // Captured once before the loop. The flags set below do not change which values count
            // as checked.
            val selectedSkuValueList: MutableList<SpecValueViewBean> = selectedValues.filter { it.isChecked }.toMutableList()

            for (specBean in specReqList) {
                val specValueList = specBean.specValueList ?: emptyList()
                for (specValue in specValueList) {
                    // 2. Remove selected sku value with same pid
                    val filterSelectList = selectedSkuValueList.filterNot { it.pid == specValue.pid }
                    // 3. Combine selected vids
                    val pathIdList = filterSelectList.map { it.vid }.toMutableList()
                    // When nothing is checked in the other groups, the path holds only this vid,
                    // so every SKU containing that vid counts.
                    pathIdList.add(specValue.vid)

                    // 4. Find SKUs whose key contains every vid of the path
                    val possiblePathList = allSku.filter { sku ->
                        val key = sku.key ?: ""
                        // A SKU matches when its key contains ":<vid>" as a whole value for every
                        // vid in the path.
                        pathIdList.all { GoodsUtils.containsKeyPart(key, ":$it") }
                    }

                    // 5. Set available/soldOut state
                    specValue.available = possiblePathList.any { it.status == 1 }

                    // A value is sold out when the summed stock of the matching SKUs is 0 or less,
                    // even if some of them have status 1. With no matching SKU, the value is both
                    // unavailable and sold out, because any gives false and the sum is 0.
                    val totalAvailable = possiblePathList.sumOf { sku -> getSkuAvailableStock(sku) }
                    specValue.isSoldOut = totalAvailable <= 0
                }

                // Remove allDisable specs
                specBean.specValueList?.removeAll { it.allDisable }
            }
            // Values marked allDisable were removed from each group above, so this full redraw
            // shows both the new flags and the removals.
            detailsSpecListSelectRvAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Picks one inventory source by priority. If fbkAvailable is positive, it returns the first
     * fbkInventories entry's available count, not fbkAvailable itself; otherwise it tries
     * gsAvailable, then dsAvailable, then 0. For example, fbkAvailable 5 with an empty
     * fbkInventories list gives 0.
     */
    private fun getSkuAvailableStock(sku: SkuMapNetBean): Long {
        val activity = sku.activity
        // Use the flash sale inventory while the flash sale is running
        val inventory: Inventory? = if (activity != null) {
            // Uses the same running test as the quantity watcher: the activity counts only while
            // endTime is later than queryTime.
            val remainTimeFlag = TimeUtil.formatNetTimeLong(activity.endTime, UserManager.getTimeZone()) >
                    TimeUtil.formatNetTimeLong(activity.queryTime, UserManager.getTimeZone())
            if (activity.activityType == 1 && activity.flashSale?.status == 1 && remainTimeFlag) {
                sku.activity?.flashSale?.inventory
            } else {
                sku.inventory
            }
        } else {
            sku.inventory
        }
        return when {
            (inventory?.fbkAvailable ?: 0L) > 0L -> inventory?.fbkInventories?.firstOrNull()?.available ?: 0L
            (inventory?.gsAvailable ?: 0L) > 0L -> inventory?.gsAvailable ?: 0L
            (inventory?.dsAvailable ?: 0L) > 0L -> inventory?.dsAvailable ?: 0L
            else -> 0L
        }
    }


    /**
     * A count of 0 or below shows the out-of-stock string. Otherwise, Locale.ROOT keeps the count
     * in ASCII digits whatever the device locale.
     */
    private fun updateInstockText(it: DetailsSkuInfoViewBean) {
        if (it.inventory <= 0L) {
            mDataBinding.tvSkuGoodsInstock.text =
                resources.getString(R.string.text_goods_out_stock)
        } else {
            mDataBinding.tvSkuGoodsInstock.text = String.format(
                Locale.ROOT,
                "%s %d",
                resources.getString(R.string.text_goods_in_stock),
                it.inventory
            )
        }
    }
}
