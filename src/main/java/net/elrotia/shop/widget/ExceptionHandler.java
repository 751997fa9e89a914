/*
 * init must run before a crash is handled: it stores the context used for package info and records
 * the handler it replaces. handleException fills deviceInfo with the app version and every
 * declared field of Build. saveCrashLog then writes those entries as key=value lines ahead of the
 * stack traces, into a file named by the current time. The single instance comes from getInstance,
 * created on first call.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.elrotia.data.base.BaseDataApplication;
import com.elrotia.data.ext.lifecycle.KtxActivityManger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.elrotia.shop.utils.FileUtils;

/**
 * Process-wide handler for uncaught exceptions. In debuggable builds it writes a crash log, then
 * passes the exception on to the previous handler.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    
    public static final String TAG = "CrashHandler";
    
    /**
     * Handler found by init; null when there was none, in which case a crash finishes the current
     * activity instead.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    
    /**
     * Kept between calls, so later collections overwrite the same keys rather than adding entries.
     */
    public Map<String, String> deviceInfo = new HashMap<>();    
    
    public Context context;
    
    public static ExceptionHandler sharedInstance;
    
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ExceptionHandler getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ExceptionHandler();
        }
        return sharedInstance;
    }
    
    public final String getCurrentTime() {
        // Local time to the second, so two crashes within one second give the same file name and
        // the later write replaces the earlier file's content.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date curDate = new Date();
        return formatter.format(curDate);
    }
    
    public final String saveCrashLog(Throwable exception) {
        
        StringBuilder sb = new StringBuilder();
        // Device entries come first, one per line, in HashMap iteration order, which is
        // unspecified.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        // After the top throwable's trace, each cause is printed in turn by walking getCause until
        // it returns null.
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        OutputStream outputStream = null;
        try {
            String fileName = "crash-" + getCurrentTime() + ".txt";
            // With external storage not mounted nothing is written, yet the file name is still
            // returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The folder comes from FileUtils and is created, with any missing parents, when
                // absent.
                File tombstoneDir = FileUtils.getExceptionFolderFile();
                if (!tombstoneDir.exists()) {
                    tombstoneDir.mkdirs();
                }
                // 创建文件
                File tempFile = new File(tombstoneDir, fileName);
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                
                outputStream = new FileOutputStream(tempFile);
                // getBytes encodes with the platform default charset.
                outputStream.write(sb.toString().getBytes());
                readCrashFile(tempFile.getPath());
                outputStream.close();
            }
            
            return fileName;
        } catch (Exception e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached only when an exception was thrown while creating or writing the file.
        return null;
    }
    
    /**
     * Reads the file at the given path line by line when it exists; I/O errors are printed and
     * swallowed.
     */
    public final void readCrashFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream inputStream = null;
            BufferedReader reader = null;
            String line = "";
            try {
                inputStream = new FileInputStream(filePath);
                reader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
                // Read crash info line by line
                while ((line = reader.readLine()) != null) {
                    //you can do something with each line
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // NameNotFoundException is swallowed below, which just leaves the two version entries
            // out.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text null; versionCode is stored as its
                // decimal text.
                deviceInfo.put("versionName", String.valueOf(pi.versionName == null ? "null" : pi.versionName));
                deviceInfo.put("versionCode", String.valueOf(pi.versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        // 使用反射来收集设备信息.在Build类中包含各种设备信息, 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Each field is read as static through get(null), private ones made accessible
                // first; any field that throws, including a null value failing on toString, is
                // skipped by the empty catch.
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }
    
    public boolean handleException(Throwable ex) {
        
        // Only null is rejected; any other throwable returns true whether or not a log was
        // written.
        if (ex == null) {
            return false;
        }

        // In non-debuggable builds nothing is collected or written.
        if (BaseDataApplication.Companion.getDebuggable()) {
            // Relies on the context stored by init.
            collectDeviceInfo(context);
            ex.printStackTrace();
            saveCrashLog(ex);
        }
        
        return true;
    }
    
    public void init(Context mcontext) {
        this.context = mcontext;
        // The previous handler is kept so it can still be chained to; a second init keeps the one
        // found first rather than chaining to itself.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != this) {
            defaultHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * This interface should be implemented by applications that want to
     * receive notification of uncaught exceptions in their thread. Threads can
     * use {@link Thread#setUncaughtExceptionHandler
     * (Thread.UncaughtExceptionHandler) setUncaughtExceptionHandler} to apply
     * their handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Every throwable is logged first and then passed to the previous handler. Without one,
        // the current activity is finished.
        handleException(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // KtxActivityManger finishes whichever activity it tracks as current.
            KtxActivityManger.INSTANCE.finishCurrentActivity();
        }
        
    }
}
