/*
 * Prepares an Android app so that plain javac and JVM tests can build it. main stores the base and
 * target directories in static fields that the later steps resolve their paths against, so those
 * fields must be set before any helper runs. The extracted directories that unpackAar returns for
 * main-path AARs feed the resource step; test-only AARs only get their classes copied. Marker
 * files (.extracted, .aar-NAME, .fixed) let a rerun skip extraction, copying and patching that is
 * already done, while staged-src and generated-sources/r are wiped and rebuilt on every run. The
 * aapt link is retried, and each failure adds the framework names aapt reports to a small extra
 * framework apk that is linked beside framework-res.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) before the compilers. JDK only, plus
 * Jetifier on the class path for the AARs that are still compiled against the support library.
 *
 *  1. stages src/main/java minus the globs of tools/excluded.txt into target/staged-src (symlinks);
 *  2. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
 *     target/test-classes), jetifying the ones that name android.support classes;
 *  3. runs aapt v1 over src/main/res and every AAR's res (patched where aapt v1 can't read it),
 *     writes target/resources.ap_ and target/R.txt, and one R.java per own package and per AAR package.
 *
 * Usage: java -cp target/tools/* tools/Prepare.java BASEDIR TARGETDIR MAIN_CLASSPATH_FILE TEST_CLASSPATH_FILE FRAMEWORK_RES_APK
 */
public class Prepare {
    /** The packages that the project's own code imports an R from. */
    static final List<String> OWN_PACKAGES = List.of("net.elrotia.shop", "com.elrotia.base", "com.elrotia.analytics",
            "com.elrotia.widgets", "com.elrotia.pay", "com.elrotia.data", "com.elrotia.k_address", "com.elrotia.k_msg",
            "com.gx.k_user");

    /**
     * Absolute base and target directories. Both are null until main sets them, and the staging,
     * unpacking and resource steps resolve their paths against them.
     */
    static Path base, target;

