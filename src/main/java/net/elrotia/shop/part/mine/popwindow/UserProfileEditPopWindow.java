/*
 * Shows a full-screen popup in which the user picks a new gender or age value from a list. The
 * constructor inflates and binds the layout, and it connects a RecyclerView adapter that reports
 * row clicks back to this object. setTypeAndTypeData then fills in the title, the current text and
 * the list, and showPop displays the popup. A click on a row passes the chosen bean to the
 * registered listener and closes the popup.
 */
package net.elrotia.shop.part.mine.popwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrotia.data.utils.DisplayUtils;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.UserAgeBean;
import net.elrotia.shop.databinding.PopUserProfileEditBinding;
import net.elrotia.shop.interfaces.UserProfileEditListener;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

/**
 * The type field holds the last value passed to setTypeAndTypeData; 1 is treated as gender and any
 * other value as age.
 */
public class UserProfileEditPopWindow implements BaseBindingItemPresenter<UserAgeBean> {
    public View rootView;
    public PopupWindow popupWindow;
    public PopUserProfileEditBinding binding;
    public SingleTypeBindingAdapter adapter;
    public UserProfileEditListener listener;
    public int type;

    public UserProfileEditPopWindow() {
        init();
    }

    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public void init() {
        rootView = View.inflate(UIUtils.getContext(), R.layout.pop_user_profile_edit, null);
        binding = DataBindingUtil.bind(rootView);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        adapter = new SingleTypeBindingAdapter<>(UIUtils.getContext(), null, R.layout.item_profile_edit);
        // Registering this object as the item presenter routes row clicks to onItemClick.
        adapter.setItemPresenter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        binding.setView(this);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setTypeAndTypeData(int type, String text, List<UserAgeBean> list) {
        // A null or empty list leaves the popup unchanged, including its type and title.
        if (null == list || list.size() == 0)
            return;
        this.type = type;
        if (type == 1) {
            binding.tvTitle.setText(UIUtils.getString(R.string.GENDER));
        } else {
            binding.tvTitle.setText(UIUtils.getString(R.string.AGE));
        }
        binding.tvText.setText(text);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.rlContent.getLayoutParams();
        lp.topMargin = (int) DisplayUtils.getDimension(type == 1 ? R.dimen.dp_70 : R.dimen.dp_134);
        binding.rlContent.setLayoutParams(lp);
        // Removes the first entry whose desc equals the current text from the caller's own list,
        // so the current choice is not offered again. The break stops the loop right after the
        // removal; continuing the for-each after a remove would throw
        // ConcurrentModificationException.
        for (UserAgeBean bean : list) {
            if (bean.desc.equals(text)) {
                list.remove(bean);
                break;
            }
        }
        adapter.refresh(list);
    }

    public void setUserProfileEditListener(UserProfileEditListener listener) {
        this.listener = listener;
    }

    public void showPop(View v) {
        popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
    }

    @Override
    public void onItemClick(int position, UserAgeBean userAgeBean) {
        // The listener is optional; without one, a click only closes the popup.
        if (null != listener) listener.userProfileData(userAgeBean);
        dismiss();
    }
}
