/*
 * Holds version-check data: the latest and installed versions as both text and number, a message,
 * and notify and forceUpdate flags.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class UpdateApkBean implements Serializable {
    public String  message;
    public String  latestVersion;
    public int     latestVersionNumber;
    public String  installedVersion;
    public int     installedVersionNumber;
    public boolean notify;
    public boolean forceUpdate;

}
