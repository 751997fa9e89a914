/*
 * Plain view binding for the activity_search_feeback layout, with no binding component or dirty
 * flags: it keeps final references to a ConstraintLayout root and twelve child views, among them a
 * RadioGroup with three RadioButtons, an EditText and several TextViews. Both inflate forms end in
 * bind, which looks up every required child by id and builds the object only when all are found.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.elrotia.shop.R;

public final class ActivitySearchFeebackBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it is given to ConstraintLayout, so a
   * root of another type fails with a ClassCastException once all children are found.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etExplain;

  @NonNull
  public final FrameLayout flBottomBtn;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final LinearLayout llKeySearch;

  @NonNull
  public final RadioGroup radioGroupType;

  @NonNull
  public final RadioButton rbAlmostInMyExpectation;

  @NonNull
  public final RadioButton rbTooFewResults;

  @NonNull
  public final RadioButton rbTooManyResultsToMatchAccurately;

  @NonNull
  public final TextView searchKey;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView typeTitle;

  public ActivitySearchFeebackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etExplain, @NonNull FrameLayout flBottomBtn,
      @NonNull TextView inputTitle, @NonNull LinearLayout llKeySearch,
      @NonNull RadioGroup radioGroupType, @NonNull RadioButton rbAlmostInMyExpectation,
      @NonNull RadioButton rbTooFewResults,
      @NonNull RadioButton rbTooManyResultsToMatchAccurately, @NonNull TextView searchKey,
      @NonNull MaterialToolbar toolbar, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etExplain = etExplain;
    this.flBottomBtn = flBottomBtn;
    this.inputTitle = inputTitle;
    this.llKeySearch = llKeySearch;
    this.radioGroupType = radioGroupType;
    this.rbAlmostInMyExpectation = rbAlmostInMyExpectation;
    this.rbTooFewResults = rbTooFewResults;
    this.rbTooManyResultsToMatchAccurately = rbTooManyResultsToMatchAccurately;
    this.searchKey = searchKey;
    this.toolbar = toolbar;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFeebackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFeebackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout params; the view is
    // added by hand below, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_feeback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as for a caller-supplied view, so a layout lacking a child fails here
    // too.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFeebackBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through with its id to the exception below.
    int id;
    // Each step stores the id before searching, so after a break the variable id holds exactly the
    // view that was not found. The order of the lookups decides which id is reported, e.g. with
    // both et_explain and toolbar absent, the message names et_explain.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches below the root and returns null when no view carries this id.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_explain;
      EditText etExplain = ViewBindings.findChildViewById(rootView, id);
      if (etExplain == null) {
        break missingId;
      }

      id = R.id.fl_bottom_btn;
      FrameLayout flBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBtn == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.ll_key_search;
      LinearLayout llKeySearch = ViewBindings.findChildViewById(rootView, id);
      if (llKeySearch == null) {
        break missingId;
      }

      id = R.id.radio_group_type;
      RadioGroup radioGroupType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupType == null) {
        break missingId;
      }

      id = R.id.rb_almost_in_my_expectation;
      RadioButton rbAlmostInMyExpectation = ViewBindings.findChildViewById(rootView, id);
      if (rbAlmostInMyExpectation == null) {
        break missingId;
      }

      id = R.id.rb_too_few_results;
      RadioButton rbTooFewResults = ViewBindings.findChildViewById(rootView, id);
      if (rbTooFewResults == null) {
        break missingId;
      }

      id = R.id.rb_too_many_results_to_match_accurately;
      RadioButton rbTooManyResultsToMatchAccurately = ViewBindings.findChildViewById(rootView, id);
      if (rbTooManyResultsToMatchAccurately == null) {
        break missingId;
      }

      id = R.id.search_key;
      TextView searchKey = ViewBindings.findChildViewById(rootView, id);
      if (searchKey == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all twelve children passed here are non-null.
      return new ActivitySearchFeebackBinding((ConstraintLayout) rootView, btnSubmit, etExplain,
          flBottomBtn, inputTitle, llKeySearch, radioGroupType, rbAlmostInMyExpectation,
          rbTooFewResults, rbTooManyResultsToMatchAccurately, searchKey, toolbar, typeTitle);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
