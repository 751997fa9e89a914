/*
 * Builds URL-encoded strings for sharing a goods page: a tracking link that wraps an app deep link
 * and a website fallback.
 */
package net.elrotia.shop.common;

import java.net.URLEncoder;

import net.elrotia.shop.bean.AreaConfig;

public class KiliUrlUtils {
    public static String urlEncode(String url) {
        try {
            // If encoding throws, the exception is printed and the input is returned unencoded.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    public static String getPCGoodsShareUrl(String id) {
        String default_list = "kiliapp://elrotia?type=4&data=" + id + "&shopcode=123&siteCode=" + AreaConfig.getAreaCode();
        StringBuilder sb = new StringBuilder();
        String website = AreaConfig.getPCLinkAddress() + "goods/" + id;
        // Both nested URLs are encoded so that their own "?", "&" and "=" stay inside the deeplink
        // and redirect parameters.
        sb.append("https://app.adjust.com/2kallvg?deeplink=").append(KiliUrlUtils.urlEncode(default_list)).append("&redirect=").append(KiliUrlUtils.urlEncode(website));
        return sb.toString();
    }
}
