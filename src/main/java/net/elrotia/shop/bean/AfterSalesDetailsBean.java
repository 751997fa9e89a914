/*
 * Models an after-sales detail as four nested beans (apply, sku, order, progress) plus a tips
 * string, and makes the whole tree Parcelable so it can travel through an Android Parcel. Each
 * bean writes its fields in writeToParcel and reads them back in its Parcel constructor in exactly
 * the same sequence, and its CREATOR calls that constructor. Nested beans are written through
 * writeParcelable or writeTypedList, so each level serialises its own children. The outer apply
 * field and ApplyBean's reasonType and status are also data-binding observables, and only their
 * setters notify bound views.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;
import net.elrotia.shop.BR;

/**
 * <p>Description: 售后详情 </p>
 */
public class AfterSalesDetailsBean extends BaseObservable implements Parcelable {

    /**
     * Bound views see a new apply only when it is assigned through setApply; writing the public
     * field directly changes the value without any notification.
     */
    @Bindable
    public ApplyBean apply;
    public SkuBean sku;
    public OrderBean order;
    public ProgressBean progress;
    public String tips;

    /**
     * Stores the new ApplyBean and then fires notifyPropertyChanged for BR.apply, so bound
     * expressions that read apply are evaluated again.
     */
    public void setApply(ApplyBean apply) {
        this.apply = apply;
        // generated data binding field id
        notifyPropertyChanged(BR.apply);
    }

    public AfterSalesDetailsBean() {
    }

