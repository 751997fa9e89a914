/*
 * Shows a centered dialog listing countries fetched from the server and reports the chosen one
 * through EventBus. initView starts the request. On success the list is shown in a RecyclerView
 * whose adapter sends clicks back to this fragment, and onItemClick dismisses the dialog and posts
 * a SwitchCountryLoginEvent that carries the picked CountryInfo.
 */
package net.elrotia.shop.widget.dialogfragment;

import androidx.databinding.ViewDataBinding;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrotia.data.module.CountryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.DialogFragmentSwtichCountryBinding;
import net.elrotia.shop.event.SwitchCountryLoginEvent;
import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

import org.greenrobot.eventbus.EventBus;

public class SwitchCountryDialogFragment extends BaseDialogFragment<DialogFragmentSwtichCountryBinding> implements BaseBindingItemPresenter<CountryInfo> {


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_swtich_country;
    }

    @Override
    public void initData(Context initView) {
    }

    @Override
    public void initEvent(Context initView) {
    }

    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        loadCountries();
    }

    private void loadCountries() {
        Map<String, Object> params = new HashMap<>();
        // The request's only parameter is isRegistrationConfig set to 1.
        params.put("isRegistrationConfig", 1);
        RetrofitJsonManager.getInstance().getApiService().getCountryList(params)
                .compose(RxJavaHttpHelper.applyTransformer())
                .subscribe(new ProgressObserver<List<CountryInfo>>(false, null) {

                    @Override
                    public void _onError(String msg, int stateCode) {
                        super._onError(msg, stateCode);
                        // On failure the content container is hidden and no list is built.
                        mBinding.llContent.setVisibility(View.GONE);
                    }

                    @Override
                    public void _onNext(List<CountryInfo> data) {
                        // The content container is hidden on success as well, and then an adapter
                        // is built from the returned list.
                        mBinding.llContent.setVisibility(View.GONE);
                        BaseDataBindingAdapter adapter = new SingleTypeBindingAdapter<CountryInfo, ViewDataBinding>(SwitchCountryDialogFragment.this.getContext(), data, R.layout.item_dialog_fragment_swtich_country);
                        mBinding.recyclerView.setAdapter(adapter);
                        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(SwitchCountryDialogFragment.this.getBaseActivity()));
                        // Registering this fragment as the item presenter routes row clicks to
                        // onItemClick.
                        adapter.setItemPresenter(SwitchCountryDialogFragment.this);
                    }
                });

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onItemClick(int postion, CountryInfo dataItem) {
        // The dismiss comes before the post, and the event carries the clicked item rather than
        // its position.
        dismiss();
        EventBus.getDefault().post(new SwitchCountryLoginEvent(dataItem));
    }
}
