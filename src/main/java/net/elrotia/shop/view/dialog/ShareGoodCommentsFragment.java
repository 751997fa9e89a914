package net.elrotia.shop.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.adapter.review.ShareProductAdapter;
import net.elrotia.shop.bean.review.ShareProductBean;

/**
 * After a review is sent: the reviewed goods, each with its review and a button to share it.
 */
public class ShareGoodCommentsFragment extends DialogFragment {

    /** The screen that shows this sheet: it closes when the sheet is closed. */
    public interface OnFragmentInteractionListener {
        void onCloseActivity();
    }

    private final List<ShareProductBean> products = new ArrayList<>();
    private ShareProductAdapter adapter;

    public static ShareGoodCommentsFragment newInstance(String param1, String param2) {
        ShareGoodCommentsFragment fragment = new ShareGoodCommentsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /** The goods to offer; shown when the sheet opens. */
    public void updateData(List<ShareProductBean> list) {
        products.clear();
        if (list != null) products.addAll(list);
        if (adapter != null) adapter.refreshData(products);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ShareProductAdapter(inflater.getContext(), products);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof OnFragmentInteractionListener) {
            ((OnFragmentInteractionListener) getActivity()).onCloseActivity();
        }
    }

    /** Shows the sheet even when the screen's state was already saved. */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
