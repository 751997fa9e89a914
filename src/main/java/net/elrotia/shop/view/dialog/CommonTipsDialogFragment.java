/*
 * Shows a bottom-anchored sheet with a title, a scrollable message and a close icon. The text is
 * passed to newInstance, kept in both the fields and the arguments, and read back from the
 * arguments when the view is built. show(FragmentManager) is a shorthand that uses the title as
 * the fragment tag and prints any failure instead of throwing it.
 */
package net.elrotia.shop.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class CommonTipsDialogFragment extends DialogFragment {
    private String title;
    private String content;

    /**
     * Title and content are set only through this factory, because the setters are private. They
     * are stored in fields and in the arguments bundle.
     */
    public static CommonTipsDialogFragment newInstance(String title, String content) {
        CommonTipsDialogFragment dialogFragment = new CommonTipsDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        dialogFragment.setArguments(args);
        dialogFragment.setTitle(title);
        dialogFragment.setContent(content);
        return dialogFragment;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setContent(String content) {
        this.content = content;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_common_tips, null);
        TextView tvTitle = view.findViewById(R.id.tv_common_tips_title);
        TextView tvContent = view.findViewById(R.id.tv_common_tips_content);
        ImageView iv_close = view.findViewById(R.id.iv_common_tips_close);
        // The arguments take precedence over the fields because the framework restores arguments
        // when it recreates the fragment, while an instance recreated that way starts with null
        // fields.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        // Lets a message taller than the text view scroll inside it.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTipsDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gives the same bottom, full-width, transparent-background window as the single-choice
        // dialog, applied once the dialog window exists, but without clearing the decor view's
        // padding.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * The title doubles as the fragment tag, so two sheets with the same title share a tag. If
     * showing throws, for example when the transaction is committed after the host's state is
     * saved, the exception is printed and the sheet does not appear.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            show(fragmentManager,title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these overrides only calls through to the framework and then reports the event to
     * the analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
