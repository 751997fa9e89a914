/*
 * Resolves the data binding class for each of this module's fifteen layouts. A layout resource id
 * is first turned into a private code through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks
 * that the root view's tag equals "layout/<name>_0" and constructs the matching binding; it throws
 * on a wrong or missing tag and returns null for ids outside the table. getLayoutId and
 * convertBrIdToString go the other way through the two nested holder tables, from tag to layout id
 * and from binding id to variable name. collectDependencies names other modules' mappers, which
 * the framework can consult for layouts and ids these tables lack, and no method here writes to
 * the tables after their static initializers.
 */
package com.elrotia.widgets;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.databinding.ActivityCommonVideoPreviewBindingImpl;
import com.elrotia.widgets.databinding.ActivityMediaGridPreviewBindingImpl;
import com.elrotia.widgets.databinding.DialogFragmentCommonAlertBindingImpl;
import com.elrotia.widgets.databinding.DialogFragmentDatePickerBindingImpl;
import com.elrotia.widgets.databinding.DialogFragmentWebviewBindingImpl;
import com.elrotia.widgets.databinding.DialogLoadingBindingImpl;
import com.elrotia.widgets.databinding.FragmentShareBindingImpl;
import com.elrotia.widgets.databinding.LayoutCommonEditTextBindingImpl;
import com.elrotia.widgets.databinding.LayoutCommonLabelBindingImpl;
import com.elrotia.widgets.databinding.LayoutCommonVideoControllerBindingImpl;
import com.elrotia.widgets.databinding.LayoutCountDownTimeBindingImpl;
import com.elrotia.widgets.databinding.LayoutPartLoadingBindingImpl;
import com.elrotia.widgets.databinding.ViewLoadingBindingImpl;
import com.elrotia.widgets.databinding.ViewLoadingNetErrorBindingImpl;
import com.elrotia.widgets.databinding.ViewLoadingNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private codes 1 to 15 for this module's layouts. 0 is left free because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder reads 0 as a layout that isn't in this
     * module.
     */
    private static final int LAYOUT_ACTIVITYCOMMONVIDEOPREVIEW = 1;
    private static final int LAYOUT_ACTIVITYMEDIAGRIDPREVIEW = 2;
    private static final int LAYOUT_DIALOGFRAGMENTCOMMONALERT = 3;
    private static final int LAYOUT_DIALOGFRAGMENTDATEPICKER = 4;
    private static final int LAYOUT_DIALOGFRAGMENTWEBVIEW = 5;
    private static final int LAYOUT_DIALOGLOADING = 6;
    private static final int LAYOUT_FRAGMENTSHARE = 7;
    private static final int LAYOUT_LAYOUTCOMMONEDITTEXT = 8;
    private static final int LAYOUT_LAYOUTCOMMONLABEL = 9;
    private static final int LAYOUT_LAYOUTCOMMONVIDEOCONTROLLER = 10;
    private static final int LAYOUT_LAYOUTCOUNTDOWNTIME = 11;
    private static final int LAYOUT_LAYOUTPARTLOADING = 12;
    private static final int LAYOUT_VIEWLOADING = 13;
    private static final int LAYOUT_VIEWLOADINGNETERROR = 14;
    private static final int LAYOUT_VIEWLOADINGNODATA = 15;

    /**
     * Translates R.layout ids into the codes above. The capacity of 15 matches the number of
     * entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // The static block runs once at class load, and later methods only read the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.activity_common_video_preview, LAYOUT_ACTIVITYCOMMONVIDEOPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.activity_media_grid_preview, LAYOUT_ACTIVITYMEDIAGRIDPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.dialog_fragment_common_alert, LAYOUT_DIALOGFRAGMENTCOMMONALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.dialog_fragment_date_picker, LAYOUT_DIALOGFRAGMENTDATEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.dialog_fragment_webview, LAYOUT_DIALOGFRAGMENTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.layout_common_edit_text, LAYOUT_LAYOUTCOMMONEDITTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.layout_common_label, LAYOUT_LAYOUTCOMMONLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.layout_common_video_controller, LAYOUT_LAYOUTCOMMONVIDEOCONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.layout_count_down_time, LAYOUT_LAYOUTCOUNTDOWNTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.layout_part_loading, LAYOUT_LAYOUTPARTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.view_loading, LAYOUT_VIEWLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.view_loading_net_error, LAYOUT_VIEWLOADINGNETERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrotia.widgets.R.layout.view_loading_no_data, LAYOUT_VIEWLOADINGNODATA);
    }

    /**
     * Returns mappers of other modules so the data binding framework can consult them for layouts
     * and ids that this class answers with null or 0. A new three-entry list is built on each
     * call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.elrotia.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. For example, layoutId R.layout.dialog_loading
     * maps to code 6, the view's tag must then equal "layout/dialog_loading_0", and a
     * DialogLoadingBindingImpl is returned. Any other tag throws IllegalArgumentException naming
     * the layout and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A code of 0 means the id is not in the table, so every check is skipped and the method
        // falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every layout in the table needs a tag on its root, so an untagged view is an error
            // rather than a miss.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag. A view tagged for a different layout in this
            // table still throws rather than getting another binding.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOMMONVIDEOPREVIEW: {
                    // The literal is compared with equals(tag), so a tag of any type, such as a
                    // non-String object, just fails the match.
                    if ("layout/activity_common_video_preview_0".equals(tag)) {
                        return new ActivityCommonVideoPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_video_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEDIAGRIDPREVIEW: {
                    if ("layout/activity_media_grid_preview_0".equals(tag)) {
                        return new ActivityMediaGridPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_media_grid_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCOMMONALERT: {
                    if ("layout/dialog_fragment_common_alert_0".equals(tag)) {
                        return new DialogFragmentCommonAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_common_alert is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTDATEPICKER: {
                    if ("layout/dialog_fragment_date_picker_0".equals(tag)) {
                        return new DialogFragmentDatePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_date_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTWEBVIEW: {
                    if ("layout/dialog_fragment_webview_0".equals(tag)) {
                        return new DialogFragmentWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLOADING: {
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new DialogLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHARE: {
                    if ("layout/fragment_share_0".equals(tag)) {
                        return new FragmentShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMONEDITTEXT: {
                    if ("layout/layout_common_edit_text_0".equals(tag)) {
                        // The five layout_* entries build their binding from a View array, here
                        // wrapping the single view, through the same constructors the View[]
                        // overload below uses.
                        return new LayoutCommonEditTextBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_common_edit_text is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMONLABEL: {
                    if ("layout/layout_common_label_0".equals(tag)) {
                        return new LayoutCommonLabelBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_common_label is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMONVIDEOCONTROLLER: {
                    if ("layout/layout_common_video_controller_0".equals(tag)) {
                        return new LayoutCommonVideoControllerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_common_video_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOUNTDOWNTIME: {
                    if ("layout/layout_count_down_time_0".equals(tag)) {
                        return new LayoutCountDownTimeBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_count_down_time is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPARTLOADING: {
                    if ("layout/layout_part_loading_0".equals(tag)) {
                        return new LayoutPartLoadingBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_part_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWLOADING: {
                    if ("layout/view_loading_0".equals(tag)) {
                        return new ViewLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWLOADINGNETERROR: {
                    if ("layout/view_loading_net_error_0".equals(tag)) {
                        return new ViewLoadingNetErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_loading_net_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWLOADINGNODATA: {
                    if ("layout/view_loading_no_data_0".equals(tag)) {
                        return new ViewLoadingNoDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_loading_no_data is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids outside the table, because every known code either returns or
        // throws inside the switch.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Works in reverse of the tag check: a tag string gives back its R.layout id, e.g.
        // "layout/view_loading_0" gives R.layout.view_loading. A null tag or an unlisted tag gives
        // 0.
        if (tag == null) {
            return 0;
        }
        // The boxed Integer is unboxed only after the null check, which avoids an unboxing
        // NullPointerException for unknown tags.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only 0, 41 and 56 have names here, e.g. 41 gives "isLoading". Any other id, such as 73,
        // comes back null from the SparseArray.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Overload for layouts whose binding spans several root views. Only the five layout_* codes
     * have cases, so a known layout such as dialog_loading still reaches return null here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Trying to find a tag
        if(views == null || views.length == 0) {
            // A null or empty array has no first view to read a tag from.
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the remaining views are passed to the binding
            // unchecked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The codes of the ten layouts built from a single View have no case in this switch
            // and fall through it.
            switch(localizedLayoutId) {
                case  LAYOUT_LAYOUTCOMMONEDITTEXT: {
                    if ("layout/layout_common_edit_text_0".equals(tag)) {
                        return new LayoutCommonEditTextBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_edit_text is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMONLABEL: {
                    if ("layout/layout_common_label_0".equals(tag)) {
                        return new LayoutCommonLabelBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_label is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMONVIDEOCONTROLLER: {
                    if ("layout/layout_common_video_controller_0".equals(tag)) {
                        return new LayoutCommonVideoControllerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_video_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOUNTDOWNTIME: {
                    if ("layout/layout_count_down_time_0".equals(tag)) {
                        return new LayoutCountDownTimeBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_count_down_time is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPARTLOADING: {
                    if ("layout/layout_part_loading_0".equals(tag)) {
                        return new LayoutPartLoadingBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_part_loading is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Table from binding id to variable name. Its three entries use the same numbers as BR._all,
     * BR.isLoading and BR.loading, so changing the BR ids without this table would make the names
     * and ids disagree.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(41, "isLoading");
            sKeys.put(56, "loading");
        }

        /**
         * The private constructor keeps the holder from being instantiated; only its static table
         * is used.
         */
        private InnerBrLookup() {
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Table from tag to layout id, read by getLayoutId. Each key is the same literal that
         * getDataBinder compares against, so a key changed in one place but not the other makes
         * the two methods disagree about the same layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            // Filled once when the holder class is first loaded, which happens on the first
            // getLayoutId call with a non-null tag.
            sKeys.put("layout/activity_common_video_preview_0", com.elrotia.widgets.R.layout.activity_common_video_preview);
            sKeys.put("layout/activity_media_grid_preview_0", com.elrotia.widgets.R.layout.activity_media_grid_preview);
            sKeys.put("layout/dialog_fragment_common_alert_0", com.elrotia.widgets.R.layout.dialog_fragment_common_alert);
            sKeys.put("layout/dialog_fragment_date_picker_0", com.elrotia.widgets.R.layout.dialog_fragment_date_picker);
            sKeys.put("layout/dialog_fragment_webview_0", com.elrotia.widgets.R.layout.dialog_fragment_webview);
            sKeys.put("layout/dialog_loading_0", com.elrotia.widgets.R.layout.dialog_loading);
            sKeys.put("layout/fragment_share_0", com.elrotia.widgets.R.layout.fragment_share);
            sKeys.put("layout/layout_common_edit_text_0", com.elrotia.widgets.R.layout.layout_common_edit_text);
            sKeys.put("layout/layout_common_label_0", com.elrotia.widgets.R.layout.layout_common_label);
            sKeys.put("layout/layout_common_video_controller_0", com.elrotia.widgets.R.layout.layout_common_video_controller);
            sKeys.put("layout/layout_count_down_time_0", com.elrotia.widgets.R.layout.layout_count_down_time);
            sKeys.put("layout/layout_part_loading_0", com.elrotia.widgets.R.layout.layout_part_loading);
            sKeys.put("layout/view_loading_0", com.elrotia.widgets.R.layout.view_loading);
            sKeys.put("layout/view_loading_net_error_0", com.elrotia.widgets.R.layout.view_loading_net_error);
            sKeys.put("layout/view_loading_no_data_0", com.elrotia.widgets.R.layout.view_loading_no_data);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
