/*
 * Requests global settings from "/v1/global-setting" without a token and parses them into a
 * GlobalSettingBean. Selected fields are copied into SharedPreferences through SpUtil, and the
 * result goes to an optional Callback. A static flag records that a parse succeeded during this
 * process; nothing here resets it. The callback may be null, and every call to it is guarded.
 */
package net.elrotia.shop.common;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.bean.GlobalSettingBean;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;

import okhttp3.Call;

public class GlobalSettingUtils {
    /**
     * This is set to true only after the response parses. Failed or empty responses leave it
     * unchanged.
     */
    public static boolean GLOBAL_SETTING_STATUS = false;//标识 是否本次启动成功请求过

    public static void getGlobalSetting(final Callback callback) {
        Map<String, String> params = Collections.emptyMap();
        ApiManager.mGetWithoutToken(KiliUtils.getNewApiUrl("/v1/global-setting"), params, new CommonCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                try {
                    String datas = response.datas;
                    // An empty payload is reported as a plain Exception with no message, and
                    // nothing is stored.
                    if (KiliUtils.isEmpty(datas)) {
                        if (callback != null) callback.error(new Exception());
                    } else {
                        GlobalSettingBean globalSettingBean = JSONObject.parseObject(datas, GlobalSettingBean.class);
                            // The flag is set before the preference writes. If a later step
                            // throws, the flag stays true while the callback receives error().
                            GLOBAL_SETTING_STATUS = true;
                            GlobalSettingBean.ElrotiaChoiceBean elrotiaChoice = globalSettingBean.getElrotia_choice();
                            if (elrotiaChoice != null) {
                                List<String> explain = elrotiaChoice.getExplain();
                                StringBuilder builder = new StringBuilder();
                                // Each explain line is followed by a newline, so ["a","b"] is
                                // stored as "a\nb\n". The three choice keys are written only after
                                // this loop completes.
                                for (String s : explain) {
                                    builder.append(s + "\n");
                                }
                                SpUtil.setString(MyShopApplication.getInstance(), "elrotia_choice_img", elrotiaChoice.getImg());
                                SpUtil.setString(MyShopApplication.getInstance(), "elrotia_choice_question", elrotiaChoice.getQuestion());
                                SpUtil.setString(MyShopApplication.getInstance(), "elrotia_choice_explain", builder.toString());
                            }
                            SpUtil.setBoolean(MyShopApplication.getInstance(), "elrotia_switch_askmodule", globalSettingBean.isM_question_answer_is_open());
                            //模块的配置
                            boolean socket_io_chat_open = globalSettingBean.isSocketIoChatOpen();
                            SpUtil.setBoolean(MyShopApplication.getInstance(), "socket_io_chat_open", socket_io_chat_open);
                        // This runs after all preference writes, so the callback can read the
                        // stored values. If response() itself throws, the catch below also calls
                        // error().
                        if (callback != null) callback.response(globalSettingBean);
                    }
                } catch (Exception e) {
                    // Parse failures and exceptions from the writes or from the callback all end
                    // up here.
                    if (callback != null) callback.error(e);
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport or HTTP-level failures reported by ApiManager are forwarded unchanged.
                if (callback != null) callback.error(e);
            }
        });
    }

    /**
     * Each request ends in one of these calls. An exception thrown inside response() additionally
     * leads to error().
     */
    public interface Callback {
        void response(GlobalSettingBean globalSettingBean);

        void error(Exception e);
    }
}
