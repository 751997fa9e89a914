// Stands in for ARouter's register plugin (arouter-register, a Gradle plugin; not part of this
// Maven build). On Android the served arouter-api 1.5.2 finds its route tables (the generated
// com.alibaba.android.arouter.routes.ARouter$$Root$$*, ARouter$$Providers$$* and
// ARouter$$Interceptors$$* classes, the app's and arouter-api's own) either through that plugin,
// which at build time writes a call of LogisticsCenter.register(className) per table into
// LogisticsCenter.loadRouterMap(), or by scanning the APK's dex files. A JVM run has neither. This
// does the plugin's part at run time: it lists the route tables on the class path and hands each
// to that same LogisticsCenter.register (private, hence reflection), which loads it into ARouter's
// Warehouse. Call register() once before ARouter.init(application).
package com.alibaba.android.arouter.register;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class AutoRegister {

    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String[] TABLE_PREFIXES = {"ARouter$$Root$$", "ARouter$$Interceptors$$", "ARouter$$Providers$$"};

    private AutoRegister() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : findRouteTables()) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }

    /** The names of the route table classes in the routes package, from folders and jars. */
    private static TreeSet<String> findRouteTables() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        String path = ROUTES_PACKAGE.replace('.', '/');
        ClassLoader loader = AutoRegister.class.getClassLoader();
        Enumeration<URL> urls = loader.getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (files != null) {
                    for (File file : files) {
                        addIfTable(names, file.getName());
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                        addIfTable(names, entry.substring(path.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void addIfTable(TreeSet<String> names, String fileName) {
        if (!fileName.endsWith(".class")) {
            return;
        }
        String simpleName = fileName.substring(0, fileName.length() - ".class".length());
        for (String prefix : TABLE_PREFIXES) {
            if (simpleName.startsWith(prefix)) {
                names.add(ROUTES_PACKAGE + "." + simpleName);
            }
        }
    }
}
