/*
 * Shows a bottom-anchored list of gifts passed in through newInstance, each row with an image, a
 * name and an amount. The list travels in the fragment arguments and onCreate reads it back into
 * the gifts field, which GiftAdapter reads directly. Tapping a row opens the goods details for
 * that gift's goods id while the dialog stays open; the close icon and the OK button both just
 * dismiss it.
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
import net.elrotia.shop.bean.Gift;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

public class GiftsDialogFragment extends DialogFragment {

    /**
     * Stays null if the arguments are missing; the adapter then reports zero rows, so the list
     * shows empty.
     */
    private List<Gift> gifts;

    /**
     * The ArrayList is stored as a Serializable under "gifts" and onCreate reads it back by the
     * same key with an unchecked raw cast.
     */
    public static GiftsDialogFragment newInstance(ArrayList<Gift> gifts) {
        GiftsDialogFragment dialogFragment = new GiftsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gifts", gifts);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            // The catch absorbs a missing-arguments exception, leaving gifts null.
            gifts = (List) bundle.getSerializable("gifts");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the view is returned because DialogFragment attaches that view to the
        // dialog afterwards, and window features must be set before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's size is dropped and onStart sets the window size.
        View view = inflater.inflate(R.layout.fragment_dialog_gifts, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ListView listView = (ListView) view.findViewById(R.id.mListView);
        GiftAdapter giftAdapter = new GiftAdapter();

        listView.setAdapter(giftAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftsDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The OK button does nothing beyond dismissing, the same as the close icon.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftsDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes gifts in the order the adapter drew them; the two fixed strings
                // are passed unchanged to enterGoodsDetails.
                KiliUtils.enterGoodsDetails(gifts.get(position).gift_goodsid, "goods_detail", "gift");
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, content height and bottom gravity with the dialogAnim style, applied on each
        // start once the window exists.
        Window window = getDialog().getWindow();
        //设置边缘无间隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.dialogAnim;
        window.setAttributes(params);
        // A ColorDrawable with no color is transparent, leaving only the layout's own background.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Each of these overrides calls super and then reports the event to the analytics auto-track
     * helper.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Reads the fragment's gifts field; unlike getItemId, getItem returns the Gift itself.
     */
    public class GiftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == gifts ? 0 : gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            View view = View.inflate(getContext(), R.layout.item_gift, null);
            ImageView iv_gift_img = (ImageView) MyViewHolder.get(view, R.id.iv_gift_img);
            TextView tv_gift_name = (TextView) MyViewHolder.get(view, R.id.tv_gift_name);
            TextView tv_gift_count = (TextView) MyViewHolder.get(view, R.id.tv_gift_count);

            Gift gift = gifts.get(position);
            ImageManager.load(getContext(), gift.gift_goodsimage, iv_gift_img);
            tv_gift_name.setText(KiliUtils.formatTitle(gift.gift_goodsname));
            // The amount is shown after "x ", so an amount of 3 reads "x 3".
            tv_gift_count.setText("x " + gift.gift_amount);
            return view;
        }
    }
}
