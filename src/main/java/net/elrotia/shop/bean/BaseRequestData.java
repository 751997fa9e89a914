/*
 * A generic envelope that pairs an int code and a message string with a payload of type T.
 */
package net.elrotia.shop.bean;

public class BaseRequestData<T> {

    public int code;
    public String msg;
    public T data;

}
