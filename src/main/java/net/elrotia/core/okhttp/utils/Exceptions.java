/*
 * Throws IllegalArgumentException with msg formatted by String.format using params.
 */
package net.elrotia.core.okhttp.utils;

public class Exceptions
{

    public static void illegalArgument(String msg, Object... params)
    {
        throw new IllegalArgumentException(String.format(msg, params));

    }
}
