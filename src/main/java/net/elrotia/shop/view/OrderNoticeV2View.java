/*
 * Shows a list of order notice strings, one row each, with every row formatted together with a pay
 * amount. The setAddressData binding adapter forwards its three attributes to bindData. bindData
 * stores them in fields and then rebuilds the list through bindNotices. The row decorator reads
 * the payMoney field, so every row uses the amount from the most recent bindData call.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ItemGoodsDetailsDeliveryPaymoneyBinding;
import net.elrotia.shop.databinding.ViewOrderNoticeV2Binding;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

public class OrderNoticeV2View  extends BaseCustomView<ViewOrderNoticeV2Binding> {
	public int fromType;
	public List<String> noticeList;
	public int payMoney;

	public OrderNoticeV2View(Context context) {
		super(context);
	}

	public OrderNoticeV2View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Context context) {

	}

	@Override
	public void initView(Context context, AttributeSet attrs) {

	}

	@Override
	public void initEvent(Context context) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.view_order_notice_v2;
	}

	/**
	 * Because requireAll is false, attributes left out arrive as defaults. No onNoticeList gives
	 * null, which hides the content, and no onPayMoney gives 0.
	 */
	@BindingAdapter(value = {"onFromType", "onNoticeList","onPayMoney"},requireAll = false)
	public static void setAddressData(OrderNoticeV2View view, int fromType, List<String> noticeList, int payMoney) {
		view.bindData(fromType,noticeList, payMoney);
	}

	/**
	 * The fields must be set before bindNotices runs, because it reads noticeList and payMoney
	 * from the fields, not from these parameters.
	 */
	public final void bindData(int fromType, List noticeList, int payMoney){
		setFromType(fromType);
		setNoticeList(noticeList);
		setPayMoney(payMoney);

		bindNotices();
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setNoticeList(List<String> noticeList) {
		this.noticeList = noticeList;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	private void bindNotices(){
		// A null or empty list hides the whole content block. Any adapter already attached to the
		// RecyclerView stays in place.
		if(noticeList == null || noticeList.size()==0){
			mBinding.llContent.setVisibility(GONE);
			return;
		}
		mBinding.llContent.setVisibility(VISIBLE);
		// A new adapter is built on every bind, so calling it again replaces the rows rather than
		// adding to them. Each row uses the item_goods_details_delivery_paymoney layout.
		BaseDataBindingAdapter<String, ItemGoodsDetailsDeliveryPaymoneyBinding> skuAttributeAdapter = new SingleTypeBindingAdapter<>(getContext(), noticeList, R.layout.item_goods_details_delivery_paymoney);
		skuAttributeAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemGoodsDetailsDeliveryPaymoneyBinding,String>(){
			@Override
			public void decorator(ItemGoodsDetailsDeliveryPaymoneyBinding binding, int position, int viewType, String item){
				// payMoney is read from the enclosing view each time a row is bound, not copied
				// when the adapter is created.
				CommonUtils.setOrderDeliveryText(binding.tvDelivery,item,payMoney);
			}
		});
		mBinding.recyclerViewNotice.setAdapter(skuAttributeAdapter);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
		mBinding.recyclerViewNotice.setLayoutManager(mLayoutManager);
		// With touch-mode focus and nested scrolling turned off, the list moves with its parent's
		// scrolling instead of scrolling or taking focus itself.
		mBinding.recyclerViewNotice.setFocusableInTouchMode(false);
		mBinding.recyclerViewNotice.setNestedScrollingEnabled(false);
	}
}
