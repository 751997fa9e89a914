/*
 * Empty event with no fields. Receivers react to its class alone.
 */
package net.elrotia.shop.event;

//上一页所有收货地址都删除
public class AddressDelAllEvent {
    public AddressDelAllEvent() {

    }
}
