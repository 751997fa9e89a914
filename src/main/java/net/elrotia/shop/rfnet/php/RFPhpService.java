package net.elrotia.shop.rfnet.php;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.bean.CheckInfoBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.rfnet.bean.BaseResponse;

import okhttp3.Response;

/**
 * Calls of the shop's PHP API as observables: each runs when subscribed and emits the parsed
 * answer.
 */
public class RFPhpService {

    private static final RFPhpService INSTANCE = new RFPhpService();

    public static RFPhpService getInstance() {
        return INSTANCE;
    }

    /** Whether the user's coins reminder is due (today's check-in state). */
    public Observable<BaseResponse<CheckInfoBean>> getCoinReminder() {
        Type type = new TypeToken<BaseResponse<CheckInfoBean>>() {
        }.getType();
        return Observable.fromCallable(() -> {
            try (Response response = OkHttpUtils.get().url(Constant.URL_COINSREWARDS_CHECK)
                    .addParams("key", MyShopApplication.getInstance().getLoginKey()).build().execute()) {
                return new Gson().fromJson(response.body().string(), type);
            }
        });
    }
}
