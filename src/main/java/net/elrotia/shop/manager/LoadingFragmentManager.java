package net.elrotia.shop.manager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.elrotia.data.ext.lifecycle.KtxActivityManger;
import com.orhanobut.logger.Logger;

import net.elrotia.shop.interfaces.DialogFragmentKeyListener;
import net.elrotia.shop.interfaces.DialogFragmentStatesListener;
import net.elrotia.shop.widget.dialogfragment.LoadingDialogFragment;

/**
 * Holds at most one loading dialog for the whole app; each showLoadingDialog call replaces the
 * previous one.
 */
public class LoadingFragmentManager {
    public static class LoadingFragmentManagerSingleton {
        private static final LoadingFragmentManager INSTANCE = new LoadingFragmentManager();

        public static LoadingFragmentManager getInstance() {
            return INSTANCE;
        }

        private LoadingFragmentManagerSingleton() {
        }
    }

    private LoadingFragmentManager() {

    }

    public static LoadingFragmentManager getInstance() {
        return LoadingFragmentManagerSingleton.getInstance();
    }

    private LoadingDialogFragment loadingDialogFragment;

    /**
     * Closes the dialog while it has a screen, also one shown but not yet on screen. The reference
     * is cleared only then; one whose screen is gone stays referenced, so the setters below still
     * reach it.
     */
    public void dismissLoadingDialog() {
        if (loadingDialogFragment == null) return;
        if (loadingDialogFragment.getFragmentManager() != null) {
            Logger.d("dismissLoadingDialog===>" + loadingDialogFragment.getBaseActivity());
            loadingDialogFragment.dismissAllowingStateLoss();
            loadingDialogFragment = null;
        }
    }

    public LoadingDialogFragment getLoadingDialogFragment() {
        return loadingDialogFragment;
    }

    /**
     * Does nothing until a dialog exists, so call this after showLoadingDialog.
     */
    public void setDialogFragmentStatesListener(DialogFragmentStatesListener dialogInterface) {
        if (loadingDialogFragment == null) return;
        Logger.d("loadingDialogFragment dialogInterface222222");
        loadingDialogFragment.setDialogFragmentStatesListener(dialogInterface);
    }

    public void setUseBlur(boolean useBlur) {
        if (loadingDialogFragment == null) return;
        loadingDialogFragment.setUseBlur(useBlur);
    }

    /**
     * A null activity falls back to the current activity; if that is also null, nothing is shown
     * and any existing dialog is left as is.
     */
    public void showLoadingDialog(FragmentActivity activityOut, String text) {
        FragmentActivity activity = activityOut;
        if (activityOut == null) {
            activity = KtxActivityManger.INSTANCE.getCurrentActivity();
        }

        if (activity == null) return;
        // The old dialog is dismissed before a new one is created, so at most one loading dialog
        // is on screen. One whose screen is gone has no fragment manager left and is only dropped.
        if (loadingDialogFragment != null && loadingDialogFragment.getFragmentManager() != null)
            loadingDialogFragment.dismiss();
        if (loadingDialogFragment != null) {
            loadingDialogFragment = null;
        }

        loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.setLoadingText(text);
        Logger.d("showLoadingDialog===>" + activity.getLocalClassName());
        loadingDialogFragment.setDialogFragmentKeyListener(new DialogFragmentKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back presses are only logged. Returning false leaves the key unconsumed, so the
                // dialog's own back handling still runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Logger.d("loadingDialogFragment KEYCODE_BACK");
                }
                return false;
            }
        });


        loadingDialogFragment.show(activity.getSupportFragmentManager());


    }


}
