package net.elrotia.shop.bean;

import java.io.Serializable;

public class PayChannelBean implements Serializable {
    /**
     * Keep this value fixed; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4094329497556599002L;
    public long id;/* 1 KopoKopo，2 PayPal，4 Mpesa，5 Visa，6 MTN Mobile Money，7 Airtel Money Uganda，8 BK Bank，9 Ez-Cash，10 Airtel Money Tanzania，11 Tigo Pesa，
    12 M-PAISA，13 M-Pesa Mozambique*/
    public String name;
    public String logo;
    public boolean isDefault;//非用户选中的字段，业务中使用到
}
