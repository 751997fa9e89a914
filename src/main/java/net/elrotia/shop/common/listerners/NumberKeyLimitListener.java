package net.elrotia.shop.common.listerners;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets only the digits 0 to 9 be typed (whole amounts), with the number keyboard.
 */
public class NumberKeyLimitListener extends NumberKeyListener {

    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    @Override
    protected char[] getAcceptedChars() {
        return DIGITS;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
