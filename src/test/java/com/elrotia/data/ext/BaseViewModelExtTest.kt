/*
 * Drives the request extensions of BaseViewModel with suspend blocks that return or throw at once.
 * It then idles Robolectric's main looper so that work posted there runs before the asserts. Each
 * RequestLoadingType reports through its own LiveData: statusChange for STATUS_LOADING,
 * parLoadingChange for PART_LOADING and loadingChange for DIALOG_LOADING.
 */
package com.elrotia.data.ext

import android.os.Looper
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.ExceptionHandle
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.loading.LoadingPartLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class BaseViewModelExtTest {

    private val viewModel = BaseViewModel()

    /**
     * Runs every task queued on the main looper; without this the callbacks may not have run when
     * the asserts read the results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun successCodeHandsOverTheDataAndHidesThePageLoader() {
        var got: String? = null
        // Code 0 counts as success, so the data field, "cart", goes to the success callback.
        viewModel.request({ ApiResponse(0, "ok", "cart") }, { got = it }, requestLoadingType = RequestLoadingType.STATUS_LOADING)
        idle()
        assertEquals("cart", got)
        assertEquals(LoadPage.StatusType.STATE_HIDE.ordinal, viewModel.statusChange.value)
    }

    @Test
    fun otherCodesAndThrownErrorsReachOnErrorAndShowTheErrorState() {
        var error: AppException? = null
        var data: String? = null
        // A non-zero code becomes an AppException carrying the response's code and msg. The
        // success callback is skipped, so data stays null.
        viewModel.request({ ApiResponse(401, "login first", "x") }, { data = it }, { error = it }, RequestLoadingType.PART_LOADING)
        idle()
        assertNull(data)
        assertEquals(401, error!!.errCode)
        assertEquals("login first", error!!.errorMsg)
        assertEquals(LoadingPartLayout.LoadingStatus.ERROR.ordinal, viewModel.parLoadingChange.value)

        // The top-level form takes the view model as its first argument. A thrown ConnectException
        // maps to NETWORK_ERROR, and the dialog loader ends hidden (false).
        request<String>(viewModel, { throw ConnectException("down") }, { data = it }, { error = it }, RequestLoadingType.DIALOG_LOADING)
        idle()
        assertEquals(ExceptionHandle.NETWORK_ERROR, error!!.errCode)
        assertEquals(false, viewModel.loadingChange.value)
    }

    @Test
    fun requestNoCheckPassesAFailedResponseOnAsIs() {
        var response: ApiResponse<String>? = null
        // requestNoCheck does not look at the code: the 5001 response reaches the success callback
        // whole.
        viewModel.requestNoCheck({ ApiResponse(5001, "wrong password", "") }, { response = it })
        idle()
        assertEquals(5001, response!!.code)
    }
}
