/*
 * Shows a centred confirm dialog whose message and two button labels come from the arguments set
 * in newInstance, with the layout's own text used when one is missing. The left button only
 * dismisses. The right one dismisses, marks the host activity as cancelled and finishes it.
 * onStart sizes the window to the screen width less a margin on each side and stops taps outside
 * from closing it.
 */
package com.elrotia.widgets.matisse.internal.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elrotia.widgets.databinding.FragmentDialogBackTipBinding;

/**
 * Asks before leaving a picker screen: the left button stays, the right one closes the screen
 * (with no result, so the caller sees a cancel).
 */
public class MatisseTipDialogFragment extends DialogFragment {

    public static MatisseTipDialogFragment newInstance(String content, String left, String right) {
        // The texts go in the arguments so they survive fragment re-creation.
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("left", left);
        args.putString("right", right);
        MatisseTipDialogFragment fragment = new MatisseTipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDialogBackTipBinding binding = FragmentDialogBackTipBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        setIfGiven(binding.tvDialogContent, args.getString("content"));
        setIfGiven(binding.tvLeftButton, args.getString("left"));
        setIfGiven(binding.tvRightButton, args.getString("right"));
        binding.tvLeftButton.setOnClickListener(v -> dismiss());
        binding.tvRightButton.setOnClickListener(v -> {
            // getActivity is null once the fragment is detached, and then only the dialog closes.
            dismiss();
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
        return binding.getRoot();
    }

    private static void setIfGiven(android.widget.TextView view, String text) {
        // Null or empty text leaves the label from the layout in place.
        if (!TextUtils.isEmpty(text)) view.setText(text);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        // Removes the frame's padding so the computed width is the dialog's real width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The margin is 50 dp per side. For example, at density 3 on a 1080 px wide screen it is
        // 150 px, which leaves 780 px.
        int margin = (int) (50 * getResources().getDisplayMetrics().density);
        attributes.width = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // A ColorDrawable with no colour is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(false);
    }
}