    /**
     * Expects five arguments. With fewer, an ArrayIndexOutOfBoundsException ends the run before
     * any staging or unpacking.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        List<Path> mainCp = readClasspath(Paths.get(args[2]));
        List<Path> testCp = readClasspath(Paths.get(args[3]));
        Path frameworkRes = Paths.get(args[4]);

        stageSources();
        // An AAR on both class paths counts as main only, so its classes go into target/classes
        // and are not copied again into test-classes.
        List<Path> mainAars = mainCp.stream().filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList());
        List<Path> testAars = testCp.stream().filter(p -> p.toString().endsWith(".aar") && !mainAars.contains(p))
                .collect(Collectors.toList());
        List<Path> extracted = new ArrayList<>();
        // Only the main AARs' extracted directories are kept for the resource step, so test-only
        // AARs add no resources and no R classes.
        for (Path aar : mainAars) extracted.add(unpackAar(aar, target.resolve("classes")));
        for (Path aar : testAars) unpackAar(aar, target.resolve("test-classes"));
        // android-all is picked by the prefix of its file name, and the first match wins. Its
        // android.R is the source of framework resource ids in the steps below.
        Path androidAll = testCp.stream().filter(p -> p.getFileName().toString().startsWith("android-all")).findFirst()
                .orElseThrow(() -> new IllegalStateException("android-all is not on the test class path"));
        resources(extracted, frameworkRes, androidAll);
    }

    /**
     * The file holds entries joined by the platform path separator (':' on Unix). A blank file
     * gives an empty list.
     */
    static List<Path> readClasspath(Path file) throws IOException {
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------------------------------------
    // 1. sources

    static void stageSources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path staged = target.resolve("staged-src");
        // staged-src is rebuilt from scratch, so files that were removed or newly excluded leave
        // no stale links behind.
        deleteTree(staged);
        List<PathMatcher> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("tools/excluded.txt"))) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
        }
        // counts[0] counts staged files and counts[1] counts excluded ones.
        int[] counts = new int[2];
        try (Stream<Path> files = Files.walk(src)) {
            // Casting the stream's iterator method to Iterable lets a plain for loop walk it. That
            // way the checked IOExceptions of createDirectories and createSymbolicLink can
            // propagate, which a forEach lambda would not allow.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                // The globs see the relative path, so a pattern must not start with src/main/java.
                // A file matched by any glob is counted and skipped.
                if (excluded.stream().anyMatch(m -> m.matches(rel))) { counts[1]++; continue; }
                Path link = staged.resolve(rel);
                Files.createDirectories(link.getParent());
                // Each link points at the absolute source file, so edits in src/main/java show
                // through without restaging.
                Files.createSymbolicLink(link, f);
                counts[0]++;
            }
        }
        System.out.println("[prepare] sources staged: " + counts[0] + ", excluded: " + counts[1]);
    }

    // ---------------------------------------------------------------------------------------------
    // 2. AAR classes

    /** Extracts the AAR (jetified where it needs it) once into target/aar/NAME and copies its classes into dest. */
    static Path unpackAar(Path aar, Path dest) throws Exception {
        // The extraction directory and both markers are keyed by the file name without .aar; for
        // example, foo-1.2.aar gives target/aar/foo-1.2.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path done = dir.resolve(".extracted");
        // .extracted is written only after unzipping finishes. A run that dies midway therefore
        // leaves no marker, and the next run deletes the partial directory and starts over.
        if (!Files.exists(done)) {
            deleteTree(dir);
            Path source = aar;
            // AARs under an androidx directory are never scanned. Any other AAR is jetified only
            // if its classes.jar names support-library packages, and the rewritten copy is what
            // gets extracted.
            if (!aar.toString().contains("/androidx/") && namesSupportLibrary(aar)) {
                source = target.resolve("aar").resolve(name + "-jetified.aar");
                jetify(aar, source);
                System.out.println("[prepare] jetified " + name);
            }
            // The whole AAR is extracted because later steps read its classes.jar, libs, res,
            // R.txt and AndroidManifest.xml from this directory.
            unzip(source, dir, e -> true);
            Files.writeString(done, "");
        }
        // A marker per destination lets one extraction be copied into classes and into
        // test-classes independently.
        Path marker = dest.resolve(".aar-" + name);
        if (!Files.exists(marker)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // From META-INF only .kotlin_module files and services entries are kept. Later jars
            // overwrite same-named entries from earlier ones.
            for (Path jar : jars)
                unzip(jar, dest, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module") || e.startsWith("META-INF/services/"));
            // dest is created here as well, so the marker can be written even when the AAR had no
            // jars.
            Files.createDirectories(dest);
            Files.writeString(marker, "");
        }
        return dir;
    }

    /**
     * Each .class entry of the nested classes.jar is read as ISO-8859-1 text, which maps every
     * byte to one char, so class names in the constant pool can be found with contains. The scan
     * returns at the first hit. Only the v4, v7 and design packages are searched for.
     */
    static boolean namesSupportLibrary(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (!e.getName().endsWith(".class")) continue;
                    String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    if (text.contains("android/support/v4/") || text.contains("android/support/v7/")
                            || text.contains("android/support/design/")) return true;
                }
            }
        }
        return false;
    }

    static void jetify(Path from, Path to) throws Exception {
        // Jetifier is reached only by reflection, so it only has to be on the run-time class path.
        // A missing class or a changed signature fails here as a ReflectiveOperationException.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        // Companion is the Kotlin companion object that holds the factory method. The boolean
        // flags are positional and follow createProcessor3's parameter order.
        Object companion = processorClass.getField("Companion").get(null);
        Object processor = companion.getClass().getMethod("createProcessor3", Class.forName(
                        "com.android.tools.build.jetifier.core.config.Config"), boolean.class, boolean.class, boolean.class,
                boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, true, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object fm = mapping.getConstructor(File.class, File.class).newInstance(from.toFile(), to.toFile());
        // An output file left by an earlier run is deleted before the transform writes it again.
        Files.deleteIfExists(to);
        processorClass.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(processor, Set.of(fm), true, false);
    }

    // ---------------------------------------------------------------------------------------------
    // 3. resources

    static void resources(List<Path> aars, Path frameworkRes, Path androidAll) throws Exception {
        Path resRoot = target.resolve("aar-res");
        // resDirs keeps aapt's -S order: the app's own res first, then each AAR's patched copy in
        // class-path order.
        List<String> resDirs = new ArrayList<>();
        Path ownRes = base.resolve("src/main/res");
        if (Files.isDirectory(ownRes)) resDirs.add(ownRes.toString());
        // Only AARs that have both a manifest package and an R.txt are recorded. Through
        // putIfAbsent, the first AAR that declares a package supplies its R.txt.
        Map<String, Path> libPackages = new LinkedHashMap<>();
        for (Path dir : aars) {
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) libPackages.putIfAbsent(pkg, dir.resolve("R.txt"));
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            // The patched copy lives under target/aar-res/NAME. The .fixed marker is written after
            // copying, so later runs reuse a complete copy.
            Path fixed = resRoot.resolve(dir.getFileName());
            Path done = resRoot.resolve(dir.getFileName() + ".fixed");
            if (!Files.exists(done)) {
                deleteTree(fixed);
                copyAndFixRes(dir.resolve("res"), fixed);
                Files.writeString(done, "");
            }
            resDirs.add(fixed.toString());
        }

        Path rDir = target.resolve("generated-sources/r");
        // Generated R sources are cleared each run, so R classes of packages that are gone do not
        // linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        Path newerFramework = target.resolve("framework-newer.apk");
        // Names found by scanning the XML go into the extra apk before the first aapt run, so
        // fewer retries are needed.
        Set<String> newer = newerFrameworkNames(resDirs, frameworkRes, androidAll);
        Path newerList = target.resolve("framework-newer.txt");
        String output = null;
        // Up to four aapt runs. Each failure parses the missing framework names out of the output,
        // adds them and relinks; the loop stops on success, when a failure names nothing new, or
        // after the fourth run. For example, if round 0 reports attr/foo, round 1 rebuilds
        // framework-newer.apk with attr/foo and links again.
        for (int round = 0; round < 4; round++) {
            // The extra apk is rebuilt each round from the whole current set, not only from the
            // new names.
            if (!newer.isEmpty()) buildNewerFramework(newer, androidAll, newerFramework);
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                    "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes.toString()));
            // The extra framework apk is passed as a second -I only when it has names in it.
            if (!newer.isEmpty()) cmd.addAll(List.of("-I", newerFramework.toString()));
            // aapt gives the leftmost -S directory precedence on clashes, so the app's own res,
            // which comes first, overrides the AARs' resources.
            for (String d : resDirs) cmd.addAll(List.of("-S", d));
            Path assets = base.resolve("src/main/assets");
            if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
            cmd.addAll(List.of("-F", target.resolve("resources.ap_").toString(),
                    "--output-text-symbols", symbols.toString(), "-J", symbols.toString()));
            // stderr is merged into stdout and read fully before waitFor. This keeps a full pipe
            // from blocking aapt and makes the error text available for parsing.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            output = new String(p.getInputStream().readAllBytes());
            // Clearing output on success is how the check after the loop tells success apart from
            // giving up.
            if (p.waitFor() == 0) { output = null; break; }
            Set<String> missing = missingFrameworkNames(output);
            // Names already in the extra apk are removed. If nothing new remains, another run
            // would fail the same way, so the error is reported.
            missing.removeAll(newer);
            if (missing.isEmpty()) break;
            newer.addAll(missing);
            // framework-newer.txt holds the current set, one type/name per line.
            Files.write(newerList, newer);
            System.out.println("[prepare] framework names newer than framework-res: " + missing);
        }
        if (output != null) {
            System.out.println(output);
            throw new IllegalStateException("aapt failed");
        }
        Files.copy(symbols.resolve("R.txt"), target.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
        List<String[]> rows = readRTxt(target.resolve("R.txt"));
        // Every own package gets an identical R class with every symbol, since writeR gets no
        // filter here.
        for (String pkg : OWN_PACKAGES) writeR(rDir, pkg, rows, null);
        int libs = 0;
        // A library package gets only the names listed in its AAR's R.txt, but with the values
        // from the app's linked R.txt.
        for (Map.Entry<String, Path> e : libPackages.entrySet()) {
            // A library package that is also an own package is skipped, because its full R has
            // already been written.
            if (OWN_PACKAGES.contains(e.getKey())) continue;
            Set<String> names = new HashSet<>();
            // Names are keyed as type/name, e.g. 'string/title', the same form that writeR checks.
            for (String[] r : readRTxt(e.getValue())) names.add(r[1] + "/" + r[2]);
            writeR(rDir, e.getKey(), rows, names);
            libs++;
        }
        System.out.println("[prepare] resources: " + rows.size() + " symbols, R for " + OWN_PACKAGES.size()
                + " own packages and " + libs + " library packages");
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A regex, not an XML parser: the first package="..." in the file wins. Returns null if
        // the file or the attribute is missing.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** The framework names ("type/name") that the resources use, that android-all has and framework-res (Android 10) lacks. */
    static Set<String> newerFrameworkNames(List<String> resDirs, Path frameworkRes, Path androidAll) throws Exception {
        Set<String> used = new TreeSet<>();
        // Three forms are collected. References like @android:string/ok or @*android:... give
        // type/name from groups 1 and 2. Attributes written as android:foo= (group 3) and style
        // items with name="android:foo" (group 4) both give attr/foo.
        Pattern ref = Pattern.compile("@\\*?android:(\\w+)/(\\w+)|\\bandroid:(\\w+)\\s*=|name=\"android:(\\w+)\"");
        for (String d : resDirs)
            try (Stream<Path> s = Files.walk(Paths.get(d))) {
                for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    Matcher m = ref.matcher(Files.readString(f));
                    while (m.find())
                        used.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : "attr/" + (m.group(3) != null ? m.group(3) : m.group(4)));
                }
            }
        // Every line 'spec resource 0x... android:type/name' in the dump is a name framework-res
        // already has. stderr is discarded.
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Set<String> known = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) known.add(m.group(1));
        p.waitFor();
        Set<String> out = new TreeSet<>();
        // With a null parent, the class loader sees only android-all, so android.R is
        // android-all's copy. A name counts as newer only if framework-res lacks it and android.R
        // has a field for it.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String n : used) {
                if (known.contains(n)) continue;
                try {
                    // For example, 'attr/foo' loads android.R$attr and looks up field foo. A
                    // failed load or a missing field throws, and the name is skipped.
                    cl.loadClass("android.R$" + n.substring(0, n.indexOf('/'))).getField(n.substring(n.indexOf('/') + 1));
                    out.add(n);
                } catch (ReflectiveOperationException | LinkageError e) { /* not a framework name */ }
            }
        }
        return out;
    }

    /** Names of framework resources that framework-res.apk (Android 10) lacks, as "type/name". */
    static Set<String> missingFrameworkNames(String aaptOutput) {
        // One pattern per aapt message form, each hit turned into type/name. For example, "No
        // resource identifier found for attribute 'foo' in package 'android'" gives attr/foo.
        Set<String> out = new TreeSet<>();
        Matcher m = Pattern.compile("No resource identifier found for attribute '(\\w+)' in package 'android'").matcher(aaptOutput);
        while (m.find()) out.add("attr/" + m.group(1));
        // The @ and the android: prefix are optional here, so this can also catch names that are
        // not framework names. buildNewerFramework reports those and leaves them out when
        // android.R lacks them.
        m = Pattern.compile("No resource found that matches the given name:? (?:\\(at '[^']*' with value ')?'?@?(?:\\*?android:)?(\\w+)/(\\w+)").matcher(aaptOutput);
        while (m.find()) out.add(m.group(1) + "/" + m.group(2));
        m = Pattern.compile("No resource found that matches the given name: attr 'android:(\\w+)'").matcher(aaptOutput);
        while (m.find()) out.add("attr/" + m.group(1));
        m = Pattern.compile("No resource found that matches the given name \\(at '[^']*' with value '@android:(\\w+)/(\\w+)'\\)").matcher(aaptOutput);
        while (m.find()) out.add(m.group(1) + "/" + m.group(2));
        // Covers attributes unknown to the android package and names aapt rejects as not public.
        // Groups 3 and 4 hold a type/name; otherwise group 1 or 2 holds an attribute name.
        m = Pattern.compile("Attribute \"(\\w+)\" not found in package 'android'|android:(\\w+)\" is not a public|Resource is not public. \\(at '\\w+' with value '@android:(\\w+)/(\\w+)'").matcher(aaptOutput);
        while (m.find()) {
            if (m.group(3) != null) out.add(m.group(3) + "/" + m.group(4));
            else out.add("attr/" + (m.group(1) != null ? m.group(1) : m.group(2)));
        }
        return out;
    }

    /**
     * Writes an "android" package apk that declares the framework names newer than API 29 at their
     * API-35 ids, read from android-all's android.R, so that aapt v1 can link against them.
     */
    static void buildNewerFramework(Set<String> names, Path androidAll, Path apk) throws Exception {
        // Writes a tiny resource project: values.xml declares each name with a placeholder of its
        // type, and public.xml pins each one to the id read from android.R.
        Path dir = target.resolve("framework-newer");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder publics = new StringBuilder("<resources>\n");
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String n : names) {
                String type = n.substring(0, n.indexOf('/')), name = n.substring(n.indexOf('/') + 1);
                int id;
                try {
                    // getInt(null) reads the static id. A name that android.R lacks is reported
                    // and left out of both files.
                    id = cl.loadClass("android.R$" + type).getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    System.out.println("[prepare] android." + type + "." + name + " is not in android-all either");
                    continue;
                }
                switch (type) {
                    // An attr is given every format, so any value the app's XML gives it passes
                    // aapt's format check.
                    case "attr": values.append("  <attr name=\"").append(name).append("\" format=\"reference|color|float|dimension|integer|string|boolean|enum|flags|fraction\"/>\n"); break;
                    case "color": values.append("  <color name=\"").append(name).append("\">#ff000000</color>\n"); break;
                    case "dimen": values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                    case "string": values.append("  <string name=\"").append(name).append("\"></string>\n"); break;
                    case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
                    // Any other type becomes a generic item with no value.
                    default: values.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\"/>\n");
                }
                // %08x pads the id to eight hex digits; for example, 0x1010000 prints as
                // 0x01010000.
                publics.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/public.xml"), publics.append("</resources>\n"));
        // -x asks aapt for non-application resource ids, matching the framework ids pinned in
        // public.xml. A failure throws with aapt's output.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("aapt (newer framework names) failed:\n" + out);
    }

    /** Rows of an R.txt: {javaType, type, name, value}. */
    static List<String[]> readRTxt(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            // Lines look like 'int string title 0x7f010000' or 'int[] styleable Foo { 0x..., 0x...
            // }'. The limit of four keeps the spaces of an array value in part 3, and shorter
            // lines are dropped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) rows.add(parts);
        }
        return rows;
    }

    static void writeR(Path rDir, String pkg, List<String[]> rows, Set<String> only) throws IOException {
        // TreeMap sorts the nested classes by type name, while rows keep R.txt order within a
        // type. A package with no matching rows still gets an empty R class.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] r : rows) {
            if (only != null && !only.contains(r[1] + "/" + r[2])) continue;
            StringBuilder b = types.computeIfAbsent(r[1], k -> new StringBuilder());
            // An int[] row's value is R.txt's braced list, which Java accepts as an array
            // initializer.
            if (r[0].equals("int[]"))
                b.append("    public static final int[] ").append(r[2]).append(" = ").append(r[3]).append(";\n");
            else b.append("    public static final int ").append(r[2]).append(" = ").append(r[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* Written by tools/Prepare.java from aapt's R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        // For example, package com.a.b is written to com/a/b/R.java under rDir.
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    // --- aapt v1 cannot read some of what newer AARs hold: patch a copy -------------------------

    static void copyAndFixRes(Path from, Path to) throws IOException {
        // First pass: every <macro> definition in any XML file is collected, so a reference in one
        // file resolves to a definition in another. A later duplicate name replaces an earlier
        // one.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            String dirName = f.getParent().getFileName().toString();
            // Files other than XML are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String xml = Files.readString(f);
            // Macro definitions are dropped and each @macro/NAME is replaced by its text. A name
            // with no definition stays as written.
            xml = macro.matcher(xml).replaceAll("");
            Matcher mm = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
            mm.appendTail(sb);
            xml = sb.toString();
            // Applies to values folders such as values-v21. <id name="x"/> becomes an id item,
            // <font> becomes a font item, and a dimen written as a percentage like 50% or 50%p
            // becomes a fraction item.
            if (dirName.startsWith("values")) {
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                xml = xml.replaceAll("<font name=\"([^\"]+)\">([^<]*)</font>", "<item type=\"font\" name=\"$1\">$2</item>");
                xml = xml.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[\\d.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                xml = fixStyleables(xml);
            } else {
                // Any @id/x reference in layouts, drawables and similar files becomes @+id/x, so
                // the id is created there if no values file declares it.
                xml = xml.replace("\"@id/", "\"@+id/");
                xml = extractInlineAapt(xml, out);
            }
            Files.writeString(out, xml);
        }
    }

    /** Within each declare-styleable: each android: attr once and without a format. */
    static String fixStyleables(String xml) {
        // Each declare-styleable is matched lazily across lines. Inside it, every attr named
        // android:X becomes a bare <attr name="android:X"/> the first time and is removed after
        // that; attrs without the android: prefix stay as they are. For example, two <attr
        // name="android:text" format="string"/> become one <attr name="android:text"/>.
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr\\s[^>]*?name=\"(android:\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find())
                a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement("<attr name=\"" + a.group(1) + "\"/>") : "");
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Moves each inline &lt;aapt:attr name="android:X"&gt; into a file of its own beside the outer one. */
    static String extractInlineAapt(String xml, Path out) throws IOException {
        // A match is one aapt:attr holding one element, either self-closed or closed by the same
        // tag through backreference \3. After each rewrite the search restarts on the new text,
        // until none is left.
        Pattern p = Pattern.compile("<aapt:attr name=\"([\\w:]+)\"\\s*>\\s*(<(\\w[\\w.\\-]*)(?:[^>]*?/>|.*?</\\3>))\\s*</aapt:attr>", Pattern.DOTALL);
        int n = 0;
        for (Matcher m = p.matcher(xml); m.find(); m = p.matcher(xml)) {
            // For example, res/drawable/icon.xml gives icon_inline0.xml, then icon_inline1.xml,
            // and so on.
            String base = out.getFileName().toString().replace(".xml", "") + "_inline" + n++;
            String inner = m.group(2);
            // The new file is a document of its own, so the android namespace is added to its
            // first tag.
            if (!inner.contains("xmlns:android"))
                inner = inner.replaceFirst("<(\\w[\\w.\\-]*)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
            String kind = out.getParent().getFileName().toString();
            // Animator-type roots go to an animator folder, and everything else goes to drawable.
            String folder = inner.startsWith("<objectAnimator") || inner.startsWith("<set") || inner.startsWith("<propertyValuesHolder")
                    ? "animator" : "drawable";
            // The new folder copies the outer folder's qualifiers: drawable-v24 gives drawable-v24
            // or animator-v24.
            Path dir = out.getParent().getParent().resolve(folder + kind.replaceFirst("^[a-z]+", ""));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(base + ".xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + inner);
            // the attr becomes a plain attribute on the enclosing element
            String before = xml.substring(0, m.start()), after = xml.substring(m.end());
            // The last '>' before the match closes the enclosing start tag, and the reference is
            // inserted just before it. For example, <animated-vector ...><aapt:attr
            // name="android:drawable"> becomes <animated-vector ...
            // android:drawable="@drawable/x_inline0">.
            int tagEnd = before.lastIndexOf('>');
            String attr = " " + m.group(1) + "=\"@" + folder + "/" + base + "\"";
            xml = before.substring(0, tagEnd) + attr + before.substring(tagEnd) + after;
        }
        return xml;
    }

    // ---------------------------------------------------------------------------------------------

    interface EntryFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Skips directories, entries the filter rejects, module-info.class and
                // multi-release META-INF/versions entries.
                if (e.isDirectory() || !filter.accept(e.getName()) || e.getName().equals("module-info.class")
                        || e.getName().startsWith("META-INF/versions/")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside dest, such as '../x', is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Parent directories are made for each entry because a zip need not list them.
                // Later archives overwrite earlier files.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A dangling symbolic link counts as existing here. walkFileTree does not follow links, so
        // staged links are deleted as links and their targets in src/main/java are left untouched.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
