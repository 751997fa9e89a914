/*
 * Shows the account's current country as a flag and calling code and lets the user pick another
 * through a dialog. initView takes the country from AccountManager and binds an ObservableInt for
 * the code, initData loads the flag, and initEvent hands the view to the binding.
 * updateSwitchCountryData swaps the country and refreshes both, while an activityType of 6 blocks
 * the dialog.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.elrotia.data.module.CountryInfo;
import com.orhanobut.logger.Logger;

import java.util.Objects;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewSwitchCountryBinding;
import net.elrotia.shop.manager.AccountManager;
import net.elrotia.shop.utils.FragmentController;
import net.elrotia.shop.widget.dialogfragment.SwitchCountryDialogFragment;
import net.elrotia.shop.widget.giide.GlideImageLoader;

public class SwitchCountryView extends BaseCustomView<ViewSwitchCountryBinding>{

    /**
     * Bound to the layout, so set() on it updates the shown code without rebinding;
     * updateSwitchCountryData needs initView to have created it.
     */
    public ObservableInt observableCallingCode;
    public CountryInfo countryInfo;
    public SwitchCountryDialogFragment countryDialog;
    public int activityType;

    public SwitchCountryView(Context context) {
        super(context);
    }

    public SwitchCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_switch_country;
    }

    @Override
    public void initData(Context context) {
        GlideImageLoader.onDisplayImage(mBinding.ivCountryImage,AccountManager.getInstance().getCountryInfo().getFlag());
    }

    @Override
    public void initEvent(Context context) {
        mBinding.setView(this);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        countryInfo = AccountManager.getInstance().getCountryInfo();
        observableCallingCode = new ObservableInt(countryInfo.getCallingCode());
        mBinding.setCountryCode(observableCallingCode);
    }

    /**
     * The dialog is created once and reused on later taps; the context must be a FragmentActivity
     * for the cast and its fragment manager.
     */
    public void switchCountry(){
        if (activityType == 6){
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        if(Objects.isNull(countryDialog))
            countryDialog = FragmentController.getSwitchCountryDialogFragment();
        countryDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Reads the text currently shown rather than countryInfo, so it reflects what the binding
     * rendered from observableCallingCode.
     */
    public String getCountryCode(){
        return mBinding.tvCountryCode.getText().toString();
    }

    public void updateSwitchCountryData(CountryInfo country) {
        countryInfo = country;
        observableCallingCode.set(country.getCallingCode());
        GlideImageLoader.onDisplayImage(mBinding.ivCountryImage,country.getFlag());
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only ever disables the button; setting a value other than 6 afterwards does not enable it
     * again.
     */
    public void setActivityType(int activityType) {
        this.activityType = activityType;
        Logger.d("SwitchCountryView mActivityType====>"+ this.activityType);
        if (this.activityType == 6){
            mBinding.crButton.setEnabled(false);
        }
    }
}
