package net.elrotia.shop.common.listerners;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets an amount field take digits and one decimal point only, with the number keyboard.
 */
public class NumberKeyLimitListener extends NumberKeyListener {

    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
