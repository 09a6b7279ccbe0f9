/*
 * Build helper, run by Maven in generate-sources: AarSetup AAR_DIR CLASSES_DIR R_SOURCE_DIR.
 * Maven resolves AARs but puts none on a class path, so this extracts each AAR's classes.jar into
 * CLASSES_DIR and writes the library's R class (non-final ints, as the app's R.java) from its
 * R.txt, under the package its manifest names.
 */
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class AarSetup {
    /**
     * Arguments are AAR_DIR, CLASSES_DIR and R_SOURCE_DIR in that order. Only files directly in
     * AAR_DIR that end in .aar are read. Any exception ends the run. Classes that several AARs
     * share are overwritten by whichever AAR the directory stream yields last, and that order is
     * not specified.
     */
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[1]);
        Path rSources = Paths.get(args[2]);
        try (var aars = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            for (Path aar : aars) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry jar = zip.getEntry("classes.jar");
                    if (jar != null) {
                        extract(zip.getInputStream(jar), classes);
                    }
                    ZipEntry rTxt = zip.getEntry("R.txt");
                    if (rTxt != null) {
                        // An AAR that has an R.txt is expected to have a manifest whose first
                        // package attribute names the R class's package.
                        String manifest = read(zip, zip.getEntry("AndroidManifest.xml"));
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        m.find();
                        writeR(m.group(1), read(zip, rTxt), rSources);
                    }
                }
            }
        }
    }

    private static String read(ZipFile zip, ZipEntry entry) throws Exception {
        return new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void extract(InputStream jar, Path target) throws Exception {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing and then checking the prefix skips entries such as ../x that would
                // land outside CLASSES_DIR. Directory entries are skipped because
                // createDirectories builds parents as they are needed.
                Path out = target.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(target)) continue;
                Files.createDirectories(out.getParent());
                // ZipInputStream ends its stream at the current entry's boundary, so this copies
                // just one class file.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** R.txt lines read "int type name value" or "int[] styleable name { values }". */
    private static void writeR(String pkg, String rTxt, Path root) throws Exception {
        // A TreeMap writes the nested classes sorted by type name, so the same R.txt always yields
        // the same source.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : rTxt.split("\n")) {
            // The limit of 4 keeps an array's brace list, spaces and all, in f[3]. For example,
            // "int[] styleable Foo { 1, 2 }" splits into int[], styleable, Foo and "{ 1, 2 }".
            // Blank or shorter lines are skipped.
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) continue;
            // Braces are stripped and re-added, so an empty "{ }" becomes "{  }", which is still a
            // valid initializer.
            String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> src.append("  public static final class ").append(type)
                .append(" {\n").append(body).append("  }\n"));
        // The package a.b gives a/b/R.java under R_SOURCE_DIR. Files.writeString replaces any
        // R.java already there.
        Path file = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.append("}\n"));
    }
}
