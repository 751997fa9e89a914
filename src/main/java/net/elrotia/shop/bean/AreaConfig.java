/*
 * Holds one regional deployment's settings: hosts, channel, hotline, currency symbol, display name
 * and short code. A static block builds presets for three regions plus test, pre-release and dev,
 * and makes Kenya the default. The static helpers read MyShopApplication.mAreaConfig and decide by
 * its name. They test names in a fixed order, and that order settles the result when a name
 * matches more than one check.
 */
package net.elrotia.shop.bean;

import android.text.TextUtils;

import java.io.Serializable;

import net.elrotia.shop.common.MyShopApplication;

public class AreaConfig implements Serializable {
    public String channel;
    public String host;//api host
    public String hotline;
    public String h5_prefix;
    public String currency;
    public String name;//Area name, used for gaining current Area config
    
    /**
     * Fixed so that Java serialization does not derive an id from the class shape; change it only
     * when old serialized configs must stop loading.
     */
    private static final long serialVersionUID = 2L;
    static {
        // For example, this preset has the name "Uganda", so isUganda() is true while it is the
        // current config, and its code is "ug".
        UG = new AreaConfig("mobileug.shop.example", "http://mug.shop.example", "kili_ug", "0700000001", "UGX", "Uganda", "ug");
        NG = new AreaConfig("mobile.shop-ng.example", "http://m.shop-ng.example", "kili_ng", "09000000002", "₦", "Nigeria", "ng");
    
    
        // 测试版地址GA 配置
        CO = new AreaConfig("mobile.shoptest.example", "https://m.shoptest.example", "kili_co", "8888", "KSh", "Test", "test");
    
        // 预发布地址配置
        PR = new AreaConfig("mobile.shoppre.example", "http://m.shoppre.example", "kili_gb", "8888", "KSh", "Pre", "test");
    
        // 开发地址配置
        DE = new AreaConfig("mobile.shopdev.example", "http://m.shopdev.example", "kili_de", "8888", "KSh", "Dev", "test");
        
        KE = new AreaConfig("mobile.shop-ke.example", "http://m.shop-ke.example", "kili_ke", "0700000003", "KSh", "Kenya", "ke");
        DEFAULT_CONFIG = AreaConfig.KE;
    }


    /**
     * Set only by the static block above; static initializers run in textual order, so an
     * initializer added here would replace the preset.
     */
    public static AreaConfig UG;
    public static AreaConfig NG;
    public static AreaConfig KE;
    public static AreaConfig DE;
    public static AreaConfig CO;
    public static AreaConfig PR;
    public static AreaConfig DEFAULT_CONFIG;

    public AreaConfig() {

    }

    /**
     * The parameter order differs from the field order: host, web prefix, channel, hotline,
     * currency symbol, display name, code.
     */
    public AreaConfig(String host, String h5_prefix, String channel, String hotline, String currency, String name, String code) {
        this.host = host;
        this.h5_prefix = h5_prefix;
        this.channel = channel;
        this.hotline = hotline;
        this.currency = currency;
        this.name = name;
        this.code = code;
    }
    
    public String code;
    
    /**
     * get Area code, such as "ug"
     */
    public static String getAreaCode() {
        // Checks run test, Kenya, pre-release, Nigeria, Uganda, dev. Test and pre-release both map
        // to "ke", and a name that matches none gives the empty string.
        if (isTest()) {
            return "ke";
        } else if (isKenya()) {
            return "ke";
        } else if (isPre()) {
            return "ke";
        } else if (AreaConfig.isNigeria()) {
            return "ng";
        } else if (AreaConfig.isUganda()) {
            return "ug";
        } else if (isDev()) {
            return "de";
        } else {
            return "";
        }
        
    }
    
