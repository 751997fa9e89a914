/*
 * Shows a full-height dialog with a WebView that loads faqWebUrl, with a red pulsing loading
 * indicator until a page finishes. setFAQWebUrl must be called before the view is created, because
 * initView reads the field only once.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.elrotia.widgets.loading.indicators.BallPulseIndicator;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.DialogFragmentGoodsFaqBinding;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.utils.UIUtils;

public class GoodsFAQDialogFragment extends BaseDialogFragment<DialogFragmentGoodsFaqBinding> {
    public String faqWebUrl;
    public boolean initialized;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_goods_faq;
    }

    @Override
    public void initData(Context initView) {

    }

    @Override
    public void initEvent(Context initView) {

    }

    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        mBinding.setView(this);
        CommonUtils.setupForWeriteActivities(mBinding.webView);
        JSHookAop.loadUrl(mBinding.webView,faqWebUrl);
        mBinding.webView.loadUrl(faqWebUrl);
        mBinding.loading.setIndicator(new BallPulseIndicator());
        mBinding.loading.setIndicatorColor(UIUtils.getColor(R.color.red_fa2));

        // Each finished page hides the indicator if it is still visible and makes the WebView
        // visible, so later navigations leave it visible.
        mBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mBinding.loading.getVisibility() == View.VISIBLE) {
                    mBinding.loading.setVisibility(View.GONE);
                }
                mBinding.webView.setVisibility(View.VISIBLE);
            }
        });

        // Set only after initView has finished its setup.
        initialized = true;
    }

    /**
     * Reads mBinding, so it returns a view only once the binding exists.
     */
    public WebView getWebView() {
        return mBinding.webView;
    }

    @Override
    public boolean isHeightMatchParent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only stores the URL, which takes effect at the next initView.
     */
    public void setFAQWebUrl(String faqWebUrl) {
        this.faqWebUrl = faqWebUrl;
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);

    }
}
