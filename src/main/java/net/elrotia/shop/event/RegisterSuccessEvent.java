/*
 * Empty event. Receivers match on the class because no data is carried.
 */
package net.elrotia.shop.event;

//注册登录成功事件
public class RegisterSuccessEvent {
    public RegisterSuccessEvent(){

    }
}
