/*
 * Holds only a file name, with no logic.
 */
package net.elrotia.shop.bean;

public class UploadFileBean {
    public String fileName;
}
