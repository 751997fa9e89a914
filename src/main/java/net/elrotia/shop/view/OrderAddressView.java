/*
 * Shows an order's delivery address block and works out whether cash on delivery is offered for
 * that address. Data arrives through the setAddressData binding adapter, which calls initViewData.
 * initViewData stores the origin type, the address and the caller's COD flag, derives a second COD
 * flag from the address, and passes all of them to the layout binding. The view also passes itself
 * to the binding, so the layout can reach toEditorAddress, which acts only when the origin type is
 * -1.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.ShoppingAddressInfo;
import net.elrotia.shop.databinding.ViewOrderAddressBinding;
import net.elrotia.shop.utils.IntentController;

public class OrderAddressView extends BaseCustomView<ViewOrderAddressBinding> {
	public int fromType;
	public ShoppingAddressInfo addressInfo;
	public boolean isSupportCOD;
	public OrderAddressView(Context context) {
		super(context);
	}

	public OrderAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Context context) {

	}

	@Override
	public void initView(Context context, AttributeSet attrs) {
		// Both address sections start hidden, and no code in this class makes them visible again.
		mBinding.llChooseAddress.setVisibility(GONE);
		mBinding.llShowAddress.setVisibility(GONE);
	}

	@Override
	public void initEvent(Context context) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.view_order_address;
	}

	public void initViewData(int fromType, ShoppingAddressInfo address, boolean isSupportCOD){
		setFromType(fromType);
		setAddressInfo(address);
		setOnIsSupportCOD(isSupportCOD);
		// Works out the area-based COD flag before the values go to the binding. With a null
		// address the flag keeps its last value, which is false the first time.
		setIsSupportCOD2(address);

		mBinding.setOnIsSupportCOD2(onIsSupportCOD2);
		mBinding.setFromType(fromType);
		mBinding.setOnIsSupportCOD(isSupportCOD);
		mBinding.setData(address);
		mBinding.setView(this);
	}

	/**
	 * Held as an ObservableBoolean, so the binding sees later set calls on this same instance
	 * without being given it again.
	 */
	public ObservableBoolean onIsSupportCOD2 = new ObservableBoolean(false);
	private void setIsSupportCOD2( ShoppingAddressInfo address){
		if(address == null)return;
		//首先限制第二级地区，Dhaka-North、Dhaka-South 判断不支持COD
		if(address.getSecondArea().getName().equals("Dhaka-North") || address.getSecondArea().getName().equals("Dhaka-South")){
			onIsSupportCOD2.set(false);
		}else {
			onIsSupportCOD2.set(true);
		}
	}

	/**
	 * Because requireAll is false, any attribute left out arrives as its default: 0, null or
	 * false. A missing onFromType therefore gives 0, which never enables toEditorAddress.
	 */
	@BindingAdapter(value = {"onFromType", "onAddressInfo","onIsSupportCOD"},requireAll = false)
	public static void setAddressData(OrderAddressView view, int fromType, ShoppingAddressInfo address, boolean isSupportCOD) {
		view.initViewData(fromType, address,isSupportCOD);
	}


	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setAddressInfo(ShoppingAddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}

	public void setOnIsSupportCOD(boolean onIsSupportCOD) {
		isSupportCOD = onIsSupportCOD;
	}

	public void toEditorAddress(){
		//fromType == -1 点击收货人区域，跳转到收货人列表，修改收货人信息 true,跳转选择收货地址列表
		if (fromType == -1){
			// The view's context must be a FragmentActivity, or this cast throws
			// ClassCastException.
			IntentController.toShoppingAddressListActivity((FragmentActivity) getContext(),true);
		}
	}

}
