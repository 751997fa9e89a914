/*
 * Screen for topping up a phone with airtime or data. The number box is filled from the account's
 * number, a picked contact or the five saved numbers, and every change goes through
 * onPhoneChanged. That method unlocks the current fragment's offers and asks the view model for
 * the number's network, whose answer fills the description. currentTopUpType follows whichever
 * fragment showFragment last put in the container and is passed to the network check and the
 * records page. saveToHistory keeps the saved numbers in MMKV, and showHistoryPhones lists them in
 * a popup under the box.
 */
package net.elrotia.shop.part.topup.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityTopUpCenterBinding
import net.elrotia.shop.part.topup.adapter.AirtimeHistoryPhoneAdapter
import net.elrotia.shop.part.topup.viewmodel.TopUpCenterViewModel

/**
 * Airtime and data top-up: the phone number to top up (typed, picked from contacts or from the
 * numbers topped up before) with its network, and the airtime or data fragment below it.
 */
class TopUpCenterActivity : BaseAppActivity<TopUpCenterViewModel, ActivityTopUpCenterBinding>() {

    /** 1 airtime, 2 data, as the records page and the network check take it. */
    private var currentTopUpType = 1
    /**
     * onPhoneChanged reads this to set which fragment's offers can be tapped.
     */
    private var currentFragment: Fragment? = null
    private var historyPopup: PopupWindow? = null

    val topUpPhone: EditText get() = mDataBinding.etPhoneNum
    val tvCountryCode: TextView get() = mDataBinding.tvCountryCode

    /** The number without a leading 0, e.g. "0712345678" gives "712345678". */
    val realPhone: String
        get() = topUpPhone.text.toString().trim().let { if (it.length == 10 && it.startsWith("0")) it.substring(1) else it }

    override fun getToolbar(): MaterialToolbar? = mDataBinding.toolbar

