/*
 * Shows the screen reached after search feedback is sent and offers three exits: the cart, the
 * home screen, or back to searching. initView sets up the toolbar, the status bar styling and the
 * binding flags. It also registers the activity as the binding's view, so the layout can call
 * toCar, backHome and continueSearch.
 */
package net.elrotia.shop.part.search.activity;

import com.gyf.immersionbar.ImmersionBar;
import com.elrotia.data.utils.DisplayUtils;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.ActivityFeedbackSucceedBinding;
import net.elrotia.shop.event.ContinueSearch;
import net.elrotia.shop.manager.GoogleAnalyticsManager;
import net.elrotia.shop.part.search.contract.FeedbackSuccedContract;
import net.elrotia.shop.part.search.viewmodel.FeedbackSuccdeViewModel;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.utils.ToolbarUtils;
import net.elrotia.shop.widget.mvvm.factory.CreateViewModel;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMActivity;

import org.greenrobot.eventbus.EventBus;

@CreateViewModel(FeedbackSuccdeViewModel.class)
public class FeedbackSucceedActivity extends BaseMVVMActivity<FeedbackSuccedContract.ViewModel, ActivityFeedbackSucceedBinding>
        implements FeedbackSuccedContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_succeed;
    }

    @Override
    public void initView() {
        super.initView();
        ToolbarUtils.initToolBar(mBinding.toolbar, this);
        ImmersionBar.with(this)
                .titleBar(R.id.ll_top_title)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // showRedPoint is read from the launching intent and is false when the extra is absent.
        boolean b = getIntent().getBooleanExtra("showRedPoint", false);
        mBinding.setShowRedPoint(b);
        mBinding.setView(this);

        // Top padding equal to the status bar height keeps the toolbar content from sitting under
        // the status bar.
        mBinding.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void toCar() {
        GoogleAnalyticsManager.getInstance().sendClickEvent("PD_Cart");
        IntentController.toShoppingCartActivity(this);
    }

    @Override
    public void backHome() {
        GoogleAnalyticsManager.getInstance().sendClickEvent("Success_Home");
        finish();

        IntentController.returnToMainActivity();
    }

    @Override
    public void continueSearch() {
        // Subscribers to ContinueSearch on the default EventBus receive the event before this
        // screen closes.
        EventBus.getDefault().post(new ContinueSearch());
        finish();
    }
}