    /**
     * Same mapping as getAreaCode, except that the test check comes last and yields "co". With the
     * CO preset current, this returns "co" where getAreaCode returns "ke".
     */
    public static String getAreaCodeTest() {
        if (isKenya()) {
            return "ke";
        } else if (isPre()) {
            return "ke";
        } else if (AreaConfig.isNigeria()) {
            return "ng";
        } else if (AreaConfig.isUganda()) {
            return "ug";
        } else if (isDev()) {
            return "de";
        } else if (isTest()) {
            return "co";
        } else {
            return "";
        }
        
    }
    
    /**
     * Returns three-letter ISO 3166 style codes. Test and pre-release report Kenya's "KEN", dev
     * gives "de", and an unmatched name gives the empty string.
     */
    public static String getAreaCountryCode() {
        if (isTest()) {
            return "KEN";
        } else if (isKenya()) {
            return "KEN";
        } else if (isPre()) {
            return "KEN";
        }else if (AreaConfig.isNigeria()) {
            return "NGA";
        } else if (AreaConfig.isUganda()) {
            return "UGA";
        } else if (isDev()) {
            return "de";
        } else {
            return "";
        }
        
    }

    /**
     * Exact, case-sensitive match with the constant on the left, so a null name gives false, but a
     * null mAreaConfig throws NullPointerException.
     */
    public static boolean isNigeria() {
        return "Nigeria".equals(MyShopApplication.mAreaConfig.name);
    }

    public static boolean isKenya() {
        return "Kenya".equals(MyShopApplication.mAreaConfig.name);
    }

    public static boolean isUganda() {
        return "Uganda".equals(MyShopApplication.mAreaConfig.name);
    }
    
    /**
     * Matches a substring rather than testing equality, so any name containing "Test" counts. The
     * catch turns a null config or null name into false after printing the stack trace.
     */
    public static boolean isTest() {
        try {
            if (MyShopApplication.mAreaConfig.name.contains("Test")) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
        
    }
    public static boolean isPre() {
        try {
            if (MyShopApplication.mAreaConfig.name.contains("Pre")) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
        
    }
    
    /**
     * Returns ISO 4217 codes rather than the currency field's display symbol. With the Nigeria
     * preset the field is "₦" but this returns "NGN"; test, pre-release and dev all give "KES".
     */
    public static String getCurrency(){
        if (isTest()) {
            return "KES";
        } else if (isKenya()) {
            return "KES";
        }  else if (isPre()) {
            return "KES";
        }else if (AreaConfig.isNigeria()) {
            return "NGN";
        } else if (AreaConfig.isUganda()) {
            return "UGX";
        } else if (isDev()) {
            return "KES";
        } else {
            return "";
        }
        
    }
    
    
    /**
     * Works on the name passed in, not on the current config. Exactly "Uganda" or "Nigeria" gives
     * true; null, empty or any other name gives false.
     */
    public static boolean isMaintenance(String name) {
        boolean inMaintenance=false;
        if(!TextUtils.isEmpty(name)){
            if("Uganda".equals(name)){
                inMaintenance=true;
            }else if("Nigeria".equals(name)){
                inMaintenance=true;
            }
            
            
        }
        return inMaintenance;
    }
    
    public static boolean isDev() {
        try {
            if (MyShopApplication.mAreaConfig.name.contains("Dev")) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
        
    }
    
    
    /**
     * Has no dev branch, so the Dev preset, like any unmatched name, gets the empty string.
     */
    public static String getPCLinkAddress() {
        if (AreaConfig.isTest()) {
            return "https://www.shoptest.example/new/";
        } else if (AreaConfig.isPre()) {
            return "https://www.shoppre.example/new/";
            
        } else if (AreaConfig.isKenya()) {
            
            return "https://www.shop-ke.example/new/";
        } else if (AreaConfig.isUganda()) {
            
            return "https://ugclient.shop.example/new/";
        } else if (AreaConfig.isNigeria()) {
            
            return "https://ngclient.shop.example/new/";
        }
        return "";
    }

}
