/*
 * Shows a search feedback form for the SearchNetConfigInfo passed in under the "netConfig" extra
 * and submits the user's answer to SearchFeedbackViewModel. The radio listener and the text
 * watcher keep two flags, radioChecked and hasInputText, and the submit button is enabled only
 * once both are true. The click handler checks both inputs again, builds a string map and hands it
 * to the view model. When submitResponseData emits, createObserver shows a success dialog that
 * cannot be cancelled.
 */
package net.elrotia.shop.part.search.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.widgets.ToastUtil

import java.util.HashMap

import net.elrotia.shop.R
import net.elrotia.shop.bean.SearchNetConfigInfo
import net.elrotia.shop.databinding.ActivitySearchFeebackBinding
import net.elrotia.shop.part.search.viewmodel.SearchFeedbackViewModel

class SearchFeedbackActivity : BaseAppViewBindingActivity<SearchFeedbackViewModel, ActivitySearchFeebackBinding>(), RadioGroup.OnCheckedChangeListener, TextWatcher {

    /**
     * Stays null until initView reads the extra, and stays null if the extra is missing.
     */
    private var searchConfig: SearchNetConfigInfo? = null
    companion object {
        /**
         * The key "netConfig" must match the one initView reads with getSerializableExtra, or the
         * screen gets a null config.
         */
        fun start(context: Context, netConfigInfo:  SearchNetConfigInfo) {
            val starter = Intent(context,SearchFeedbackActivity::class.java).putExtra("netConfig",netConfigInfo)
            context.startActivity(starter)
        }
    }

    /**
     * Set true by the first radio check and never reset, since a RadioGroup cannot return to
     * having nothing checked through the user.
     */
    private var radioChecked = false
    /**
     * Follows whether the explanation field is non-empty after each edit.
     */
    private var hasInputText = false

    override fun getToolbar(): MaterialToolbar = mBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {

        super.initView(savedInstanceState)
        // The nullable cast turns a missing extra into null instead of throwing.
        searchConfig = intent.getSerializableExtra("netConfig") as SearchNetConfigInfo?

        mBinding.searchKey.text = resolveSearchKeyword()
        mBinding.radioGroupType.setOnCheckedChangeListener(this)
        mBinding.etExplain.addTextChangedListener(this)
        // The handler validates again on its own, so a click still shows the hint toast if neither
        // option is checked or the text is empty.
        mBinding.btnSubmit.setOnClickListener { view: View? ->
            val evaluation =
                when (mBinding.radioGroupType.checkedRadioButtonId) {
                    // Maps the checked button to the code sent as "evaluation". When nothing is
                    // checked the id is -1, which falls into else.
                    R.id.rb_almost_in_my_expectation -> 1
                    R.id.rb_too_few_results -> 2
                    R.id.rb_too_many_results_to_match_accurately -> 5
                    else -> {
                        ToastUtil.toast(getString(R.string.no_input_hint))

                        return@setOnClickListener
                    }
                }
            if (TextUtils.isEmpty(mBinding.etExplain.text.toString())) {
                ToastUtil.toast(getString(R.string.no_input_hint))

                return@setOnClickListener
            } else {
                // For example, choosing "too few results" and typing "x" gives evaluation=2,
                // content=x and the session id. If searchConfig is null, the session id is sent as
                // the text "null".
                val hashMap = HashMap<String, String>().apply {
                    put("evaluation", evaluation.toString())
                    put("searchSessionId", searchConfig?.sessionId.toString())
                    put("content", mBinding.etExplain.text.toString())
                }
                // Throws if the view model has not been set by the base class.
                mViewModel!!.submit(hashMap)
            }
        }
    }

    private fun setSubmitEnabled(enable: Boolean) {
        mBinding.btnSubmit.isEnabled = enable
    }

    // Shows the keyword, or else the brand, category or store id the search came from
    private fun resolveSearchKeyword(): String? {
        // Copying into a local val lets the fromType equality checks smart-cast config to non-null
        // in each branch.
        val config = searchConfig
        return when {
            !TextUtils.isEmpty(config?.keyword) -> config?.keyword
            5 == config?.fromType -> config.brandIds
            // A null or empty category list is shown as "0".
            1 == config?.fromType -> config.categoryIds.let {
                if (it.isNullOrEmpty()) "0" else config.categoryIds
            }
            3 == config?.fromType -> config.storeId.toString()
            else -> config?.keyword
        }
    }

    /**
     * Only ever enables the button. Disabling is left to afterTextChanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        radioChecked = true
        if (hasInputText) {
            setSubmitEnabled(true)
        }
    }

    /**
     * Each emission creates and shows a new dialog instance.
     */
    override fun createObserver() {
        mViewModel!!.submitResponseData.observe(this) {
            FeedbackSuccessDialogFragment().apply {
                isCancelable = false
                show(
                    this@SearchFeedbackActivity.supportFragmentManager,
                    "FeedbackSuccessDialogFragment"
                )
            }
        }
    }
    override fun initViewBinding(): ActivitySearchFeebackBinding {
        return ActivitySearchFeebackBinding.inflate(layoutInflater)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * For example, typing "a" before picking an option leaves the button off; picking one then
     * enables it through onCheckedChanged. Clearing the text always disables it.
     */
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s)) {
            hasInputText = false
            setSubmitEnabled(false)
        } else {
            hasInputText = true
            if (radioChecked) {
                setSubmitEnabled(true)
            }
        }
    }
}
