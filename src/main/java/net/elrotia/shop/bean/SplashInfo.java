/*
 * Splash advert, feature switches, a side pop-up and home pop-ups with member banners in one
 * object. Gson maps three keys to the short names splashVer, img and url; every other field
 * matches its key by its own name.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.bean.home.MorePopUpAdv;

/**
 * Being Serializable, every nested PopUpAdv, MorePopUpAdv or Banner that is set must also be
 * Serializable, or Java serialization throws.
 */
public class SplashInfo implements Serializable {
	@SerializedName("mobile_apk_advert_versions")
	public int splashVer;
	@SerializedName("mobile_apk_advert_picture")
	public String img;
	@SerializedName("mobile_apk_advert_link")
	public String url;

	public int garsatix_pita_open;
	public int garsatix_wallet_open;

	public String kiliAgent;
	public int is_top_use;//是否在顶部，1是 0否

	public String side_pop_pic;//侧边栏弹窗图片
	public String side_pop_title;
	public String side_pop_url;
	public int is_open_side_pic;//是否打开侧边栏弹窗

	public PopUpAdv activity_pop_info;//首页弹窗
	public List<MorePopUpAdv> activity_popup_list;//多个弹窗的集合
	public ArrayList<Banner> member_adv_list;//会员专享banner广告

}
