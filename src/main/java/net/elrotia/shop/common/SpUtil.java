/*
 * Wraps SharedPreferences with typed get, set and remove helpers and one serialized object.
 * Overloads without a spname read and write the private "config" file, while those with one use
 * the file of that name. The constants below name keys or, like TOP_UP_INVITED in PhoneUtil,
 * files. Every write goes through commit(), which stores to disk synchronously on the calling
 * thread. ShareCounter is kept apart in the "kiliconfig" file as a Base64 string of its Java
 * serialization, written by saveShareCounter and read back by getShareCounter.
 */
package net.elrotia.shop.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.elrotia.shop.bean.configbean.ShareCounter;

public class SpUtil {
    /**
     * Default file behind every overload that takes no spname.
     */
    private static final String COMMON = "config";


    //不清空
    public static final String UNCLEARABLE = "unclearable";
    public static final String SEARCH_SHOW_LINE = "showSearchResultLine";
    public static final String WALLET_SHOW_BALANCE = "showWalletBalance";
    public static final String SP_KILICHOICE_EXPLAIN = "elrotia_choice_explain";
    public static final String SP_KILICHOICE_IMG = "elrotia_choice_img";
    public static final String SP_KILICHOICE_QUESTION = "elrotia_choice_question";
    public static final String SP_SWITCH_ASK = "elrotia_switch_askmodule";
    public static final String GROUP_BUY_LOOKED = "groupbuyguide";
    public static final String CHOICE_GENDER = "choicegender";

    public static final String SP_ADJUST_ID = "elrotia_adjust_id";
    //是否开启socket-io
    public static final String SP_SOCKET_IO_CHAT_OPEN = "socket_io_chat_open";
    public static final String SP_CART_COUNT = "cart_count";
    public static final String SP_AIRTIME_PHONE_KEY = "sp_airtime_phone_key";
    public static final String SELECTED_GOODS = "selectivegoods";
    public static final String REDEEM_GOODS = "redeem_goods";
    public static final String SP_USER_TYPE = "sp_user_type";
    public static final String WALLET_STATUS = "walletstatus";
    /**
     * PhoneUtil opens a file with this name and treats any key in it as an already invited number.
     */
    public static final String TOP_UP_INVITED = "invited";
    public static final String ACCOUNT_TOKEN = "token";





    public static SharedPreferences getSharePerference(Context context){
        return context.getSharedPreferences(COMMON,Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharePerference(Context context,String spname){
        return context.getSharedPreferences(spname,Context.MODE_PRIVATE);
    }

    public static void setInt(Context context,String spname,String key,int value){
        // commit() blocks until the value is written and returns whether it succeeded; the result
        // is dropped here, as in every setter below.
        getSharePerference(context,spname).edit().putInt(key, value).commit();
    }

    public static void setInt(Context context,String key,int value){
        getSharePerference(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context,String spname,String key,int defaultValue){
        return getSharePerference(context,spname).getInt(key, defaultValue);
    }
    public static int getInt(Context context,String key,int defaultValue){
        return getSharePerference(context).getInt(key, defaultValue);
    }

    public static void setLong(Context context,String spname,String key,long value){
        getSharePerference(context,spname).edit().putLong(key, value).commit();
    }

    public static void setLong(Context context,String key,long value){
        getSharePerference(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context,String spname,String key,long defaultValue){
        return getSharePerference(context,spname).getLong(key, defaultValue);
    }

    public static long getLong(Context context,String key,long defaultValue){
        return getSharePerference(context).getLong(key, defaultValue);
    }

    public static void setString(Context context,String key,String value){
        getSharePerference(context).edit().putString(key, value).commit();
    }

    public static void setString(Context context,String spname,String key,String value){
        getSharePerference(context,spname).edit().putString(key, value).commit();
    }

    public static String getString(Context context,String key){
        // A missing key reads as "", so a stored empty string and no entry look the same to
        // callers.
        return getSharePerference(context).getString(key, "");
    }

    public static String getString(Context context,String spname,String key){
        return getSharePerference(context,spname).getString(key, "");
    }

    public static void setBoolean(Context context,String key,boolean value){
        getSharePerference(context).edit().putBoolean(key, value).commit();
    }

    public static void setBoolean(Context context,String spname,String key,boolean value){
        getSharePerference(context,spname).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context,String key){
        // A missing key reads as false; use the four-argument overload when absence should mean
        // true.
        return getSharePerference(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context,String spname,String key){
        return getSharePerference(context,spname).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context,String spname,String key,boolean defaultValue){
        return getSharePerference(context,spname).getBoolean(key, defaultValue);
    }

    public static void remove(Context context,String key){
        getSharePerference(context).edit().remove(key).commit();
    }

    public static void remove(Context context,String spname,String key){
        getSharePerference(context,spname).edit().remove(key).commit();
    }

    /**
     * SharePreference File Name
     */
    public static class SPFileName {
        /**
         * Separate from COMMON, so remove and the typed helpers never touch the share counter
         * unless given this name as spname.
         */
        public static final String CONFIG = "kiliconfig";
    }

    public static class SPKey {
        public static final String ShareCounter = "sharecounter";
        public static final String DATE = "DATEYMD";
    }

    public static void saveShareCounter(Context context, ShareCounter status) {
        // A null status fails instanceof and is not stored, leaving any earlier value in place.
        if (status instanceof Serializable) {
            // Serialization also needs every field of ShareCounter to be serializable, or
            // writeObject throws an IOException that is printed below.
            SharedPreferences.Editor editor = context.getSharedPreferences(SpUtil.SPFileName.CONFIG, Context.MODE_PRIVATE).edit();
            //创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                //创建对象输出流，并封装字节流
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                //将对象写入字节流
                oos.writeObject(status);
                //将字节流编码成base64的字符串
                String oAuthBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                // Base64.DEFAULT adds line breaks to long output; decoding with the same flag in
                // getShareCounter accepts them.
                editor.putString(SPKey.ShareCounter, oAuthBase64);
                editor.commit();
            } catch (IOException e) {
                // On failure the editor is never committed, so the previously stored counter
                // stays.
                e.printStackTrace();
            }
        }
    }

    public static ShareCounter getShareCounter(Context context) {
        ShareCounter shareCounter = null;
        SharedPreferences preferences = context.getSharedPreferences(SpUtil.SPFileName.CONFIG, Context.MODE_PRIVATE);
        // If the stored text cannot be read back as a serialized object, including when none was
        // saved or ShareCounter's class changed incompatibly, the stream throws and the catch
        // leaves null, so callers must handle null.
        String shareCounterBase64 = preferences.getString(SPKey.ShareCounter, "");
        //读取字节
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(shareCounterBase64.getBytes(), Base64.DEFAULT));
        try {
            //封装到对象流
            ObjectInputStream ois = new ObjectInputStream(bais);
            //“还原”对象
            shareCounter = (ShareCounter) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        return shareCounter;
    }
}
