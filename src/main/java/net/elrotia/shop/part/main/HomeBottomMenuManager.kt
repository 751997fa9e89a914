/*
 * Builds the icons for the five bottom-menu tabs from a skin channel. downloadMenuIcon fetches
 * each tab's selected and unselected image pair concurrently through Glide. It copies every
 * complete pair into the widget cache directory under fixed file names and records file URIs on
 * the ChannelBean. It then saves the channel and calls setMenuIcon on the main thread.
 * setMenuSelector turns one stored URI pair into a checked-state selector on a RadioButton. All
 * coroutines run in the activity's lifecycleScope, so they are cancelled when the activity is
 * destroyed.
 */
package net.elrotia.shop.part.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.utils.FileUtils
import com.elrotia.data.module.SkinBean
import com.elrotia.widgets.WidgetsUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.part.main.activity.MainV3Activity

class HomeBottomMenuManager {
    @JvmField
    val activity: MainV3Activity

    constructor(activity: MainV3Activity) {
        this.activity = activity
    }

    /**
     * Blocks an IO thread on Glide's future with get() and returns the downloaded file from
     * Glide's cache. Any exception, such as a failed load, is printed and turned into null, so
     * callers treat it as a missing icon.
     */
    suspend fun downloadIcon(url: String?): File? = withContext(Dispatchers.IO) {
        try {
            Glide.with(activity).downloadOnly().load(url ?: "").submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * StateListDrawable uses the first state set that matches, and the empty set matches every
     * state, so the checked entry must be added first. If the order were reversed, the unselected
     * image would always show. The result is never actually null despite the return type.
     */
    fun createSelector(selectDrawable: Drawable?, unSelectDrawable: Drawable?): Drawable? {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), selectDrawable)
            addState(intArrayOf(), unSelectDrawable)
        }
    }

    /**
     * Reads the URI through the content resolver on IO and scales the decoded bitmap to exactly
     * 72x72 pixels, ignoring aspect ratio, so a 144x96 image is stretched. If the data is not a
     * decodable image, decodeStream returns null and let is skipped, so the result is null. Any
     * thrown error also yields null.
     */
    suspend fun loadDrawable(uriStr: String?): Drawable? = withContext(Dispatchers.IO) {
        try {
            val uri = Uri.parse(uriStr)
            val inputStream = activity.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream, null, BitmapFactory.Options())?.let {
                var resizeBitmap = Bitmap.createScaledBitmap(
                    it,
                    72,
                    72,
                    true
                )
                BitmapDrawable(BaseApp.getInstance().resources, resizeBitmap)
            }.also {
                // Runs whether or not decoding produced a bitmap, so the stream is closed on the
                // null-image path too.
                inputStream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Starts all ten downloads before awaiting any, so they run in parallel and the await order
     * only decides when results are read. A tab is updated only when both of its images arrived.
     * Otherwise its URI fields on channel keep their previous values.
     */
    fun downloadMenuIcon(channel: SkinBean.ChannelBean) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // 并发下载所有图标
            val indexDeferred = async { downloadIcon(channel.index) }
            val unSelectedIndexDeferred = async { downloadIcon(channel.unSelectedIndex) }

            val messengerDeferred = async { downloadIcon(channel.messenger) }
            val unSelectedMessengerDeferred = async { downloadIcon(channel.unSelectedMessenger) }

            val cartDeferred = async { downloadIcon(channel.cart) }
            val unSelectedCartDeferred = async { downloadIcon(channel.unSelectedCart) }

            val accountDeferred = async { downloadIcon(channel.account) }
            val unSelectedAccountDeferred = async { downloadIcon(channel.unSelectedAccount) }

            val categoryDeferred = async { downloadIcon(channel.category) }
            val unSelectedCategoryDeferred = async { downloadIcon(channel.unSelectedCategory) }
            val indexIcon = indexDeferred.await()
            val unSelectedIndexIcon = unSelectedIndexDeferred.await()

            val messengerIcon = messengerDeferred.await()
            val unSelectedMessengerIcon = unSelectedMessengerDeferred.await()

            val cartIcon = cartDeferred.await()
            val unSelectedCartIcon = unSelectedCartDeferred.await()

            val accountIcon = accountDeferred.await()
            val unSelectedAccountIcon = unSelectedAccountDeferred.await()

            val categoryIcon = categoryDeferred.await()
            val unSelectedCategoryIcon = unSelectedCategoryDeferred.await()
            // Files are written under fixed names here, so each new skin overwrites the previous
            // skin's copies.
            val cachePath = WidgetsUtils.getCachePath(activity)
            // 主页图标
            if (indexIcon?.exists() == true && unSelectedIndexIcon?.exists() == true) {
                val file = File(cachePath, "home.png")
                val unSelectFile = File(cachePath, "unSelectHome.png")
                FileUtils.copy(indexIcon, file)
                FileUtils.copy(unSelectedIndexIcon, unSelectFile)
                // The copy result is not used; this re-check ensures the stored URIs only point to
                // files that are present.
                if (file.exists() && unSelectFile.exists()) {
                    channel.indexUri = Uri.fromFile(file).toString()
                    channel.unSelectedIndexUri = Uri.fromFile(unSelectFile).toString()
                }
            }

            // 分类图标
            if (categoryIcon?.exists() == true && unSelectedCategoryIcon?.exists() == true) {
                val file = File(cachePath, "category.png")
                val unSelectFile = File(cachePath, "unSelectCategory.png")
                FileUtils.copy(categoryIcon, file)
                FileUtils.copy(unSelectedCategoryIcon, unSelectFile)
                if (file.exists() && unSelectFile.exists()) {
                    channel.categoryUri = Uri.fromFile(file).toString()
                    channel.unSelectedCategoryUri = Uri.fromFile(unSelectFile).toString()
                }
            }

            // 消息图标
            if (messengerIcon?.exists() == true && unSelectedMessengerIcon?.exists() == true) {
                val file = File(cachePath, "message.png")
                val unSelectFile = File(cachePath, "unSelectMessage.png")
                FileUtils.copy(messengerIcon, file)
                FileUtils.copy(unSelectedMessengerIcon, unSelectFile)
                if (file.exists() && unSelectFile.exists()) {
                    channel.messengerUri = Uri.fromFile(file).toString()
                    channel.unSelectedMessengerUri = Uri.fromFile(unSelectFile).toString()
                }
            }

            // 购物车图标
            if (cartIcon?.exists() == true && unSelectedCartIcon?.exists() == true) {
                val file = File(cachePath, "cart.png")
                val unSelectFile = File(cachePath, "unSelectCart.png")
                FileUtils.copy(cartIcon, file)
                FileUtils.copy(unSelectedCartIcon, unSelectFile)
                if (file.exists() && unSelectFile.exists()) {
                    channel.cartUri = Uri.fromFile(file).toString()
                    channel.unSelectedCartUri = Uri.fromFile(unSelectFile).toString()
                }
            }

            // 我的图标
            if (accountIcon?.exists() == true && unSelectedAccountIcon?.exists() == true) {
                val file = File(cachePath, "account.png")
                val unSelectFile = File(cachePath, "unSelectAccount.png")
                FileUtils.copy(accountIcon, file)
                FileUtils.copy(unSelectedAccountIcon, unSelectFile)
                if (file.exists() && unSelectFile.exists()) {
                    channel.accountUri = Uri.fromFile(file).toString()
                    channel.unSelectedAccountUri = Uri.fromFile(unSelectFile).toString()
                }
            }
            // Switches to Main before calling the view model and the activity. The channel is
            // saved with whichever URI pairs were updated, and only then is setMenuIcon called.
            withContext(Dispatchers.Main) {
                activity.mViewModel.saveSkinConfig(channel)
                activity.setMenuIcon()
            }
        }
    }


    /**
     * The coroutine and its async children run on Main, but loadDrawable moves each decode to IO,
     * so both images load concurrently off the UI thread. The result is applied back on Main. If
     * one load fails, that state gets a null drawable; for example, a failed unselected URI leaves
     * an unchecked tab with no top icon.
     */
    fun setMenuSelector(selectUri: String?, unSelectedUri: String?, radioButton: RadioButton) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Load both icons first
            val selectDrawableDeferred = async { loadDrawable(selectUri) }
            val unSelectedDrawableDeferred = async { loadDrawable(unSelectedUri) }
            val selectDrawable = selectDrawableDeferred.await()
            val unSelectedDrawable = unSelectedDrawableDeferred.await()
            val selectBtnDrawable =
                createSelector(selectDrawable, unSelectedDrawable)

            // Set the icon on UI thread
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, selectBtnDrawable, null, null)
        }
    }

}
