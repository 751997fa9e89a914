/*
 * Shows a CMS page split into tabs, with each tab's content in its own item fragment inside a
 * ViewPager2. initView reads the path and source-track arguments, asks the view model to load the
 * template, and wires up the back and share buttons. The template observer either shows the empty
 * text or calls setupTabs and then the template and title-bar style setters. setupTabs rebuilds
 * the pager adapter, the tab bar background, the custom tab views and a single selection listener,
 * then moves to the tab whose key matches currentTabKey.
 */
package net.elrotia.shop.part.cms

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.ColorUtils
import com.elrotia.data.viewmodel.ShareViewModel

import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentCmsTabsTemplateBinding
import net.elrotia.shop.databinding.ItemCmsTabBinding
import net.elrotia.shop.part.cms.bean.CmsData
import net.elrotia.shop.part.cms.viewmodel.CmsViewModel

class CmsTabsTemplateFragment :
    BaseCmsFragment<CmsViewModel, FragmentCmsTabsTemplateBinding>() {

    companion object {
        /**
         * Stores the path and track bean under the keys "path" and "sourceTrack", which initView
         * reads back, so the keys on both sides must match.
         */
        fun newInstance(specialPath: String, sourceTrack: TrafficSourceTrackBean): CmsTabsTemplateFragment {
            val fragment = CmsTabsTemplateFragment()
            val bundle = Bundle()
            bundle.putString("path", specialPath)
            bundle.putSerializable("sourceTrack", sourceTrack)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val shareViewModel: ShareViewModel by viewModels()
    /**
     * Kept so setupTabs can remove the old listener before adding a new one when the template is
     * delivered again; otherwise the listeners would pile up.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun initViewBinding(): FragmentCmsTabsTemplateBinding {
        return FragmentCmsTabsTemplateBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(shareViewModel)
        mViewModel.specialPath = arguments?.getString("path")
        // The cast is non-nullable, so a fragment created without a "sourceTrack" argument throws
        // here.
        sourceTrackBean = arguments?.getSerializable("sourceTrack") as TrafficSourceTrackBean
        // Loading starts only for a non-empty path; with none, no template is requested and the
        // observer has nothing to react to.
        if (!mViewModel.specialPath.isNullOrEmpty()) {
            mViewModel.getEventVenueTemplate(mViewModel.specialPath!!)
        }
        mViewBinding.ivBack.setOnClickListener {
            mActivity.finish()
        }

        mViewBinding.ivShare.setOnClickListener {
            // Passes the current template value, which may still be null if loading has not
            // finished.
            showShareDialog(mViewModel.cmsTemplateData.value)
        }

    }

    override fun createObserver() {
        mViewModel.cmsTemplateData.observe(this) { bean ->
            bean.cmsData?.run {
                // The tabbed layout needs both materials and tabs to be non-empty; if either is
                // missing, the empty text is shown instead.
                if (this.materials.isNullOrEmpty() || this.tabs.isNullOrEmpty()) {
                    loadPage?.setNoDataText("No content here")
                } else {
                    setupTabs(this)
                    setTemplateStyle(this, mViewBinding.viewPager)
                    setTitleBarStyle(this, mViewBinding.flToolbar, mViewBinding.tvTitle, mViewBinding.ivBack, mViewBinding.ivShare)
                }
            } ?: run {
                loadPage?.setNoDataText("No content here")
            }
        }
    }

    fun setupTabs(cmsData: CmsData) {
        // The force-unwrap relies on the observer calling this only after it has checked that tabs
        // is non-empty.
        val tabs = cmsData.tabs!!
        // Cleared first because this can run again each time a new template is delivered.
        mViewBinding.tabLayout.removeAllTabs()
        mViewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment {
                val tab = tabs[position]
                // Each page gets its tab's pageKey and the mobile data, read from the view model's
                // current value when the page is created rather than from the cmsData passed in.
                return CmsTabsTemplateItemFragment.newInstance(tab.pageKey, mViewModel.cmsTemplateData.value?.cmsData?.mobile,sourceTrackBean)
            }
        }
        // Only the first background color decides dark or light. With no colors, white is tested,
        // so the light palette is used: red for the selected tab and dark grey for the others.
        val darkColor = ColorUtils.isDarkColor(if (!cmsData.tabsBackgroundColor.isNullOrEmpty()) cmsData.tabsBackgroundColor!![0] else "#FFFFFF")
        // For example, with keys a, b, c and currentTabKey "b", pos is 1. An unknown or null key
        // gives -1 and falls back to the first tab.
        val pos = tabs.indexOfFirst { it.pageKey == cmsData.currentTabKey }
        val selectedIndex = if (pos != -1) pos else 0
        val gradientDrawable = ColorUtils.getGradientDrawable(
            cmsData.tabsBackgroundColor?.toMutableList(),0f,
            GradientDrawable.Orientation.TL_BR
        )

        // If the helper returns no drawable, the bar falls back to plain white.
        if (gradientDrawable != null) {
            mViewBinding.tabLayout.background = gradientDrawable
        } else {
            mViewBinding.tabLayout.setBackgroundColor(resources.getColor(R.color.data_color_final_white))
        }
        // Custom views are styled once here using selectedIndex, not the pager's current item.
        // After that, the listener below keeps colors and icons in step as the selection changes.
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager) { tab, index ->
            val vb = ItemCmsTabBinding.inflate(LayoutInflater.from(context), mViewBinding.tabLayout, false)
            vb.tvTitle.text = tabs[index].label
            val selectedTextColor = if (darkColor) {
                mActivity.resources.getColor(R.color.color_final_white)
            } else {
                mActivity.resources.getColor(R.color.data_red_dd3131)
            }
            val normalTextColor = if (darkColor) {
                mActivity.resources.getColor(R.color.final_color_f5f5f5)
            } else {
                mActivity.resources.getColor(R.color.final_color_font_333333)
            }
            vb.tvTitle.setTextColor(if (selectedIndex != index) normalTextColor else selectedTextColor)
            ImageBindingAdapter.loadImageUrl(
                vb.ivIcon,
                if (selectedIndex == index) tabs[index].activeIcon else tabs[index].icon,
                R.mipmap.ic_placeholder_default
            )
            tab.customView = vb.root
        }.attach()

        tabSelectedListener?.let { mViewBinding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {

            // Looks up the icon by tab.position, which matches the index in tabs because the
            // mediator creates one tab per adapter item, in order.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedTextColor = if (darkColor) {
                    mActivity.resources.getColor(R.color.color_final_white)
                } else {
                    mActivity.resources.getColor(R.color.data_red_dd3131)
                }
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(selectedTextColor)
                ImageBindingAdapter.loadImageUrl(
                    tab.customView?.findViewById<ImageView>(R.id.ivIcon),
                    tabs[tab.position].activeIcon,
                    R.mipmap.ic_placeholder_default
                )
            }

            // Does the reverse of onTabSelected and restores the normal text color and the
            // inactive icon.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val normalTextColor = if (darkColor) {
                    mActivity.resources.getColor(R.color.final_color_f5f5f5)
                } else {
                    mActivity.resources.getColor(R.color.final_color_font_333333)
                }
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(normalTextColor)
                ImageBindingAdapter.loadImageUrl(
                    tab.customView?.findViewById<ImageView>(R.id.ivIcon),
                    tabs[tab.position].icon,
                    R.mipmap.ic_placeholder_default
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }.also { mViewBinding.tabLayout.addOnTabSelectedListener(it) }

        // This runs after the listener is attached, so moving the pager fires the selection
        // callbacks and restyles the tab that was previously selected.
        mViewBinding.viewPager.currentItem = selectedIndex

    }


}
