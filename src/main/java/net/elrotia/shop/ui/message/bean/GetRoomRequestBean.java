package net.elrotia.shop.ui.message.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The people of a chat room: the extra info names its seller (the store) and its buyer.
 */
public class GetRoomRequestBean implements Serializable {

    public static class ExtraInfoBean implements Serializable {
        private InfoBean seller;
        private InfoBean buyer;

        public InfoBean getSeller() {
            return seller;
        }

        public void setSeller(InfoBean seller) {
            this.seller = seller;
        }

        public InfoBean getBuyer() {
            return buyer;
        }

        public void setBuyer(InfoBean buyer) {
            this.buyer = buyer;
        }
    }

    /** A member of the room: the user's id, name and avatar, and the store for a seller. */
    public static class InfoBean implements Serializable {
        private String id;
        private String name;
        private String avatar;
        @SerializedName("store_id")
        private String storeId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
