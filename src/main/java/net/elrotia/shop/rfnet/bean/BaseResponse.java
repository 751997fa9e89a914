package net.elrotia.shop.rfnet.bean;

/**
 * An answer of the shop's PHP API: code 200 and the data in "datas", or another code and a
 * message in "error".
 */
public class BaseResponse<T> {

    public int code;
    public String error;
    public T datas;

    public boolean isSuccess() {
        return code == 200;
    }
}