    override fun layoutId(): Int = R.layout.activity_top_up_center

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Left empty when there is no country info.
        tvCountryCode.text = UserManager.getCountryInfo()?.callingCode?.toString() ?: ""
        val phone = UserManager.getUserInfo().phone ?: UserManager.getUserInfo().profile?.phone
        // The account's own number (stored with the calling code) is offered first.
        if (!phone.isNullOrEmpty()) {
            // For example "254712345678" is cut to "712345678".
            topUpPhone.setText(if (phone.length > 9) phone.substring(phone.length - 9) else phone)
            topUpPhone.setSelection(topUpPhone.text.length)
        }
        topUpPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Setting text inside this callback runs the watcher again; the nested pass sees
                // empty text and sets 14sp.
                initEdiTextInputRule(s, start, topUpPhone)
            }

            override fun afterTextChanged(s: Editable) {
                onPhoneChanged()
            }
        })
        // Tapping the box shows the saved numbers; with none saved, nothing opens.
        topUpPhone.setOnClickListener { showHistoryPhones() }
        mDataBinding.ivContacts.setOnClickListener {
            // The picked contact comes back in onActivityResult under REQUEST_CONTACT.
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT)
        }
        mDataBinding.ivTopupRecords.setOnClickListener {
            // The records page opens on the type of the fragment now shown.
            TopUpCenterRecordsActivity.startTopUpRecordsActivity(this, currentTopUpType)
        }
        // The "isData" extra set by start chooses the data fragment; without it the airtime one
        // shows.
        if (intent.getBooleanExtra("isData", false)) showMobileDataFragment() else showAirtimeTopUpFragment()
        onPhoneChanged()
    }

    override fun createObserver() {
        mViewModel.phoneTelcoData.observe(this) { mDataBinding.tvPhoneDescription.text = it }
    }

    /** A valid number (9 digits, or 10 starting with 0) unlocks the offers and looks up its network. */
    private fun onPhoneChanged() {
        val phone = topUpPhone.text.toString().trim()
        // Only the length and the leading 0 are checked, so "712345678" and "0712345678" both
        // pass.
        val valid = phone.length == 9 || (phone.length == 10 && phone.startsWith("0"))
        // Offers are toggled only once the fragment has a view; otherwise the call is skipped.
        when (val fragment = currentFragment) {
            is AirtimeTopUpFragment -> if (fragment.view != null) fragment.setItemClickable(valid)
            is DataTopUpFragment -> if (fragment.view != null) fragment.setItemClickable(valid)
        }
        if (valid) {
            // The calling code and the nine-digit number, e.g. "254" + "712345678", with the
            // top-up type.
            mViewModel.checkPhoneNumber(tvCountryCode.text.toString() + realPhone, currentTopUpType)
        } else {
            // An invalid number clears the network from the last lookup.
            mDataBinding.tvPhoneDescription.text = ""
        }
    }

    /** A lone leading 0 is dropped; the text grows once there is a number. */
    fun initEdiTextInputRule(s: CharSequence, start: Int, editText: EditText) {
        // Only the text "0" typed at the start is caught; a 0 followed by other digits stays.
        if (start == 0 && s.toString() == "0") {
            editText.setText("")
            return
        }
        // Empty text is 14sp (the hint), any other text 18sp.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (s.isEmpty()) 14f else 18f)
    }

    fun showAirtimeTopUpFragment() {
        currentTopUpType = 1
        showFragment(AirtimeTopUpFragment.newInstance())
    }

    fun showMobileDataFragment() {
        currentTopUpType = 2
        showFragment(DataTopUpFragment())
    }

    private fun showFragment(fragment: Fragment) {
        currentFragment = fragment
        // commitNow applies the replace before returning, unlike commit, which applies it later.
        supportFragmentManager.beginTransaction().replace(R.id.ll_fragment_container, fragment).commitNow()
        // Reapplies the number's state to the new fragment and repeats the lookup with the new
        // type.
        onPhoneChanged()
    }

    /** Keeps the number just topped up first among the last five. */
    fun saveToHistory() {
        // Entries hold the calling code, two spaces and the number, which showHistoryPhones splits
        // at the last space.
        val number = tvCountryCode.text.toString() + "  " + realPhone
        val history = historyPhones().toMutableList()
        // A repeated number is moved, not added twice: saving "254  722222222" to ["254
        // 711111111", "254  722222222"] gives ["254  722222222", "254  711111111"].
        history.remove(number)
        history.add(0, number)
        // Older numbers past the fifth are dropped.
        MMKVManager.saveString(HISTORY_KEY, history.take(5).joinToString(HISTORY_SEPARATOR))
    }

    private fun historyPhones(): List<String> =
        MMKVManager.getString(HISTORY_KEY)?.takeIf { it.isNotEmpty() }?.split(HISTORY_SEPARATOR) ?: emptyList()

    private fun showHistoryPhones() {
        val history = historyPhones()
        if (history.isEmpty()) return
        val view = LayoutInflater.from(this).inflate(R.layout.popup_history_phone, null)
        val adapter = AirtimeHistoryPhoneAdapter(R.layout.item_airtime_history_phone, history.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            // An entry is the calling code, two spaces and the number.
            topUpPhone.setText(adapter.data[position].substringAfterLast(' '))
            topUpPhone.setSelection(topUpPhone.text.length)
            historyPopup?.dismiss()
        }
        view.findViewById<RecyclerView>(R.id.rv_history_phone)?.apply {
            layoutManager = LinearLayoutManager(this@TopUpCenterActivity)
            this.adapter = adapter
        }
        // Closes any earlier popup so only one shows.
        historyPopup?.dismiss()
        historyPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            showAsDropDown(topUpPhone)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other requests, a cancelled picker and a result without a URI.
        if (requestCode != REQUEST_CONTACT || resultCode != Activity.RESULT_OK || uri == null) return
        // use closes the cursor when the block ends, even on the early return.
        contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the last nine digits are the local number.
                val digits = cursor.getString(0)?.filter { it.isDigit() } ?: return
                // For example "+254 712 345 678" keeps the digits "254712345678", and their last
                // nine are "712345678".
                topUpPhone.setText(if (digits.length > 9) digits.substring(digits.length - 9) else digits)
                topUpPhone.setSelection(topUpPhone.text.length)
            }
        }
    }

    override fun onDestroy() {
        // Closes the popup while its window still exists.
        historyPopup?.dismiss()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CONTACT = 1110
        private const val HISTORY_KEY = "sp_airtime_phone_key"
        /**
         * Joins the saved numbers into the one MMKV string.
         */
        private const val HISTORY_SEPARATOR = "##&&"

        /**
         * isData true opens on the data fragment, false on airtime.
         */
        fun start(context: Context, isData: Boolean) {
            context.startActivity(Intent(context, TopUpCenterActivity::class.java).putExtra("isData", isData))
        }
    }
}
