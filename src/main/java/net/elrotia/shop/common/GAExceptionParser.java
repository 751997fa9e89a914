package net.elrotia.shop.common;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.StandardExceptionParser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;

public class GAExceptionParser extends StandardExceptionParser {


    /**
     * Creates a default StandardExceptionParser
     *
     * @param context      to provide information about the class path, must not be null.
     * @param packageNames provide a package whitelist to report only exceptions thrown from a class
     */
    public GAExceptionParser(Context context, Collection<String> packageNames) {
        super(context, packageNames);
    }

    /**
     * Creates a default StandardExceptionParser that does not report any exceptions thrown from classes
     * in a package whitelist.
     *
     * @param context to provide information about the class path, must not be null.
     */
    public GAExceptionParser(Context context) {
        this(context, new ArrayList<String>());
    }

    @Override
    protected String getDescription(Throwable t, StackTraceElement element, String threadName) {
        StringBuilder sb = new StringBuilder();
        sb.append(t.getClass().getSimpleName());
        if (element != null) sb.append(" ").append(element.toString());
        if (threadName != null) sb.append(String.format(" {%s}", threadName));
        addOtherInfo(sb, t);
        LogUtils.e("GAExceptionParser: " + sb.toString());
        return sb.toString();
    }

    private void addOtherInfo(StringBuilder sb, Throwable t) {
        try {
            sb.append("--------stackTrace:  ");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            sb.append(sw.toString());
            sb.append("--------versionName: " + SystemHelper.getAppVersionName(MyShopApplication.getInstance()));
            sb.append("--------versionCode: " + SystemHelper.getAppVersionCode(MyShopApplication.getInstance()));
            sb.append("--------phoneInfo: " + Build.BOARD + "  " + Build.MODEL + "  " + Build.VERSION.RELEASE);
        } catch (Exception ex) {
        }
    }

}
