/*
 * Shows a bottom-anchored single-choice list built from a serialized list of RadioObject items and
 * an optional title, both passed as fragment arguments. onCreate restores the items. The adapter
 * draws one row per item and marks the row at mSelectPos. Tapping a row moves that index and
 * redraws the list, and the OK button hands the item at that index to the confirm listener before
 * dismissing, while the close icon only dismisses.
 */
package net.elrotia.shop.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.RadioObject;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

public class CommonSingleChooseDialogFragment extends DialogFragment {
    private List<RadioObject> mRadioObjects;
    private MyAdapter mAdapter;
    private String mTitle;
    /**
     * Index of the marked row, shared by the adapter, the row taps and the OK button. It starts at
     * 0, so the first item is marked unless setSelectPos says otherwise.
     */
    private int mSelectPos;
    private OnConfirmListener mConfirmListener;

    /**
     * The items go into the arguments bundle so they come back when the framework recreates the
     * fragment. putSerializable needs a Serializable value, which ArrayList is and a plain List
     * type is not.
     */
    public static CommonSingleChooseDialogFragment newInstance(ArrayList<RadioObject> radioObjects, String title) {
        CommonSingleChooseDialogFragment fragment = new CommonSingleChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", radioObjects);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, such as missing arguments, is printed and leaves mRadioObjects null.
        // In that case getCount reports 0 and the list shows no rows.
        try {
            Bundle bundle = getArguments();
            mRadioObjects = (List<RadioObject>) bundle.getSerializable("data");
            mTitle = bundle.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed here because a window feature has to be requested before
        // content is set on the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_radio_choose, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        Button btnOk = view.findViewById(R.id.btn_ok);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ListView listView = view.findViewById(R.id.mListView);
        // When KiliUtils.isEmpty reports the title as empty, the title view keeps its text from
        // the layout.
        if (!KiliUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        listView.setAdapter(mAdapter = new MyAdapter());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSingleChooseDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the item lookup throws, for example on an empty list or an index past its
                // end, the exception is printed before dismiss is reached and the dialog stays
                // open.
                try {
                    if (mConfirmListener != null) {
                        mConfirmListener.onConfirm(mRadioObjects.get(mSelectPos));
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With three items, tapping the third sets mSelectPos to 2, and the redraw moves
                // the marker from row 0 to row 2. The confirm listener is not called until OK is
                // pressed.
                mSelectPos = position;
                mAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return view;
    }

    /**
     * Only takes effect when rows are next drawn, so it belongs before the dialog is shown; a
     * later call does not redraw the list.
     */
    public void setSelectPos(int pos) {
        this.mSelectPos = pos;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mConfirmListener = listener;
    }

    /**
     * Sizing is done in onStart because the dialog window exists by then. Zero decor padding and
     * full width make a sheet that spans the screen edge to edge at the bottom, and a
     * ColorDrawable with no color set is transparent, so only the layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRadioObjects == null ? 0 : mRadioObjects.size();
        }

        @Override
        public Object getItem(int position) {
            return mRadioObjects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and picks the marker image by comparing the row's
            // position with mSelectPos.
            View view = View.inflate(getContext(), R.layout.item_radio_choose, null);
            ImageView ivSelect = MyViewHolder.get(view, R.id.iv_select);
            TextView tvValue = MyViewHolder.get(view, R.id.tv_value);
            tvValue.setText(mRadioObjects.get(position).value);

            if (position == mSelectPos) {
                ivSelect.setImageResource(R.drawable.ic_select_3);
            } else {
                ivSelect.setImageResource(R.drawable.ic_select_3_un);
            }
            return view;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(RadioObject data);
    }

    /**
     * Each lifecycle hook from here on calls through to the framework and then reports the event
     * to the analytics helper.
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
    public void onViewCreated(@NonNull  View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
