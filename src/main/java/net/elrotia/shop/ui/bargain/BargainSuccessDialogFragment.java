/*
 * Shows a centered dialog after a bargain succeeds, with either the cut amount or a free-item
 * message. newInstance stores a completion flag and an amount in the arguments, and onCreateView
 * reads them back to pick the text, so the fragment must be created through newInstance. onStart
 * sizes the window once the dialog exists. show adds the fragment itself, allowing state loss. The
 * remaining lifecycle overrides report each event to the Sensors analytics helper.
 */
package net.elrotia.shop.ui.bargain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

public class BargainSuccessDialogFragment extends DialogFragment {


    /**
     * The keys "complete" and "price" must match the ones onCreateView reads; a fragment built
     * without this factory has no arguments to read.
     */
    public static BargainSuccessDialogFragment newInstance ( boolean isNeedToComplete,String amount) {
        Bundle args = new Bundle ();
        args.putString ("price",amount);
        args.putBoolean ("complete",isNeedToComplete);
        BargainSuccessDialogFragment fragment = new BargainSuccessDialogFragment ();
        fragment.setArguments (args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from (getContext ()).inflate (R.layout.fragment_dialog_bargain_success, null);
        TextView tvDialogSuccessButton = view.findViewById (R.id.btn_dialog_bargain_success);
        ImageView imColse = view.findViewById (R.id.iv_dialog_bargain_success_close);
        TextView tv_dialog_bargain_amount = view.findViewById (R.id.tv_dialog_bargain_amount);
        TextView tvDialogTips1 = view.findViewById (R.id.tv_dialog_tips1);
        TextView tvDialogTips2 = view.findViewById (R.id.tv_dialog_bargain_tips2);
        Bundle arguments = getArguments ();
        String amount = arguments.getString ("price");
        boolean isNeedToComplete = arguments.getBoolean ("complete");
        // The complete case hides the amount with INVISIBLE, which keeps its space, and replaces
        // both tip lines. Otherwise the amount is the currency sign, the amount and "!", so sign
        // "$" with "12.5" gives "$12.5!".
        if(isNeedToComplete){
            tv_dialog_bargain_amount.setVisibility (View.INVISIBLE);
            tv_dialog_bargain_amount.setText("");
            tvDialogTips1.setText ("I already got it for free,");
            tvDialogTips2.setText("you can also try it");
        }else {
            tv_dialog_bargain_amount.setText (String.format ("%s%s!", KiliUtils.getCurrencySign(),amount));
            tv_dialog_bargain_amount.setVisibility (View.VISIBLE);
        }
        tvDialogSuccessButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Dismisses, then opens BargainActivity with extra index 0 and finishes the host
                // activity, so back does not return to it.
                dismiss ();
                Intent intent = new Intent (BargainSuccessDialogFragment.this.getActivity (), BargainActivity.class);
                intent.putExtra ("index",0);
                startActivity (intent);
                BargainSuccessDialogFragment.this.getActivity ().finish ();
                SensorsDataAutoTrackHelper.trackViewOnClick (v);
            }
        });
        imColse.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; the host activity stays open.
                dismiss ();
                SensorsDataAutoTrackHelper.trackViewOnClick (v);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart ();
        // Runs in onStart because the dialog window exists by then; any exception is printed and
        // the remaining attributes stay as they were.
        try {
            Window window = getDialog ().getWindow ();
            Context context = window.getContext ();
            SystemHelper.getScreenHeight (context);
            int displayWidth = SystemHelper.getScreenWidth (context);
            // Zero decor padding and, below, a ColorDrawable with its default transparent color
            // stop the platform frame from shrinking or outlining the layout.
            window.getDecorView ().setPadding (0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes ();
            // Width is the screen width less dip2px(context, 40f), centered so the gap splits
            // evenly; if dip2px returns 120 on a 1080-px screen, the dialog is 960 px wide.
            layoutParams.width = displayWidth - KiliUtils.dip2px (context, 40f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes (layoutParams);
            window.setBackgroundDrawable (new ColorDrawable ());
            getDialog ().setCanceledOnTouchOutside(true);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An already added fragment is not added again. The reflection sets the two private flags
        // the stock show sets, so a later dismiss behaves as for a normally shown dialog. If a
        // field is missing, the error is printed and the add still runs.
        if (!isAdded ()) {
            try {
                Class c = Class.forName ("androidx.fragment.app.DialogFragment");
                Field mDismissed = c.getDeclaredField ("mDismissed");
                mDismissed.setAccessible (true);
                Field mShownByMe = c.getDeclaredField ("mShownByMe");
                mShownByMe.setAccessible (true);
                mDismissed.set (this, false);
                mShownByMe.set (this, true);
            } catch (Exception e) {
                e.printStackTrace ();
            }
            FragmentTransaction ft = manager.beginTransaction ();
            ft.add (this, tag);
            // Allowing state loss avoids the exception a plain commit throws after the host saved
            // its state.
            ft.commitAllowingStateLoss ();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This and the overrides below call super first, then pass the same event to the analytics
        // helper.
        super.onHiddenChanged (hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged (this, hidden);

    }

    @Override
    public void onResume() {
        super.onResume ();
        SensorsDataAutoTrackHelper.trackFragmentResume (this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated (this, view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint (isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint (this, isVisibleToUser);

    }

}
