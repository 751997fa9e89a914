/*
 * Filter popup with two linked lists: the categories, and the subcategories of the checked
 * category. initCategoryData must run before initView, and setBackgroundView must run before the
 * popup is shown or dismissed. initView inserts an All entry, reformats the names, attaches both
 * adapters with this class as presenter, and checks the first entry. Tapping a category swaps the
 * subcategory list, and tapping a subcategory reports it to the listener and closes the popup. The
 * isCheck flags on the shared beans hold the selection between the handlers.
 */
package net.elrotia.shop.part.search.pop;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BasePopupWindow;
import net.elrotia.shop.bean.SearchCategoriesBean;
import net.elrotia.shop.databinding.PopSearchFilterCategoryBinding;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

@SuppressWarnings("unchecked")
public class SearchFilterCategoryPop extends BasePopupWindow<PopSearchFilterCategoryBinding> implements BaseBindingItemPresenter<Object> {

    public SingleTypeBindingAdapter categoryAdapter;
    public SingleTypeBindingAdapter subCategoryAdapter;

    public List categories;
    public View backgroundView;

    public SearchFilterCategoryPop(FragmentActivity context) {
        super(context);
    }

    @Override
    public void initData() {
    }

    /**
     * Prepends an entry named by the All string, with id 0 and an empty subcategory list;
     * onCategoryItemClick treats id 0 or less as the select-everything case, and the list given to
     * initCategoryData must accept add.
     */
    public final void addAllCategoryItem() {
        SearchCategoriesBean all = new SearchCategoriesBean();
        all.name = UIUtils.getString(R.string.All);
        all.id = 0;
        all.subCategories = new ArrayList<>();
        categories.add(0, all);

    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_search_filter_category;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public boolean isBackgroundAlpha() {
        return false;
    }

    public void initCategoryData(List<SearchCategoriesBean> categories) {
        this.categories = categories;
    }

    @Override
    public void initView() {
        addAllCategoryItem();
        if (categories != null) {
            for (SearchCategoriesBean category : (List<SearchCategoriesBean>) categories) {
                if (!TextUtils.isEmpty(category.name)) {
                    // Splits on every hyphen but keeps only the first two pieces: "Tops-Women"
                    // becomes "Tops -\nWomen", "A-B-C" becomes "A -\nB", and a name without a
                    // hyphen is left unchanged.
                    String[] split = category.name.split("-");
                    if (split.length >= 2) {
                        category.name = split[0] + " -\n" + split[1];
                    }
                }
            }
        }
        categoryAdapter = new SingleTypeBindingAdapter(UIUtils.getContext(), categories, R.layout.item_search_categroty);

        mBinding.recyclerViewCategory.setAdapter(categoryAdapter);
        categoryAdapter.setItemPresenter(this);

        mBinding.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(activitySoftReference.get()));

        // Index 0 is the All entry inserted just above, so it starts checked and the subcategory
        // list starts as its empty list.
        SearchCategoriesBean bean = (SearchCategoriesBean) categories.get(0);
        bean.isCheck = true;
        List subCategories = bean.subCategories;
        subCategoryAdapter = new SingleTypeBindingAdapter(UIUtils.getContext(), subCategories, R.layout.item_search_sub_categroty);
        mBinding.recyclerViewSubCategory.setAdapter(subCategoryAdapter);
        mBinding.recyclerViewSubCategory.setLayoutManager(new LinearLayoutManager(activitySoftReference.get()));

        subCategoryAdapter.setItemPresenter(this);
    }


    @Override
    public void onItemClick(int position, Object obj) {

    }


    /**
     * A tap on the already checked category returns early, with no reload and no callback.
     * Otherwise every category is unchecked, the subcategory adapter gets the list at the tapped
     * position, and the tapped bean is checked before the list redraws.
     */
    public void onCategoryItemClick(int position, SearchCategoriesBean bean) {
        if (bean.isCheck) {
            return;
        }
        for (SearchCategoriesBean item : (List<SearchCategoriesBean>) categories) {
            item.isCheck = false;
        }

        SearchCategoriesBean category = (SearchCategoriesBean) categories.get(position);
        subCategoryAdapter.refreshNoClear(category.subCategories);

        // For the All entry the listener receives the category itself, and the popup closes only
        // when a listener is set. Every category and subcategory flag is then cleared, so each
        // category needs a non-null subcategory list.
        if (bean.id <= 0) {
            if (listener != null) {
                listener.onSearchSubCategoryItemClick(bean);
                dismiss();

            }
            for (SearchCategoriesBean item : (List<SearchCategoriesBean>) categories) {
                item.isCheck = false;
                for (SearchCategoriesBean subItem : item.subCategories) {
                    subItem.isCheck = false;
                }
            }
        }
        bean.isCheck = true;
        categoryAdapter.refresh();
    }

    @Override
    public void onDismissPopupWindow() {
        super.onDismissPopupWindow();
        backgroundView.setVisibility(View.GONE);

    }

    @Override
    public void onShowPopupWindow() {
        super.onShowPopupWindow();
        backgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the already checked subcategory is ignored. Otherwise only the shown list's flags
     * are cleared, and the tapped bean is checked and reported; the popup closes even when no
     * listener is set.
     */
    public void onSubCategoryItemClick(int position, SearchCategoriesBean bean) {
        if (bean.isCheck) {
            return;
        }
        for (SearchCategoriesBean i : (List<SearchCategoriesBean>) subCategoryAdapter.getListData()) {
            i.isCheck = false;
        }
        bean.isCheck = true;
        subCategoryAdapter.refresh();
        if (listener != null) {
            listener.onSearchSubCategoryItemClick(bean);
        }
        dismiss();

    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    public SearchCategoryListener listener;

    public void setSearchCategoryListener(SearchCategoryListener listener) {
        this.listener = listener;

    }

    /**
     * Receives either a subcategory or the All category entry, both as SearchCategoriesBean.
     */
    public interface SearchCategoryListener {
        void onSearchSubCategoryItemClick(SearchCategoriesBean subCategoriesBean);
    }

    @Override
    public void showPopupWindowAsDropDown(View parent) {
        super.showPopupWindowAsDropDown(parent);
    }
}
