/*
 * Binds each Category to a row holding one text view and sets that view's text to the category
 * name. The view gets a gradient background with white text when the category is checked, and a
 * gray background with gray text otherwise.
 */
package net.elrotia.shop.part.flashsales.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;

public class FlashSaleCategoryItemAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    /**
     * Every row uses the item_flashsale_category layout, and the list passed in may be null.
     */
    public FlashSaleCategoryItemAdapter(@Nullable List<Category> data) {
        super(R.layout.item_flashsale_category, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Category category) {
        // Both branches set the background and the text color because rows are reused. If only the
        // checked style were applied, a recycled row could keep the look of an earlier selected
        // category.
        if (category.isCheck()) {
            ((TextView) baseViewHolder.getView(R.id.rb_category)).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.shape_button_gradient, null));
            ((TextView) baseViewHolder.getView(R.id.rb_category)).setTextColor(getContext().getResources().getColor(R.color.data_color_final_white));
        } else {
            ((TextView) baseViewHolder.getView(R.id.rb_category)).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.shape_button_gray_1, null));
            ((TextView) baseViewHolder.getView(R.id.rb_category)).setTextColor(getContext().getResources().getColor(R.color.data_gray_666));

        }
        ((TextView) baseViewHolder.getView(R.id.rb_category)).setText(category.getName());
    }
}
