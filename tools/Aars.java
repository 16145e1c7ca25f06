// Build step (run by exec-maven-plugin): unpacks the AARs that Maven resolved, puts their classes on the class path,
// and runs Debian's aapt to make R for the app and every library package and the resource APK Robolectric reads.
// When aapt or the framework resources are missing, it first installs Debian's aapt and android-framework-res.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Aars {
    /**
     * args[0] is the build output directory, made absolute so every path written below is
     * absolute, and args[1] is the framework resource file that aapt compiles against with -I. The
     * R sources and resources.ap_ exist only after run(command) near the end, and the properties
     * file written last points at that APK.
     */
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        // apt-get runs only when no aapt is found on PATH or the framework file is missing. It
        // needs root and network access, and any non-zero exit stops the build through run.
        if (!onPath("aapt") || !Files.exists(Paths.get(frameworkRes))) {
            run(List.of("apt-get", "update"));
            run(List.of("apt-get", "install", "-y", "aapt", "android-framework-res"));
        }
        // Both files hold AAR paths joined by the path separator, and a missing file counts as
        // empty. all keeps the test list's order and then adds app entries it lacks. An AAR named
        // in both files is treated as an app AAR, because isApp checks the app set.
        Set<String> app = new LinkedHashSet<>(read(target.resolve("aars.txt")));
        Set<String> all = new LinkedHashSet<>(read(target.resolve("test-aars.txt")));
        all.addAll(app);
        // -f overwrites old output and -m writes R under package folders in -J. The library -S
        // folders added in the loop follow the app's own res, and --auto-add-overlay lets them add
        // resources the app does not define.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes,
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", "src/main/res"));
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            command.addAll(List.of("-A", "src/main/assets"));
        }
        Files.createDirectories(target.resolve("generated-sources/r"));
        List<String> packages = new ArrayList<>();
        for (String aar : all) {
            boolean isApp = app.contains(aar);
            // The unpack folder is named after the AAR's file name only. An existing folder counts
            // as already unpacked, so a changed AAR with the same name is not unpacked again until
            // the folder is removed.
            Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
            if (!Files.isDirectory(dir)) {
                unzip(Paths.get(aar), dir);
            }
            // Classes of app AARs go to target/classes. Test-only AARs go to test-classes, so only
            // test code sees them.
            Path classes = target.resolve(isApp ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    libs.forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(jar, classes);
                }
            }
            Path res = dir.resolve("res");
            // Only app AARs add resource folders and packages. Test-only AARs contribute classes
            // but no resources.
            if (isApp && Files.isDirectory(res)) {
                fixIds(res);
                command.addAll(List.of("-S", res.toString()));
                // The first package attribute in the AAR's manifest names the library package, and
                // aapt writes an extra R class there with the same ids. If there is no match, the
                // AAR's resources are still compiled but no extra R is made.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        // When no app AAR has resources, the option is passed with an empty value.
        command.addAll(List.of("--extra-packages", String.join(":", packages)));
        run(command);
        // Robolectric reads com/android/tools/test_config.properties from the test class path to
        // find the resource APK, the manifest and the package whose R it uses.
        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=com.velrimex.gou\n");
    }

    /**
     * True when any PATH entry holds an executable file with exactly this name.
     */
    private static boolean onPath(String program) {
        return Arrays.stream(System.getenv("PATH").split(File.pathSeparator))
                .anyMatch(dir -> Files.isExecutable(Paths.get(dir, program)));
    }

    private static void run(List<String> command) throws IOException, InterruptedException {
        // inheritIO sends the tool's output to the build log. DEBIAN_FRONTEND=noninteractive keeps
        // apt-get from waiting on prompts.
        ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
        builder.environment().put("DEBIAN_FRONTEND", "noninteractive");
        if (builder.start().waitFor() != 0) {
            throw new IllegalStateException(command.get(0) + " failed");
        }
    }

    private static List<String> read(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        // For example, "a.aar:b.aar" on Linux gives two entries, while a blank file gives an empty
        // list instead of one empty path.
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    // aapt (aapt1) rejects <id name="x"/> in values files.
    private static void fixIds(Path res) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path values : dirs) {
                try (DirectoryStream<Path> files = Files.newDirectoryStream(values, "*.xml")) {
                    for (Path file : files) {
                        String text = Files.readString(file);
                        // For example, <id name="x"/> becomes <item type="id" name="x"/>. The file
                        // is rewritten only when some text changed, and only values* folders
                        // directly under res are searched.
                        String fixed = text.replaceAll("<id name=", "<item type=\"id\" name=");
                        if (!fixed.equals(text)) {
                            Files.writeString(file, fixed);
                        }
                    }
                }
            }
        }
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                Path out = into.resolve(entry.getName()).normalize();
                // Entries whose normalized path would land outside the target folder are skipped.
                // So are folder entries, since parents are created below, and META-INF/MANIFEST*
                // files, so that jar manifests from different jars are not written into the class
                // folder.
                if (entry.isDirectory() || !out.startsWith(into) || entry.getName().startsWith("META-INF/MANIFEST")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
