/*
 * Gives typed access to the eleven required child views of the fragment_media_selection layout.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up each view by
 * id in a fixed order and calls the private constructor only once all are found. The root must be
 * a ConstraintLayout. Callers read the public final fields of the returned object, and getRoot
 * returns that root.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMediaSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioGroup radioGroupAlbumType;

  @NonNull
  public final RadioButton rbAlbumPhotos;

  @NonNull
  public final RadioButton rbAlbumVideos;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTopBarTitle;

  @NonNull
  public final TextView selectedAlbum;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentMediaSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull TextView emptyViewContent,
      @NonNull ImageView ivBack, @NonNull RadioGroup radioGroupAlbumType,
      @NonNull RadioButton rbAlbumPhotos, @NonNull RadioButton rbAlbumVideos,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTopBarTitle, @NonNull TextView selectedAlbum,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.ivBack = ivBack;
    this.radioGroupAlbumType = radioGroupAlbumType;
    this.rbAlbumPhotos = rbAlbumPhotos;
    this.rbAlbumVideos = rbAlbumVideos;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlTopBarTitle = rlTopBarTitle;
    this.selectedAlbum = selectedAlbum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container; the
    // three-argument overload with a real parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; when attachToParent is true the root is added to parent afterwards instead.
    View root = inflater.inflate(R.layout.fragment_media_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first missing view, so only that one is
    // reported. For example, with iv_back absent, id is R.id.iv_back at the break, and the radio
    // group and every later id are never looked up.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      TextView emptyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radio_group_album_type;
      RadioGroup radioGroupAlbumType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAlbumType == null) {
        break missingId;
      }

      id = R.id.rb_album_photos;
      RadioButton rbAlbumPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rbAlbumPhotos == null) {
        break missingId;
      }

      id = R.id.rb_album_videos;
      RadioButton rbAlbumVideos = ViewBindings.findChildViewById(rootView, id);
      if (rbAlbumVideos == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The lookup only checks for presence; a view of another class under this id fails with
      // ClassCastException at this assignment's implicit cast rather than reaching the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_bar_title;
      RelativeLayout rlTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBarTitle == null) {
        break missingId;
      }

      id = R.id.selected_album;
      TextView selectedAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlbum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all eleven children were found.
      return new FragmentMediaSelectionBinding((ConstraintLayout) rootView, emptyView,
          emptyViewContent, ivBack, radioGroupAlbumType, rbAlbumPhotos, rbAlbumVideos, recyclerview,
          refreshLayout, rlTopBarTitle, selectedAlbum, toolbar);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message names the view id instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
