/*
 * Carries the details of an order awaiting payment, observable by data binding and passable
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. The nested GroupTeamBean follows the same paired pattern for
 * its own four fields. setStatus is the only setter that notifies bound views; assigning any other
 * field changes nothing on screen by itself. CREATOR is what Android uses to rebuild instances
 * from a Parcel.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;
import net.elrotia.shop.BR;

public class OrderPendingPaymentDetailsBean extends BaseObservable implements Parcelable {
    public int batchId;
    public int voucherAmount;
    public int billId;
    public String code;
    public int orderAmount;
    public int postage;
    public int onlinePaid;

    /**
     * Team data nested in the order, with its own read and write order of buyersGoals, teamId,
     * buyers, isLeader; the two sides must stay aligned.
     */
    public static class GroupTeamBean implements Parcelable {
        public int buyersGoals;
        public long teamId;
        public int buyers;
        public boolean isLeader;

        public GroupTeamBean(Parcel in) {
            buyersGoals = in.readInt();
            teamId = in.readLong();
            buyers = in.readInt();
            // A boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or
            // 0 written in writeToParcel.
            isLeader = in.readByte() != 0;
        }

        /**
         * Leaves every field at its Java default: 0 for numbers and false for isLeader.
         */
        public GroupTeamBean() {}

        /**
         * Looked up by Parcel when rebuilding a team; newArray supplies an array of the requested
         * size for typed-array reads.
         */
        public static final Creator<GroupTeamBean> CREATOR = new Creator<GroupTeamBean>() {
            @Override
            public GroupTeamBean createFromParcel(Parcel in) {
                return new GroupTeamBean(in);
            }

            @Override
            public GroupTeamBean[] newArray(int size) {
                return new GroupTeamBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(buyersGoals);
            dest.writeLong(teamId);
            dest.writeInt(buyers);
            dest.writeByte((byte) (isLeader ? 1 : 0));
        }
    }

    public boolean taxSwitch;
    public double taxRate;
    public int vat;
    public String failReason;
    /**
     * Boxed, so unlike the primitive fields it may hold null, and unboxing a null would throw
     * NullPointerException.
     */
    public Long cancelLeftTime;
    public GroupTeamBean groupTeam;
    public int orderTotal;
    public int discount;
    public int codPaid;
    /**
     * Used by Android to recreate the bean from a Parcel through the Parcel constructor below.
     */
    public static final Creator<OrderPendingPaymentDetailsBean> CREATOR = new Creator<OrderPendingPaymentDetailsBean>() {
        @Override
        public OrderPendingPaymentDetailsBean createFromParcel(Parcel in) {
            return new OrderPendingPaymentDetailsBean(in);
        }

        @Override
        public OrderPendingPaymentDetailsBean[] newArray(int size) {
            return new OrderPendingPaymentDetailsBean[size];
        }
    };
    public int coin;
    public int redeem;
    public int postageDiscount;
    public List<String> notice;
    public ShoppingAddressInfo address;
    public int itemTotal;
    @Bindable
    public int status;
    public int payMethod;
    public int payStatus;
    public int regionId;
    public String createdAt;
    public String timeCreated;
    public int orderType;
    public int preAmount;
    public int needPayAmount;
    public int dueAmount;
    public List<StoresBean> stores;
    public List<PayAmountBean> payAmount;
    public double prepaymentRatio;

    /**
     * Parcel stores no field names, so each read must match the write at the same position in
     * writeToParcel. Inserting or reordering one read shifts every later value: for example,
     * swapping the postage and status reads would hand the postage amount to status.
     */
    public OrderPendingPaymentDetailsBean(Parcel in) {
        batchId = in.readInt();
        voucherAmount = in.readInt();
        billId = in.readInt();
        code = in.readString();
        failReason = in.readString();
        regionId = in.readInt();
        createdAt = in.readString();
        timeCreated = in.readString();
        itemTotal = in.readInt();
        orderAmount = in.readInt();
        postage = in.readInt();
        status = in.readInt();
        discount = in.readInt();
        payMethod = in.readInt();
        redeem = in.readInt();
        coin = in.readInt();
        payStatus = in.readInt();
        postageDiscount = in.readInt();
        // Rebuilds the string list; a list written as null reads back as null.
        notice = in.createStringArrayList();
        taxRate = in.readDouble();
        taxSwitch = in.readByte() != 0;
        vat = in.readInt();
        codPaid = in.readInt();
        orderTotal = in.readInt();
        onlinePaid = in.readInt();
        orderType = in.readInt();
        // Uses GroupTeamBean's class loader so its CREATOR can be found; a null team written by
        // writeParcelable reads back as null.
        groupTeam = in.readParcelable(GroupTeamBean.class.getClassLoader());
    }

    /**
     * Assigns first, then notifies, so views bound to status re-read the new value.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; keep it read-for-read with the Parcel constructor
        // when adding or moving fields.
        dest.writeInt(batchId);
        dest.writeInt(voucherAmount);
        dest.writeInt(billId);
        dest.writeString(code);
        dest.writeString(failReason);
        dest.writeInt(regionId);
        dest.writeString(createdAt);
        dest.writeString(timeCreated);
        dest.writeInt(itemTotal);
        dest.writeInt(orderAmount);
        dest.writeInt(postage);
        dest.writeInt(status);
        dest.writeInt(discount);
        dest.writeInt(payMethod);
        dest.writeInt(redeem);
        dest.writeInt(coin);
        dest.writeInt(payStatus);
        dest.writeInt(postageDiscount);
        dest.writeStringList(notice);
        dest.writeDouble(taxRate);
        // Encoded as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (taxSwitch ? 1 : 0));
        dest.writeInt(vat);
        dest.writeInt(codPaid);
        dest.writeInt(orderTotal);
        dest.writeInt(onlinePaid);
        dest.writeInt(orderType);
        // Passes flags through to the nested team's writeToParcel; null is allowed.
        dest.writeParcelable(groupTeam, flags);
    }
}
