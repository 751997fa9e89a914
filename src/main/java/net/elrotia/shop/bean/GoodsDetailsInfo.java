/*
 * Holds what a goods details screen shows for one listing: store, specs, SKUs, props, delivery,
 * reviews, vouchers and images, plus selection state. Five fields are bindable, and their setters
 * store the value and call notifyPropertyChanged with that field's BR id. Nested types hold the
 * spec tree, where each value carries the pid of its spec, and each SKU's prices, activity times
 * and inventory. clone returns a shallow copy, so the original and the copy share lists and nested
 * beans.
 */
package net.elrotia.shop.bean;

import com.elrotia.data.gxbean.goods.PrepaymentBean;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.BR;

public class GoodsDetailsInfo extends BaseObservable implements Cloneable {

	public boolean inWishList; //是否在收藏列表中
	public long id; //listingId
	public long categoryId; //分类id
	public String title; //商品标题
	public String detail; //商品详情
	public StoreBean store;
	public List<SpecsBean> specs;
	public List<SkusBean> skus;
	public List<PropsBean> props;
	public DeliveryBean delivery;
	public boolean postageConfigured; //是否有邮费规则限制
	public List<GoodsDetailsRecyclerListBean> detailItems;
	public float listingScore; //评价平均分
	public int reviewsTotal; //评论条数
	public List<PromotionsItemBean> promotions;
	public PaymentSupportBean supportPayments;
	public long activitySkuId; //当前商品活动skuId
	@Bindable
	public SkusBean chooseSkuBean;

	public boolean isFirstLoad;
	@Bindable
	public int goodsPrice;
	@Bindable
	public int goodsCount; //商品数量
	public int specChanged;
	public GoodsSystemMessageBean sysMessage;
	public BigDiscountSalesBean bigDiscountSale;
	public boolean skuEmpty;
	public ReviewsInfo reviewsInfo;
	@Bindable
	public int skuCount; //SKU个数
	public String desc;
	public String faqUrl;

	public String videoUrl;
	public String videoCoverUrl;

	public List<VoucherCenterBean> vouchers;
	public List<String> images;
	public List<String> showImages;
	public List<String> deliveryInfoList;
	public List<GoodsCommentListBean> reviews;
	public DeliveryInfo deliveryInfo;
	public PrepaymentBean prepayment;
	public String tdSkuKey;
	public String unit;
	@Bindable
	public String currencySymbol;

	/**
	 * The setters are the only path that notifies views, each with the BR id of its field.
	 */
	public void setSkuCount(int skuCount) {
		this.skuCount = skuCount;
		notifyPropertyChanged(BR.skuCount);
	}

	public void setGoodsPrice(int goodsPrice) {
		this.goodsPrice = goodsPrice;
		notifyPropertyChanged(BR.goodsPrice);
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
		notifyPropertyChanged(BR.goodsCount);
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
		notifyPropertyChanged(BR.currencySymbol);
	}

	/**
	 * Plain getter that returns the SKU last stored in the field. It is null until
	 * setChooseSkuBean or a direct assignment stores one.
	 */
	public SkusBean getChooseSkuBean() {
		return chooseSkuBean;
	}

	public void setChooseSkuBean(SkusBean chooseSkuBean) {
		this.chooseSkuBean = chooseSkuBean;
		notifyPropertyChanged(BR.chooseSkuBean);
	}

	public static class StoreBean {
		public long storeId;
		public String name;
		public int status;
		public int products;
		public String storeIcon;
		public float starRating;
		public List<String> info;

	}

	/**
	 * A spec and its selectable values. Each ValuesBean's pid matches the pid of the spec that
	 * owns it.
	 */
	public static class SpecsBean {
		public long pid; //对应属性的id
		public String name;
		public String type;
		public List<ValuesBean> values;

		public static class ValuesBean {
			public long pvid; //产品属性的id
			public String value; //属性名称
			public String image; //属性的图片地址
			public int status; //属性的状态
			public int sortKey; //排序码
			public long pid; //对应属性的id
		}
	}

	/**
	 * One purchasable variant. Its prices are held as ints, and startTime, endTime and queryTime
	 * are strings, so any comparison of the activity window must parse them first.
	 */
	public static class SkusBean {
		public long id;
		public String key; //skuKey
		public int listPrice; //原价
		public int salePrice; //售价
		public int price; //售价
		public int dealPrice; //售价
		public long categoryId; //分类Id
		public long listingId;
		public List<String> images;
		public List<String> tips;
		public List<String> imageUrls; // 当前变体的图片列表
		public String videoUrl;
		public String videoCoverUrl;
		public String startTime; //sku 活动开始时间
		public String endTime; //sku 活动结束时间
		public String queryTime; //当前时间
		public int inventory; //可购买数量
		public int inventoryStatus; //库存状态
		public int status; //SKU状态
		public long skuId;
		public String title;
		public int activityPrice;
		public BigDiscountSalesBean bigDiscountSale;
		public int activityId;
		public int activityType;
		public boolean selected; //是否是选择中的规格
	}

	public static class PropsBean {
		public String name; //属性的名称
		public List<String> value; //属性的值
	}

	/**
	 * DeliveryBean is the only nested type here that implements Serializable. info is declared as
	 * an ArrayList, which is itself Serializable, so the whole bean can be serialized.
	 */
	public static class DeliveryBean implements Serializable {
		public boolean isInternational;
		public ArrayList<String> info;

	}

	@Override
	public GoodsDetailsInfo clone() {
		// Object.clone does not throw for a Cloneable class, so the catch and the null return are
		// not reached. The copy has its own primitive fields, such as goodsCount, while lists like
		// skus point to the same objects as the original's.
		try {
			return (GoodsDetailsInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();

		}
		return null;
	}
}
