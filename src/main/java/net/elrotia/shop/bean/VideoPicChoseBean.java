/*
 * Describes one chosen media item: path, size, dration, MIME type, id, and a type field that
 * defaults to 0.
 */
package net.elrotia.shop.bean;

public class VideoPicChoseBean {
    public String imagePath;
    public long size;
    public long dration;
    public String mimeType;
    public long id;
    public int type = 0;
}
