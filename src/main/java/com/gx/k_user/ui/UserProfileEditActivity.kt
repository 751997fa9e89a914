/*
 * Lets the user edit one profile field, chosen by editType: nickname, bio, gender or birthday.
 * initView reads the field type and its current value from the intent, and setViewByEditType shows
 * only that field's editor, prefilled. onSaveClick checks the input and sends a one-entry map to
 * the view model's setProfile. The observer set up in createObserver stores the returned profile
 * in UserManager, shows a coins dialog or a toast, then finishes with RESULT_OK. Opening the
 * gender or birthday editor also updates the stored red-dot flags.
 */
package com.gx.k_user.ui

import android.content.DialogInterface
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.adapter.GenderListAdapter
import com.gx.k_user.databinding.UserActivityProfileEditBinding
import com.gx.k_user.viewmodel.UserProfilesViewModel
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.dialog.CoinsSuccessDialogFragment
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.DatePickerDialogFragment
import com.orhanobut.logger.Logger
import java.util.Locale
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Route(path = "/user/editProfiles")
class UserProfileEditActivity :
        BaseAppViewBindingActivity<UserProfilesViewModel, UserActivityProfileEditBinding>() {

    /**
     * Field selector: 1 nickname, 2 bio, 3 gender, 4 birthday. Any other value shows no editor and
     * makes save do nothing. initView overwrites it from the intent extra of the same name,
     * defaulting to 0.
     */
    @JvmField
    @Autowired(name = "editProfileType")
    var editType = 0

    /**
     * Prefill value. For gender it must equal "Secret", "Male" or "Female" exactly to pre-check a
     * row. For birthday it becomes the label description.
     */
    @JvmField
    @Autowired(name = "editProfileValue")
    var currentValue: String? = null

    private var genderAdapter: GenderListAdapter? = null
    /**
     * Set on each row tap, but onSaveClick ignores it and looks up the checked row in the adapter
     * data instead.
     */
    private var selectedGender: GenderListAdapter.GenderBean? = null

    /**
     * Date the picker opens on when the birthday label is still empty.
     */
    private val defaultBirthday = "1990-01-01"

    /**
     * Each branch builds a single-key map for setProfile; the outcome arrives through the
     * editProfileData observer, not here.
     */
    private fun onSaveClick(view: View) {
        when (editType) {
            1 -> {
                // isNullOrBlank also rejects whitespace-only input, and the saved value is
                // trimmed, so " Ann " is sent as "Ann".
                if (mBinding.etNickname.text.isNullOrBlank()) {
                    ToastUtil.toast("Nickname cannot be empty")
                    return
                }
                val values =
                        mapOf("nickname" to mBinding.etNickname.text.toString().trim())
                mViewModel.setProfile(values)
            }
            2 -> {
                val values = mapOf("bio" to mBinding.etBio.text.toString().trim())
                mViewModel.setProfile(values)
            }
            3 -> {
                // Reads the isCheck flags rather than selectedGender, so a row pre-checked from
                // currentValue is saved even if the user never taps.
                val selected = genderAdapter?.data?.find { it.isCheck }
                if (selected == null) {
                    ToastUtil.toast("Please check a gender")
                    return
                }
                // Sends the numeric id as text; Female becomes "2".
                val values = mapOf("gender" to selected.id.toString())
                mViewModel.setProfile(values)
            }
            4 -> {
                if (mBinding.labelBirthday.getDescription().isNullOrEmpty()) {
                    ToastUtil.toast("Please select your birthday")
                    return
                }
                // The label text is parsed as yyyy-MM-dd and formatted again in the same zone (the
                // country's, with a fixed fallback), so "1990-01-01" becomes
                // "1990-01-01T00:00:00.000000Z", with T and Z as literal characters.
                val millSecond =
                        TimeUtil.getTimeLong(
                                mBinding.labelBirthday.getDescription().toString(),
                                "yyyy-MM-dd",
                                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
                        )
                val birthday =
                        TimeUtil.mill2String(
                                millSecond,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
                        )

                Logger.i("birthday:$birthday")
                // A null formatting result is replaced by an empty string so the map value is
                // never null.
                val values = mapOf("birthday" to (birthday ?: ""))
                mViewModel.setProfile(values)
            }
        }
    }

    private fun onCancelClick(view: View) = finish()

    /**
     * Unchecks every row, then checks the tapped one, so only one gender stays selected.
     * notifyDataSetChanged redraws all rows because two of them change.
     */
    private fun onGenderItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedGender = genderAdapter!!.data[position]
        genderAdapter!!.data.forEach { it.isCheck = false }
        selectedGender!!.isCheck = true
        genderAdapter!!.notifyDataSetChanged()
    }

    /**
     * Seeds the picker with the label's text, or with defaultBirthday if the label is empty.
     */
    private fun onBirthdayClick(view: View) {
        var date =
                if (mBinding.labelBirthday.getDescription().isNullOrEmpty()) {
                    defaultBirthday
                } else {
                    mBinding.labelBirthday.getDescription().toString()
                }
        val picker =
                DatePickerDialogFragment.newInstance(
                        date,
                        object : DatePickerDialogFragment.DatePickerSetCallback {
                            // Both callback methods are empty; the chosen date is handled by the
                            // onDateSet lambda set below.
                            override fun onDataSet(year: Int, month: Int, dayOfMonth: Int) {}

                            override fun onCancel() {}
                        }
                )

        // Writes the numbers as given: 2000, 5, 7 becomes "2000-5-7". This label text is what
        // onSaveClick later parses.
        picker.onDateSet = { year, month, day ->
            mBinding.labelBirthday.setDescription("$year-$month-$day")
        }
        picker.show(supportFragmentManager, "datePicker")
    }

    /**
     * Runs once the view model publishes the saved profile. The global user state is updated
     * before the screen closes.
     */
    override fun createObserver() {
        mViewModel.editProfileData.observe(this) {
            UserManager.updateProfile(it)
            // When coins were earned, the screen stays open until the coins dialog is dismissed.
            // Otherwise it shows a toast and closes at once. Both paths return RESULT_OK.
            if (it.earnedCoins > 0) {
                val dialogFragment =
                        CoinsSuccessDialogFragment.newInstance(it.earnedCoins.toInt(), DataConstant.GET_COINS_SUCCESS)
                dialogFragment.show(supportFragmentManager, "get coins success")
                dialogFragment.onDismissListener = DialogInterface.OnDismissListener {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                ToastUtil.toast("Save success")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // These must be read before setViewByEditType and clearRedDots, which both depend on
        // editType.
        editType = intent.getIntExtra("editProfileType", 0)
        currentValue = intent.getStringExtra("editProfileValue")
        setViewByEditType()
        mBinding.tvSave.setOnClickListener { onSaveClick(it) }
        mBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        mBinding.etBio.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    // Only counts characters: 57 characters shows "57/200".
                    override fun afterTextChanged(s: Editable) {
                        mBinding.tvBioLength.text = String.format(Locale.ENGLISH, "%d/200", s.toString().length)
                    }
                }
        )
        // Runs on every opening of the screen; only gender and birthday edits touch the flags.
        clearRedDots()
    }

    // Marks the birthday/gender red dot as seen (2) and notifies listeners if one was still shown (1)
    private fun clearRedDots() {
        if (editType == 4 || editType == 3) {
            // Both flags are read before any write, so the event condition below uses the old
            // values. Opening the gender editor while the birthday flag is 1 still posts the
            // event, even though only the gender key is written.
            val showBirthdayLValue =
                    MMKVManager.getInt("show_birth_red_dot_key")
            val showGenderLValue =
                    MMKVManager.getInt("show_gender_red_dot_key")
            if (editType == 4 && showBirthdayLValue != 2)
                    MMKVManager.saveInt("show_birth_red_dot_key", 2)
            if (editType == 3 && showGenderLValue != 2)
                    MMKVManager.saveInt("show_gender_red_dot_key", 2)
            if (showBirthdayLValue == 1 || showGenderLValue == 1)
                    EventBus.getDefault().post(AccountRedDotChangeEvent())
        }
    }

    /**
     * Each section sets its own visibility from editType, so only the matching editor shows. The
     * title is set inside whichever branch matches.
     */
    private fun setViewByEditType() {
        if (editType == 1) {
            if (currentValue?.isNotEmpty() == true) {
                mBinding.etNickname.setText(currentValue)
                // Puts the cursor after the prefilled text.
                mBinding.etNickname.setSelection(mBinding.etNickname.text?.length ?: 0)
            }
            mBinding.tvTitle.text = getString(R.string.user_edit_nickname)
            mBinding.etNickname.visibility = View.VISIBLE
            mBinding.tvNicknameTips.visibility = View.VISIBLE
        } else {
            mBinding.etNickname.visibility = View.GONE
            mBinding.tvNicknameTips.visibility = View.GONE
        }

        mBinding.rvGenders.isVisible = editType == 3
        if (editType == 3) {
            mBinding.rvGenders.layoutManager = LinearLayoutManager(this)
            mBinding.llBindTips.visibility = View.VISIBLE
            mBinding.tvTips1.text = getString(R.string.user_bind_gender_tips1)
            mBinding.tvTips2.text = getString(R.string.user_bind_gender_tips_2)
            mBinding.tvTips3.text = getString(R.string.user_bind_gender_tips_3)
            // Three fixed options with ids 0, 1 and 2, matching the ids onSaveClick sends.
            val datas =
                    arrayListOf(
                            GenderListAdapter.GenderBean(
                                    "Secret",
                                    0,
                                    currentValue == "Secret"
                            ),
                            GenderListAdapter.GenderBean(
                                    "Male",
                                    1,
                                    currentValue == "Male"
                            ),
                            GenderListAdapter.GenderBean(
                                    "Female",
                                    2,
                                    currentValue == "Female"
                            )
                    )
            genderAdapter = GenderListAdapter(datas)
            mBinding.rvGenders.adapter = genderAdapter
            genderAdapter!!.setOnItemClickListener { adapter, view, position ->
                onGenderItemClick(adapter, view, position)
            }
            mBinding.tvTitle.text = getString(R.string.user_edit_gender)
        }

        mBinding.labelBirthday.isVisible = editType == 4
        if (editType == 4) {
            mBinding.llBindTips.visibility = View.VISIBLE
            mBinding.tvTips1.text = getString(R.string.user_bind_birthday_tips1)
            mBinding.tvTips2.text = getString(R.string.user_bind_birthday_tips_2)
            mBinding.tvTips3.text = getString(R.string.user_bind_birthday_tips_3)
            // The label keeps its layout default when there is no current value, so onSaveClick's
            // empty check still applies.
            if (!currentValue.isNullOrEmpty()) {
                mBinding.labelBirthday.setDescription(currentValue)
            }
            mBinding.labelBirthday.setOnClickListener { onBirthdayClick(it) }
            mBinding.tvTitle.text = getString(R.string.user_edit_birthday)
        }

        mBinding.cardViewBio.isVisible = (editType == 2)
        if (editType == 2) {
            if (currentValue?.isNotEmpty() == true) {
                mBinding.etBio.setText(currentValue)
                // Cursor goes to the end of the prefilled bio.
                mBinding.etBio.setSelection(mBinding.etBio.text?.length ?: 0)
            }
            mBinding.tvTitle.text = getString(R.string.user_edit_bio)
        }
    }

    override fun initViewBinding() = UserActivityProfileEditBinding.inflate(layoutInflater)

    /**
     * Returns null, so this screen has no toolbar; its title comes from tvTitle.
     */
    override fun getToolbar(): MaterialToolbar? = null
}
