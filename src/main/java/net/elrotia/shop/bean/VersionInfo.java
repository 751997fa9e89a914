/*
 * App update data: int version numbers, including forced and minimum versions, a version name, and
 * mobile_apk and mobile_apk_patch strings.
 */
package net.elrotia.shop.bean;

public class VersionInfo {
	public int mobile_apk_patch_code;
	public int mobile_apk_forced_version;
	public String mobile_apk_version_name;
	public String mobile_apk;
	public String mobile_apk_patch;
	public int mobile_apk_version;
	@Deprecated
	public String mobile_apk_content;
	public int              mobile_apk_min_version;

}
