/*
 * Custom view that shows an order's delivery address through data binding. The binding adapter
 * passes the address, source type and cash-on-delivery (COD) data to initViewData. That method
 * stores them on the view, pushes them into the layout binding and sets a toggle between the full
 * and masked phone number. COD flags and the edit action apply only when the source type is -1. In
 * that case the layout also gets a COD hint flag, the reason type and an observable that
 * setIsSupportCOD2 fills from the account country and the address's second area.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.ShoppingAddressInfo;
import net.elrotia.shop.databinding.ViewOrderAddressV2Binding;
import net.elrotia.shop.manager.AccountManager;
import net.elrotia.shop.manager.GoogleAnalyticsManager;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.utils.IntentController;

public class OrderAddressV2View extends BaseCustomView<ViewOrderAddressV2Binding> {
    public ShoppingAddressInfo addressInfo;
    public int fromType;
    public int codAvailable;
    public boolean isShowNotSupportCodHint;
    /**
     * Handed to the binding, so the layout updates whenever setIsSupportCOD2 changes it.
     */
    public ObservableBoolean onIsSupportCOD2 = new ObservableBoolean(false);

    public OrderAddressV2View(Context context) {
        super(context);
    }

    public OrderAddressV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_address_v2;
    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Both address sections start hidden; what the layout shows afterwards comes from the
        // bound data.
        mBinding.llChooseAddress.setVisibility(GONE);
        mBinding.llShowAddress.setVisibility(GONE);
    }


    /**
     * With requireAll false, attributes not set in XML arrive as defaults (0 for the ints, null
     * for the address), and a null address skips the update.
     */
    @BindingAdapter(requireAll = false, value = {"onFromType", "onAddressInfo", "onCodAvailable", "onCodReasonType"})
    public static void setAddressData(OrderAddressV2View orderAddressView, int fromType, ShoppingAddressInfo info, int codAvailable, int codReasonType) {
        if (info == null) return;
        Logger.d("setAddressData"+info.name);
        orderAddressView.initViewData(fromType, info, codAvailable, codReasonType);
    }

    public void initViewData(int fromType, ShoppingAddressInfo info, int codAvailable, int codReasonType) {
        if (fromType == -1) {
            // The hint shows only when COD is unavailable and the reason type is 3. codAvailable 0
            // with reason 3 gives true; codAvailable 1 gives false whatever the reason.
            boolean isShowNotSupportCodHint = codAvailable != 1 && codReasonType == 3;
            mBinding.setIsShowNotSupportCodHint(isShowNotSupportCodHint);
            mBinding.setCodReasonType(codReasonType);
            setIsShowNotSupportCodHint(isShowNotSupportCodHint);
            setIsSupportCOD2(info);
            mBinding.setOnIsSupportCOD2(onIsSupportCOD2);

        }
        setFromType(fromType);
        setAddressInfo(info);
        mBinding.setFromType(fromType);
        mBinding.setData(info);
        mBinding.setView(this);

        // Each call replaces the listener, which holds this call's address. Checked shows the full
        // number; unchecked shows the mask from handlePhone2.
        mBinding.icShowPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.tvPhone.setText(isChecked ? info.phone : CommonUtils.handlePhone2(info.phone));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    private void setIsSupportCOD2(ShoppingAddressInfo info ) {

        if(info==null){
            return;
        }

        // COD support needs country id 1 and a second area that is neither Dhaka-North nor
        // Dhaka-South. Any other country, or either of those areas, sets false.
        if (AccountManager.getInstance().getCountryId()!= 1) {
            onIsSupportCOD2.set(false);
            return;
        }
        if(info.getSecondArea().getName().equals("Dhaka-North") || info.getSecondArea().getName().equals("Dhaka-South")){
            onIsSupportCOD2.set(false);
            return;
        }
        onIsSupportCOD2.set(true);
    }

    /**
     * cod 是否可用
     *
     * @param codAvailable 1 可用
     */
    public void setCodAvailable(int codAvailable) {
        this.codAvailable = codAvailable;
    }

    public void setIsShowNotSupportCodHint(boolean showNotSupportCodHint) {
        isShowNotSupportCodHint = showNotSupportCodHint;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setAddressInfo(ShoppingAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }


    /**
     * Only a source type of -1 sends an analytics click and opens the address list. The view's
     * context must be a FragmentActivity, or the cast throws.
     */
    public void toEditorAddress() {
        if (fromType == -1) {
            GoogleAnalyticsManager.INSTANCE.sendClickEvent("CO_Addr_Edit");
            IntentController.toShoppingAddressListActivity((FragmentActivity) getContext(), true);
        }
    }


}
