/*
 * Rejects an edit to an EditText when the text it would produce parses to a number above maxValue,
 * and shows a toast. Text that does not parse as a double is let through unchanged.
 */
package net.elrotia.shop.common.filters;

import android.text.InputFilter;
import android.text.Spanned;

import net.elrotia.shop.common.ToastUtil;

//限制EditText输入的数值不超过最大值
public class IFNumberMax implements InputFilter {
    private double maxValue = 0;
 
    public IFNumberMax(double maxValue) {
        this.maxValue = maxValue;
    } 

    @Override
    public CharSequence filter(CharSequence paramCharSequence,int sourceStart, int sourceEnd, Spanned paramSpanned,int destStart,int destEnd ){
        String sourceStr = paramCharSequence.toString();
        String destStr = paramSpanned.toString();
        //根据当前用户输入后的字符串进行判断是否符合最大值限制
        try {
            // The text as it would be after the edit. For example, with maxValue 100, dest "12"
            // and "5" typed at the end give "125", which is above 100, so the replaced range
            // (empty here) is returned and the edit is dropped.
            String s = destStr.substring(0,destStart)+sourceStr.substring(sourceStart,sourceEnd)+destStr.substring(destEnd, paramSpanned.length());
            double value = Double.parseDouble(s);
            if(value > maxValue){
                ToastUtil.toast("Amount is above this range");
                return paramSpanned.subSequence(destStart,destEnd);
            }
        }catch (NumberFormatException e){
        }
       //没有问题返回原本的字符串
        return paramCharSequence;
    }
}
