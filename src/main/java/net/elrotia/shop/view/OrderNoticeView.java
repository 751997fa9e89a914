/*
 * Shows order notice strings as a vertical list, with each item_order_delivery row formatted
 * together with a pay amount. bindData is private, so it is reached through the setAddressData
 * binding adapter. It stores the origin type, the list and the amount in fields, then calls
 * bindNotices to rebuild the list.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ItemOrderDeliveryBinding;
import net.elrotia.shop.databinding.ViewOrderNoticeBinding;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

public class OrderNoticeView extends BaseCustomView<ViewOrderNoticeBinding> {
	public int fromType;
	public List<String> noticeList;
	public int payMoney;

	public OrderNoticeView(Context context) {
		super(context);
	}

	public OrderNoticeView(Context context, AttributeSet attrs) {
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
		return R.layout.view_order_notice;
	}

	/**
	 * Because requireAll is false, a missing attribute arrives as 0 or null. For example, binding
	 * only onNoticeList renders the rows with a pay amount of 0.
	 */
	@BindingAdapter(value = {"onFromType", "onNoticeList","onPayMoney"},requireAll = false)
	public static void setAddressData(OrderNoticeView view, int fromType, List<String> noticeList, int payMoney) {
		view.bindData(fromType,noticeList, payMoney);
	}

	/**
	 * Saves all three values first, because bindNotices and the row decorator read the fields, not
	 * these arguments.
	 */
	private void bindData(int fromType, List noticeList, int payMoney){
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
		// A null or empty list collapses the content block and exits before any adapter is
		// created.
		if(noticeList == null || noticeList.size()==0){
			mBinding.llContent.setVisibility(GONE);
			return;
		}
		mBinding.llContent.setVisibility(VISIBLE);
		// Each call creates a new adapter and layout manager, so rebinding fully replaces the
		// previous rows.
		BaseDataBindingAdapter<String, ItemOrderDeliveryBinding> skuAttributeAdapter = new SingleTypeBindingAdapter<>(getContext(), noticeList, R.layout.item_order_delivery);
		skuAttributeAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemOrderDeliveryBinding,String>(){
			@Override
			public void decorator(ItemOrderDeliveryBinding binding, int position, int viewType, String item){
				// The anonymous decorator reads payMoney through the outer view when each row
				// binds, so it reflects the value stored at that moment.
				CommonUtils.setOrderDeliveryText(binding.tvDelivery,item,payMoney);
			}
		});
		mBinding.recyclerViewNotice.setAdapter(skuAttributeAdapter);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
		mBinding.recyclerViewNotice.setLayoutManager(mLayoutManager);
		mBinding.recyclerViewNotice.setFocusableInTouchMode(false);
		// Nested scrolling is disabled so a scrolling parent handles the gestures rather than this
		// list.
		mBinding.recyclerViewNotice.setNestedScrollingEnabled(false);
	}
}
