/*
 * Hosts three child screens in one container and switches between them from a radio group: a
 * selected list, the exchange list and a trial list. Each child is created on first use and
 * afterwards only hidden and shown, so a child keeps its loaded state while another is on screen.
 * The hosting activity's isRedeem extra decides which child appears first.
 */
package net.elrotia.shop.ui.selective;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseFragment;

public class SelectiveGoodsFragment extends BaseFragment {
    /**
     * Ids passed to showFragment to choose a child; they are only compared in its switch.
     */
    private static final int FRAGMENT_SELECTIVE_SELECTED = 1;
    private static final int FRAGMENT_SELECTIVE_EXCHANGE = 2;
    private static final int FRAGMENT_SELECTIVE_TRIAL = 3;
    private FragmentManager childFragmentManager;
    /**
     * Each stays null until showFragment first creates it; after that the same instance is reused.
     */
    private Fragment selectedFragment,exchangeFragment, trialFragment;
    private boolean isRedeem;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selective_goods, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        childFragmentManager = getChildFragmentManager();
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_selective_goods);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to one child; an unknown id changes nothing on screen but
                // is still reported to analytics.
                switch (checkedId) {
                    case R.id.rb_selective_goods_selected:
                        showFragment(FRAGMENT_SELECTIVE_SELECTED);
                        break;
                    case R.id.rb_selective_goods_exchange:
                        showFragment(FRAGMENT_SELECTIVE_EXCHANGE);
                        break;
                    case R.id.rb_selective_goods_trial:
                        showFragment(FRAGMENT_SELECTIVE_TRIAL);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // With isRedeem true the exchange button is checked, and check goes through the listener
        // set above, so the listener must be registered first; otherwise the selected list is
        // shown directly.
        isRedeem=getActivity().getIntent().getBooleanExtra("isRedeem",false);
        if(isRedeem){
            radioGroup.check(R.id.rb_selective_goods_exchange);
        }else{
            showFragment(FRAGMENT_SELECTIVE_SELECTED);
        }
        initTitle(view);
    }

    private void initTitle(View view) {
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.text_selective_goods));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Hides every child that exists, then adds the requested one if it was never created, or shows
     * it if it was. Example: going selected, then exchange, then selected again creates two
     * children and reuses the first.
     */
    private void showFragment(int fragmentSelective) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (selectedFragment != null) {
            fragmentTransaction.hide(selectedFragment);
        }
        if (exchangeFragment != null) {
            fragmentTransaction.hide(exchangeFragment);
        }
        if (trialFragment != null) {
            fragmentTransaction.hide(trialFragment);
        }
        switch (fragmentSelective) {
            case FRAGMENT_SELECTIVE_SELECTED:
                if (selectedFragment == null) {
                    fragmentTransaction.add(R.id.fl_selective_goods_content, selectedFragment = new SelectiveGoodsSelectedFragment());
                } else {
                    fragmentTransaction.show(selectedFragment);
                }
                break;
            case FRAGMENT_SELECTIVE_EXCHANGE:
                if (exchangeFragment == null) {
                    fragmentTransaction.add(R.id.fl_selective_goods_content, exchangeFragment = new SelectiveGoodsExchangeFragment());
                } else {
                    fragmentTransaction.show(exchangeFragment);
                }
                break;
            case FRAGMENT_SELECTIVE_TRIAL:
                if (trialFragment == null) {
                    fragmentTransaction.add(R.id.fl_selective_goods_content, trialFragment = new SelectiveGoodsTrialFragment());
                } else {
                    fragmentTransaction.show(trialFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the host's state has already been saved, but
        // this switch can then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initData() {

    }
}
