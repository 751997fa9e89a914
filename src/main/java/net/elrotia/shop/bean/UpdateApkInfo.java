/*
 * Holds a download URL, a version, and a local file path and name, as fields only.
 */
package net.elrotia.shop.bean;

public class UpdateApkInfo {

    public String url;
    public String version;
    public String filePath;
    public String fileName;
}
