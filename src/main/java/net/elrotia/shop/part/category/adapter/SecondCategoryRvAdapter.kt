/*
 * Binds second-level category rows, each showing its name and, when it has children, a nested
 * three-column grid of ThirdCategoryRvAdapter cells. Tapping a cell first reports the child to
 * onItemClicked, then opens a page chosen in this order: a web page when bindUrl is non-empty, a
 * goods list filtered by keywords or category ids when either is present, or else the front
 * all-category goods list for the child's id. A non-null trafficSourceTrackBean is passed on
 * unchanged; when it is null, each tap builds a category/allCategory bean named after the child.
 */
package net.elrotia.shop.part.category.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.R
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goods.activity.GoodsListActivity

class SecondCategoryRvAdapter(
    private val activity: AppCompatActivity,
    private val trafficSourceTrackBean: TrafficSourceTrackBean?,
    data: List<CategoryNetDataBean>,
    private val onItemClicked: (CategoryNetDataBean) -> Unit
) : BaseQuickAdapter<CategoryNetDataBean, BaseViewHolder>(R.layout.item_second_category, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: CategoryNetDataBean) {
        holder.setText(R.id.tv_category_name, item.name)
        // isNullOrEmpty sends both a null and an empty children list to the else branch.
        if (!item.children.isNullOrEmpty()){
            val categoryRVGrid = holder.getView<RecyclerView>(R.id.rv_category_grid)
            holder.setGone(R.id.view_divider, false)
            // A new layout manager and child adapter are made on every bind, so a recycled row
            // never shows the children of an earlier item.
            categoryRVGrid.layoutManager = GridLayoutManager(context, 3)
            val adapter = ThirdCategoryRvAdapter(item.children!!)
            categoryRVGrid.adapter = adapter
            // The index i is a position in the child adapter, so data[i] is a child of this row
            // and not of the outer list.
            adapter.setOnItemClickListener { baseQuickAdapter, itemView, i ->
                val itemData = adapter.data[i]
                onItemClicked(itemData)
                if (itemData.bindUrl!= null && itemData.bindUrl.isNotEmpty()) {
                    PageJumpUtils.toWeb(WebViewInfo(itemData.bindUrl, itemData.name))
                }else if (!itemData.bindKeywords.isNullOrEmpty() || !itemData.bindCategoryIds.isNullOrEmpty()){
                    // Keywords are joined with single spaces, so ["red","shoe"] becomes "red
                    // shoe". Category ids are turned into strings, and either value is null when
                    // its list is absent.
                    GoodsListActivity.startGoodsListActivity(
                        activity,
                        if (!itemData.bindKeywords.isNullOrEmpty()) itemData.bindKeywords!!.joinToString(" ") else null,
                        itemData.id.toString(),
                        if (!itemData.bindCategoryIds.isNullOrEmpty()) itemData.bindCategoryIds!!.map { it.toString() } as ArrayList<String> else null,
                        itemData.name,
                        trafficSourceTrackBean = trafficSourceTrackBean
                            ?: TrafficSourceTrackBean(internalLatestTrafficSourceModule = "category", internalLatestTrafficSourceType = "allCategory", insideLatestTrafficSourceValue = itemData.name)
                    )
                } else {
                    GoodsListActivity.startFrontAllCategoryGoodsListActivity(
                        context,
                        itemData.id.toString(),
                        itemData.name ?: "",
                        trafficSourceTrackBean = trafficSourceTrackBean
                            ?: TrafficSourceTrackBean(internalLatestTrafficSourceModule = "category", internalLatestTrafficSourceType = "allCategory", insideLatestTrafficSourceValue = itemData.name)
                    )
                }
            }
        }else{
            // Detaching the adapter keeps a recycled row from showing grid cells left over from an
            // item that had children.
            holder.setGone(R.id.view_divider, true)
            holder.getView<RecyclerView>(R.id.rv_category_grid).adapter = null
        }
    }
}
