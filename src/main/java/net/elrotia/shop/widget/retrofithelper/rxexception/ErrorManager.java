/*
 * The exception types are checked in a fixed order: ServerException first, then retrofit's
 * HttpException, then IOException, then either JSON parse error, then everything else. Each branch
 * fills the code and message of a new bean. The result is always logged and can optionally be
 * toasted. RxExceptionHelper calls the one-argument form and wraps the bean in a ServerException.
 */
package net.elrotia.shop.widget.retrofithelper.rxexception;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import android.widget.Toast;

import com.elrotia.base.mvvm.base.BaseApp;
import com.elrotia.widgets.ToastUtil;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ServerErrorMessageBean;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns the exception a request ended with into the code and message shown to the user: the
 * server's own code and message, the HTTP status, or -1 with the network or data error text.
 */
public class ErrorManager {

    /**
     * This form never shows a toast.
     */
    public static ServerErrorMessageBean handleError(DefaultErrorBundle errorBundle) {
        return handleError(errorBundle, false);
    }

    public static ServerErrorMessageBean handleError(DefaultErrorBundle errorBundle, boolean showToast) {
        Exception e = errorBundle.getException();
        ServerErrorMessageBean bean = new ServerErrorMessageBean();
        // A ServerException keeps its own code and message, so handling an already mapped error
        // again leaves it unchanged. For example, a ServerException(-1, "x") stays -1 and "x".
        if (e instanceof ServerException) {
            bean.code = ((ServerException) e).code;
            bean.message = e.getMessage();
        } else if (e instanceof HttpException) {
            // The HTTP status is kept as the code, for example 404, but the message is the generic
            // network text.
            bean.code = ((HttpException) e).code();
            bean.message = BaseApp.Companion.getInstance().getString(R.string.error_net);
        } else if (e instanceof IOException) {
            // Every failure that is neither a server nor an HTTP error gets code -1 and is told
            // apart only by its message.
            bean.code = -1;
            bean.message = BaseApp.Companion.getInstance().getString(R.string.error_net);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            bean.code = -1;
            bean.message = BaseApp.Companion.getInstance().getString(R.string.toast_data_load_fail);
        } else {
            bean.code = -1;
            bean.message = BaseApp.Companion.getInstance().getString(R.string.text_request_fail);
        }
        Logger.e("request error " + bean.code + ": " + e);
        // A toast appears only when asked for and when there is text. A ServerException with a
        // null message shows none.
        if (showToast && !TextUtils.isEmpty(bean.message)) {
            ToastUtil.INSTANCE.toastCenter(bean.message, Toast.LENGTH_SHORT);
        }
        return bean;
    }
}
