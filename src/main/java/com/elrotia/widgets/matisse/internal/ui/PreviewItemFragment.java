/*
 * Shows one medium of a preview pager: the image, loaded through the selection's image engine, and
 * for videos a play button. Tapping the button adds a player over the picture and starts it. Both
 * resetView, which the pager host calls when the page is left, and onDestroyView release that
 * player.
 */
package com.elrotia.widgets.matisse.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrotia.widgets.databinding.FragmentPreviewItemBinding;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.video.CommonPlayerControllerView;

/** One page of a preview screen: the picture, zoomable, or a video's picture with a play button. */
public class PreviewItemFragment extends Fragment {

    private static final String ARGS_ITEM = "args_item";

    private FragmentPreviewItemBinding mBinding;
    /**
     * Non-null only while a video plays in place; resetView and onDestroyView release it.
     */
    private CommonPlayerControllerView mPlayer;

    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        // The item travels in the arguments so the page can be rebuilt after the fragment is
        // re-created.
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentPreviewItemBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Item item = requireArguments().getParcelable(ARGS_ITEM);
        // Without an item the page is left as inflated.
        if (item == null) return;
        SelectionSpec.getInstance().imageEngine.loadImage(requireContext(), -1, -1, mBinding.imageView, item.getContentUri());
        // Only videos get the play button; images never get a player.
        mBinding.ivPlayer.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        mBinding.ivPlayer.setOnClickListener(v -> {
            // The video plays in place, over its picture.
            mBinding.ivPlayer.setVisibility(View.GONE);
            mPlayer = new CommonPlayerControllerView(requireContext());
            mBinding.flVideoMatisseContainer.addView(mPlayer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPlayer.initVideoPlayer(item.getContentUri());
            mPlayer.playWhenReady(true);
        });
    }

    /** Stops a playing video when its page is swiped away. */
    public void resetView() {
        if (mPlayer != null) {
            mPlayer.release();
            mBinding.flVideoMatisseContainer.removeView(mPlayer);
            mPlayer = null;
            // Brings back the play button so the video can be started again when the user returns
            // to the page. Does nothing when no video was started.
            mBinding.ivPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases a player still running when the page's view is torn down, e.g. when the pager
        // drops a page outside its kept range.
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
    }
}
