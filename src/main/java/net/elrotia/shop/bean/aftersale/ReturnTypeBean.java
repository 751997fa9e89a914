/*
 * Describes one return or exchange method: its mode id, title, two notes, contact person, phone
 * and sending address. Each has a getter and setter that store the value as given.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class ReturnTypeBean implements Serializable {
    /**
     * The note lists ids 0 to 4, but the int setter accepts any value, so readers must handle ids
     * outside that set.
     */
    private int return_mode_id;//退换货方式id  ,0自主快递上门,1自主快递发送,2汽车托运,3客户上门,4快递上门
    private String desc;//标题描述
    private String note_1;//退换货说明1
    private String note_2;//退换货说明2
    private String contacts;//联系人
    /**
     * The accessors keep the spelling conntacts_phone, so getConntacts_phone and
     * setConntacts_phone must change together with the field.
     */
    private String conntacts_phone;//联系电话
    private String address;//发件地址

    public int getReturn_mode_id() {
        return return_mode_id;
    }

    public void setReturn_mode_id(int return_mode_id) {
        this.return_mode_id = return_mode_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNote_1() {
        return note_1;
    }

    public void setNote_1(String note_1) {
        this.note_1 = note_1;
    }

    public String getNote_2() {
        return note_2;
    }

    public void setNote_2(String note_2) {
        this.note_2 = note_2;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getConntacts_phone() {
        return conntacts_phone;
    }

    public void setConntacts_phone(String conntacts_phone) {
        this.conntacts_phone = conntacts_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