    /**
     * Reads in the order apply, order, sku, progress, tips, which is the order writeToParcel uses,
     * not the order the fields are declared in (sku comes before order there). Any field added or
     * moved must change both methods together.
     */
    public AfterSalesDetailsBean(Parcel in) {
        // Each child is read with its own class's loader. A child written as null by
        // writeParcelable comes back as null here.
        this.apply = in.readParcelable(ApplyBean.class.getClassLoader());
        this.order = in.readParcelable(OrderBean.class.getClassLoader());
        this.sku = in.readParcelable(SkuBean.class.getClassLoader());
        this.progress = in.readParcelable(ProgressBean.class.getClassLoader());
        this.tips = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.apply, flags);
        dest.writeParcelable(this.order, flags);
        dest.writeParcelable(this.sku, flags);
        dest.writeParcelable(this.progress, flags);
        dest.writeString(this.tips);
    }

    /**
     * The Parcelable contract needs this creator: createFromParcel hands the Parcel to the
     * constructor above, and newArray returns an array of the requested size whose slots are all
     * null.
     */
    public static final Creator<AfterSalesDetailsBean> CREATOR = new Creator<AfterSalesDetailsBean>() {
        @Override
        public AfterSalesDetailsBean createFromParcel(Parcel source) {
            return new AfterSalesDetailsBean(source);
        }

        @Override
        public AfterSalesDetailsBean[] newArray(int size) {
            return new AfterSalesDetailsBean[size];
        }
    };

    /**
     * The apply part of the detail. It is observable through data binding, and reasonType and
     * status are the bindable fields, so their setters notify views.
     */
    public static class ApplyBean extends BaseObservable implements Parcelable {
        public long applyId;
        @Bindable
        public int reasonType;  //发起的售后原因类型，需要根据作为参数传入比如 unknown=0,badSeller=1,notgivingPickUpInfo=2,returnAllItems=3,returnPartialItems=4,defective=5,notAsDescribed=6,longPreparationOrDelay=7,otherReason=8,wrongGoods=9
        public String createAt;  //申请售后单时间
        public String videoUrl; //1.给原生返回时里面嵌套类， 此值置空不用传"", 2.申请售后预览时此处为String Url，进行处理
        public String videoCoverUrl;//1.给原生返回时里面嵌套类， 此值置空不用传"", 2.申请售后预览时此处为String Url，进行处理
        public int applyCount;  //售后申请数量
        public String applyCode;  //售后单号
        public int orderCount;  //订单数量
        public String description;  //详细描述
        /**
         * attachFiles is an ArrayList but minAttachFiles only a List. Both are written with
         * writeStringList and both come back as ArrayList from createStringArrayList. A null list
         * stays null after the round trip.
         */
        public ArrayList<String> attachFiles;  //附件
        public List<String> minAttachFiles;  //缩略图
        public int salePrice;
        @Bindable
        public int status;
        public int expectServiceType;  //预计服务类型
        public int serviceType;  //服务类型

        public ApplyBean() {
        }

        /**
         * The only way to change reasonType that refreshes views bound to BR.reasonType.
         */
        public void setReasonType(int reasonType) {
            this.reasonType = reasonType;
            // generated data binding field id
            notifyPropertyChanged(BR.reasonType);
        }

        /**
         * The only way to change status that refreshes views bound to BR.status.
         */
        public void setStatus(int status) {
            this.status = status;
            // generated data binding field id
            notifyPropertyChanged(BR.status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.applyId);
            dest.writeString(this.applyCode);
            dest.writeInt(this.salePrice);
            dest.writeInt(this.orderCount);
            dest.writeString(this.createAt);
            dest.writeInt(this.reasonType);
            dest.writeInt(this.applyCount);
            dest.writeString(this.description);
            dest.writeInt(this.expectServiceType);
            dest.writeInt(this.serviceType);
            dest.writeInt(this.status);
            dest.writeStringList(this.attachFiles);
            dest.writeStringList(this.minAttachFiles);
            dest.writeString(this.videoCoverUrl);
            dest.writeString(this.videoUrl);
        }

        /**
         * Mirrors writeToParcel step by step. Reading an int where a string was written would
         * shift every later field.
         */
        public ApplyBean(Parcel in) {
            this.applyId = in.readLong();
            this.applyCode = in.readString();
            this.salePrice = in.readInt();
            this.orderCount = in.readInt();
            this.createAt = in.readString();
            this.reasonType = in.readInt();
            this.applyCount = in.readInt();
            this.description = in.readString();
            this.expectServiceType = in.readInt();
            this.serviceType = in.readInt();
            this.status = in.readInt();
            this.attachFiles = in.createStringArrayList();
            this.minAttachFiles = in.createStringArrayList();
            // videoCoverUrl is read before videoUrl, matching the write order even though the
            // fields are declared the other way round.
            this.videoCoverUrl = in.readString();
            this.videoUrl = in.readString();
        }

        public static final Creator<ApplyBean> CREATOR = new Creator<ApplyBean>() {
            @Override
            public ApplyBean createFromParcel(Parcel source) {
                return new ApplyBean(source);
            }

            @Override
            public ApplyBean[] newArray(int size) {
                return new ApplyBean[size];
            }
        };
    }

    /**
     * Sku summary, parcelled as image, title, then listingId.
     */
    public static class SkuBean implements Parcelable {

        public String image;
        public String title;
        public long listingId;

        public SkuBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.title);
            dest.writeLong(this.listingId);
        }

        public SkuBean(Parcel in) {
            this.image = in.readString();
            this.title = in.readString();
            this.listingId = in.readLong();
        }

        public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
            @Override
            public SkuBean createFromParcel(Parcel source) {
                return new SkuBean(source);
            }

            @Override
            public SkuBean[] newArray(int size) {
                return new SkuBean[size];
            }
        };
    }

    /**
     * Order summary, parcelled as its four strings (code, created, paid, completed) followed by
     * its four ints (discount, payAmount, count, salePrice).
     */
    public static class OrderBean implements Parcelable {

        public String saleOrderCode;  //售后订单号
        public String createAt;  //订单创建时间
        public String paymentTime;  //付款时间
        public String completedTime;  //完成时间
        public int discount;  //折扣
        public int payAmount;  //实付金额
        public int count;  //数量
        public int salePrice;  //售价


        public OrderBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.saleOrderCode);
            dest.writeString(this.createAt);
            dest.writeString(this.paymentTime);
            dest.writeString(this.completedTime);
            dest.writeInt(this.discount);
            dest.writeInt(this.payAmount);
            dest.writeInt(this.count);
            dest.writeInt(this.salePrice);
        }

        public OrderBean(Parcel in) {
            this.saleOrderCode = in.readString();
            this.createAt = in.readString();
            this.paymentTime = in.readString();
            this.completedTime = in.readString();
            this.discount = in.readInt();
            this.payAmount = in.readInt();
            this.count = in.readInt();
            this.salePrice = in.readInt();
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel source) {
                return new OrderBean(source);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };
    }

    /**
     * Progress holds the current work step and the list of work steps. It declares only a Parcel
     * constructor, so in this code it is built by reading a Parcel.
     */
    public static class ProgressBean implements Parcelable {

        public CurrentWorkBean currentWork;
        public List<WorkListBean> workList;

        public ProgressBean(Parcel in) {
            currentWork = in.readParcelable(CurrentWorkBean.class.getClassLoader());
            // createTypedArrayList rebuilds each element with WorkListBean.CREATOR and, unlike
            // readParcelable, stores no class name per item. It pairs with writeTypedList in
            // writeToParcel, and a null list reads back as null.
            workList = in.createTypedArrayList(WorkListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(currentWork, i);
            parcel.writeTypedList(workList);
        }

        public static final Creator<ProgressBean> CREATOR = new Creator<ProgressBean>() {
            @Override
            public ProgressBean createFromParcel(Parcel source) {
                return new ProgressBean(source);
            }

            @Override
            public ProgressBean[] newArray(int size) {
                return new ProgressBean[size];
            }
        };

        /**
         * The current step, parcelled as type, status, statusDisplay and then the nested detail.
         * This is not the declaration order, so the constructor and writeToParcel must be changed
         * together.
         */
        public static class CurrentWorkBean implements Parcelable {

            public String statusDisplay;
            public DetailBean detail;
            public int type;
            public int status;

            public CurrentWorkBean(Parcel in) {
                type = in.readInt();
                status = in.readInt();
                statusDisplay = in.readString();
                detail = in.readParcelable(DetailBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(type);
                parcel.writeInt(status);
                parcel.writeString(statusDisplay);
                parcel.writeParcelable(detail, i);
            }

            public static final Creator<CurrentWorkBean> CREATOR = new Creator<CurrentWorkBean>() {
                @Override
                public CurrentWorkBean createFromParcel(Parcel source) {
                    return new CurrentWorkBean(source);
                }

                @Override
                public CurrentWorkBean[] newArray(int size) {
                    return new CurrentWorkBean[size];
                }
            };

            /**
             * The address detail of the current step, written and read as receiveAddress,
             * receiver, then receivePhone.
             */
            public static class DetailBean implements Parcelable {

                public String receiveAddress;
                public String receiver;
                public String receivePhone;


                public DetailBean() {
                }

                public DetailBean(Parcel in) {
                    receiveAddress = in.readString();
                    receiver = in.readString();
                    receivePhone = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(receiveAddress);
                    parcel.writeString(receiver);
                    parcel.writeString(receivePhone);
                }

                /**
                 * CurrentWorkBean.DetailBean names this same class, so the creator builds
                 * DetailBean instances through the Parcel constructor.
                 */
                public static final Creator<CurrentWorkBean.DetailBean> CREATOR = new Creator<CurrentWorkBean.DetailBean>() {
                    @Override
                    public CurrentWorkBean.DetailBean createFromParcel(Parcel source) {
                        return new CurrentWorkBean.DetailBean(source);
                    }

                    @Override
                    public CurrentWorkBean.DetailBean[] newArray(int size) {
                        return new CurrentWorkBean.DetailBean[size];
                    }
                };
            }
        }

        /**
         * One work step, parcelled as processState, type, then processText.
         */
        public static class WorkListBean implements Parcelable {
            /**
             * processState : 状态处理结果结果类型：处理失败=0，待处理=1，处理中=2，处理完成=3，处理终止=4，处理取消=5
             */

            public int processState;
            public int type;
            public String processText;


            public WorkListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(processState);
                parcel.writeInt(type);
                parcel.writeString(processText);
            }

            public WorkListBean(Parcel in) {
                processState = in.readInt();
                type = in.readInt();
                processText = in.readString();
            }

            public static final Creator<WorkListBean> CREATOR = new Creator<WorkListBean>() {
                @Override
                public WorkListBean createFromParcel(Parcel source) {
                    return new WorkListBean(source);
                }

                @Override
                public WorkListBean[] newArray(int size) {
                    return new WorkListBean[size];
                }
            };
        }
    }


}
