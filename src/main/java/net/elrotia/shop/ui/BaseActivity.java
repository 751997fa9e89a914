package net.elrotia.shop.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.elrotia.data.ext.lifecycle.KtxActivityManger;

import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.MyShopApplication;

/**
 * Base of the older screens: onCreate runs initView (which sets the content) and then initData.
 * It gives them the app (myApplication), a main-thread handler, the request progress dialog and
 * the status-bar settings, listens to taps for them and keeps them in the app's screen stack.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected MyShopApplication myApplication;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Dialog weixinDialog;
    private boolean weixinCancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = MyShopApplication.getInstance();
        KtxActivityManger.INSTANCE.pushActivity(this);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    /** Loads the screen's data again; screens that can reload override it. */
    public void reFresh() {
    }

    /** Taps on the views a screen listens to itself; screens override it. */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        cancelWeiXinDialog();
        mHandler.removeCallbacksAndMessages(null);
        KtxActivityManger.INSTANCE.popActivity(this);
        super.onDestroy();
    }

    /** Shows the progress dialog of a running request. */
    public void weixinDialogInit() {
        weixinDialogInit(null);
    }

    /** Shows the progress dialog; message is not shown by the spinner. */
    public void weixinDialogInit(String message) {
        if (isFinishing()) return;
        if (weixinDialog == null) {
            weixinDialog = DialogUtil.getNetProgressDialog(this);
        }
        weixinDialog.setCancelable(weixinCancelable);
        if (!weixinDialog.isShowing()) weixinDialog.show();
    }

    public void cancelWeiXinDialog() {
        if (weixinDialog != null && weixinDialog.isShowing()) {
            weixinDialog.dismiss();
        }
    }

    /** Whether back closes the progress dialog. */
    public void setWeixinCancelable(boolean cancelable) {
        weixinCancelable = cancelable;
        if (weixinDialog != null) weixinDialog.setCancelable(cancelable);
    }

    /** Lays the content under a transparent status bar. */
    public void setStatusBarFullTransparent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons when dark is true (for light pages), light ones otherwise. */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
    }
}
