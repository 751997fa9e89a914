/*
 * Carries one posted review, the reviewed SKU and the reviewer's account, so all three can pass
 * between Android components as one Parcelable. The outer bean writes each nested bean with
 * writeParcelable and reads them back in the same order: review, then sku, then account. Each read
 * uses that bean's own class loader so its CREATOR can be found. Each nested bean writes and reads
 * its own primitive and string fields in one fixed order, and the reading side must keep that
 * order.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentDetailsBean implements Parcelable {
    public ReviewBean review;
    public SkuBean sku;
    public AccountBean account;

    /**
     * Its only constructor reads from a Parcel, so Java code cannot create an empty instance with
     * new.
     */
    public static class AccountBean implements Parcelable {
        public String nick;
        public String avatar;

        public AccountBean(Parcel in) {
            nick = in.readString();
            avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nick);
            dest.writeString(avatar);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
            @Override
            public AccountBean createFromParcel(Parcel in) {
                return new AccountBean(in);
            }

            @Override
            public AccountBean[] newArray(int size) {
                return new AccountBean[size];
            }
        };
    }

    /**
     * Fields are read back in the order id, listingId, title, image, salePrice, stars, goodCount.
     * This must match writeToParcel field for field, and both ids use eight bytes each as longs.
     */
    public static class SkuBean implements Parcelable {
        public long id;
        public long listingId;
        public String title;
        public String image;
        public int salePrice;
        public float stars;
        public int goodCount;

        public SkuBean(Parcel in) {
            id = in.readLong();
            listingId = in.readLong();
            title = in.readString();
            image = in.readString();
            salePrice = in.readInt();
            stars = in.readFloat();
            goodCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(listingId);
            dest.writeString(title);
            dest.writeString(image);
            dest.writeInt(salePrice);
            dest.writeFloat(stars);
            dest.writeInt(goodCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
            @Override
            public SkuBean createFromParcel(Parcel in) {
                return new SkuBean(in);
            }

            @Override
            public SkuBean[] newArray(int size) {
                return new SkuBean[size];
            }
        };
    }

    /**
     * Holds the review text, star score and media lists. It extends GoodsReviewsLikeBean, but its
     * parcel code reads and writes only the fields declared here.
     */
    public static class ReviewBean extends GoodsReviewsLikeBean implements Parcelable {
        public String content;  //内容
        public float skuScore;  //商品评星
        public long id;         //评论ID
        public String createAt; //提交时间
        public List<String> attachFiles; //评论图片URL
        public List<String> attachVideos; //评论视频
        public List<String> attachVideoCovers; //评论视频的封面图

        public ReviewBean(Parcel in) {
            content = in.readString();
            skuScore = in.readFloat();
            id = in.readLong();
            createAt = in.readString();
            // Each list is read with createStringArrayList, which mirrors writeStringList. The
            // three lists therefore come back in the same order, and a list written as null comes
            // back as null.
            attachFiles = in.createStringArrayList();
            attachVideos = in.createStringArrayList();
            attachVideoCovers = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeFloat(skuScore);
            dest.writeLong(id);
            dest.writeString(createAt);
            dest.writeStringList(attachFiles);
            dest.writeStringList(attachVideos);
            dest.writeStringList(attachVideoCovers);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReviewBean> CREATOR = new Creator<ReviewBean>() {
            @Override
            public ReviewBean createFromParcel(Parcel in) {
                return new ReviewBean(in);
            }

            @Override
            public ReviewBean[] newArray(int size) {
                return new ReviewBean[size];
            }
        };
    }

    /**
     * Reads the three nested beans in the order writeToParcel writes them. Passing each nested
     * class's loader lets Parcel resolve that bean's CREATOR.
     */
    public CommentDetailsBean(Parcel in) {
        review = in.readParcelable(ReviewBean.class.getClassLoader());
        sku = in.readParcelable(SkuBean.class.getClassLoader());
        account = in.readParcelable(AccountBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class before its fields, so a null nested bean is
        // allowed and reads back as null.
        dest.writeParcelable(review, flags);
        dest.writeParcelable(sku, flags);
        dest.writeParcelable(account, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentDetailsBean> CREATOR = new Creator<CommentDetailsBean>() {
        @Override
        public CommentDetailsBean createFromParcel(Parcel in) {
            return new CommentDetailsBean(in);
        }

        @Override
        public CommentDetailsBean[] newArray(int size) {
            return new CommentDetailsBean[size];
        }
    };

    /**
     * The empty constructor leaves all three nested beans null for code that assigns them
     * directly.
     */
    public CommentDetailsBean(){

    }
}
