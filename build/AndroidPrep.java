/*
 * AndroidPrep: the Android part of the Maven build, as one JDK-only single-file program,
 * run by exec-maven-plugin in generate-sources as `java build/AndroidPrep.java --opt value ...`
 * (the JDK's source launcher compiles it in memory: no build step of its own).
 *
 * In order:
 *  1. unpacks every AAR found in --aar-files (put there by maven-dependency-plugin
 *     copy-dependencies, includeTypes=aar) into --aar-dir/<file-name>/   (cached by a stamp)
 *  2. copies each AAR's classes (classes.jar and libs/*.jar) into --classes (target/classes),
 *     so javac, kotlinc and surefire all see them; META-INF/services files are concatenated
 *  3. makes the res/ of every AAR, and a copy of the app's res, digestible for Debian's aapt1
 *     (those AARs were built with aapt2, the app was written for it):
 *       <id name="x"/>                           -> <item type="id" name="x"/>
 *       <dimen>30%</dimen>                       -> <item type="dimen" format="fraction">
 *       <attr name="android:foo" format=".."/> in a declare-styleable -> format dropped
 *       duplicate <attr> in one declare-styleable -> dropped
 *       <macro name="m">v</macro>                -> removed, @macro/m references inlined
 *       res dirs qualified -vNN with NN > --max-api (29) -> dropped
 *       android: attributes the framework-res.apk does not know (API 30+, e.g. android:lStar):
 *         in XML files and manifest: dropped; <item name="android:x"> in styles: dropped;
 *         in a declare-styleable: dropped before aapt and put back into R.java afterwards
 *         with the attribute's real id read from android-all (--android-jar), so library
 *         code such as R.styleable.ColorStateListItem_android_lStar still links
 *       every @id/x used anywhere is declared in an extra values file (aapt1 refuses a
 *         forward reference @id/x that comes before the @+id/x in the same layout)
 *  4. merges the manifests (app + each AAR's uses-permission, queries and application
 *     children such as provider/service/receiver/activity/meta-data); ${applicationId} set
 *  5. runs aapt package: app res first, then the AARs' res (dependents before their
 *     dependencies: the order of the <type>aar</type> dependencies in pom.xml),
 *     --auto-add-overlay, -I framework-res.apk, R.java for the app package, and a resource
 *     APK (.ap_) for Robolectric
 *  6. R for every AAR package: nested classes that extend the app R's (made non-final);
 *     the JVM resolves a library's getstatic androidx/appcompat/R$attr.x via the superclass.
 *     (aapt's --extra-packages would copy the full R into every package: 5 s more in aapt
 *     and ~1.7M lines more for javac.)
 *     Also a BuildConfig (DEBUG, APPLICATION_ID, VERSION_CODE/NAME from the manifest) for the
 *     app package, unless one of --java-src already has it.
 *  7. writes com/android/tools/test_config.properties (Robolectric's build-system
 *     integration file) pointing at the .ap_, the merged manifest and the assets.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  static final String STYLEABLE_EXTRA = ".styleable-extra";

  static Map<String, String> opt = new HashMap<>();
  static Set<String> fwAttrs;   // android:attr names that framework-res.apk defines
  static int maxApi;
  static final Map<String, Integer> fixes = new TreeMap<>();   // what the sanitizer changed

  /** The compiled set: each file that --sources-list names (paths under --java-src), and the
   *  whole of --stubs, copied into --sources-out, the source root that kotlinc and javac read. */
  static void compiledSet() throws IOException {
    Path src = Paths.get(o("java-src")), out = Paths.get(o("sources-out"));
    deleteTree(out);
    for (String line : Files.readAllLines(Paths.get(o("sources-list")))) {
      line = line.strip();
      if (line.isEmpty() || line.startsWith("#")) continue;
      Path to = out.resolve(line);
      Files.createDirectories(to.getParent());
      Files.copy(src.resolve(line), to);
    }
    Path stubs = Paths.get(o("stubs"));
    if (Files.isDirectory(stubs))
      try (Stream<Path> s = Files.walk(stubs)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          Path to = out.resolve(stubs.relativize(p).toString());
          Files.createDirectories(to.getParent());
          Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
        }
      }
  }

  static void fix(String what) { fixes.merge(what, 1, Integer::sum); }

  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing option --" + k);
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    long t0 = System.currentTimeMillis();
    if (opt.containsKey("sources-list")) compiledSet();
    Path aarFiles = Paths.get(o("aar-files"));
    Path aarDir = Paths.get(o("aar-dir"));
    Path classes = Paths.get(o("classes"));
    Path work = Paths.get(o("work"));            // target/android
    maxApi = Integer.parseInt(opt.getOrDefault("max-api", "29"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    Files.createDirectories(aarDir);
    Files.createDirectories(classes);
    Files.createDirectories(work);
    fwAttrs = frameworkAttrs(aapt, o("framework"));

    // ---- order of the AARs: as listed in pom.xml (dependents first), unknown ones last
    List<String> pomOrder = new ArrayList<>();
    if (opt.containsKey("pom")) {
      String pom = Files.readString(Paths.get(o("pom"))).replaceAll("(?s)<!--.*?-->", "");
      Matcher m = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL).matcher(pom);
      while (m.find()) {
        String d = m.group(1);
        if (d.contains("<type>aar</type>")) pomOrder.add(tag(d, "groupId") + "." + tag(d, "artifactId") + "-");
      }
    }
    List<Path> aars = new ArrayList<>();
    if (Files.isDirectory(aarFiles))
      try (Stream<Path> s = Files.list(aarFiles)) {
        s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
      }
    Map<String, Path> byArtifact = new HashMap<>();   // copy-dependencies never deletes a stale AAR
    for (Path p : aars) {
      Path other = byArtifact.put(p.getFileName().toString().replaceFirst("-\\d.*\\.aar$", ""), p);
      if (other != null)
        throw new RuntimeException("two versions of one AAR in " + aarFiles + ": " + other.getFileName() + " and "
            + p.getFileName() + " (left from an earlier dependency list?): run mvn clean (or rm -rf target)");
    }
    aars.sort(Comparator.comparingInt(p -> {
      String n = p.getFileName().toString();
      for (int i = 0; i < pomOrder.size(); i++) if (n.startsWith(pomOrder.get(i))) return i;
      return Integer.MAX_VALUE;
    }));

    // ---- 1..3 for the AARs: unpack, sanitize (cached), classes
    List<Path> resDirs = new ArrayList<>();
    List<Path> manifests = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    Map<String, Set<String>> styleableExtra = new TreeMap<>();
    List<Path> jars = new ArrayList<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarDir.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir);
        Map<String, Set<String>> extra = new TreeMap<>();
        if (Files.isDirectory(dir.resolve("res"))) sanitizeRes(dir.resolve("res"), extra);
        writeExtra(dir.resolve(STYLEABLE_EXTRA), extra);
        Files.writeString(stamp, "");
      }
      readExtra(dir.resolve(STYLEABLE_EXTRA), styleableExtra);
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
      Path man = dir.resolve("AndroidManifest.xml");
      if (Files.exists(man)) {
        manifests.add(man);
        String pkg = parse(man).getDocumentElement().getAttribute("package");
        if (!pkg.isEmpty() && !packages.contains(pkg)) packages.add(pkg);
      }
    }
    extractAllClasses(jars, classes);

    // ---- the app's res: a sanitized copy (fresh each run; it is small)
    List<Path> appRes = new ArrayList<>();
    int n = 0;
    for (String r : o("res").split(",")) {
      if (!Files.isDirectory(Paths.get(r))) continue;
      Path copy = work.resolve("app-res" + (n++ == 0 ? "" : "-" + n));
      deleteTree(copy);
      Files.deleteIfExists(copy.resolveSibling(copy.getFileName() + ".macros"));
      copyTree(Paths.get(r), copy);
      sanitizeRes(copy, styleableExtra);
      appRes.add(copy);
    }
    List<Path> allRes = new ArrayList<>(appRes);
    allRes.addAll(resDirs);
    inlineMacros(allRes);     // a macro may be defined in one library and used in another
    Path idsRes = work.resolve("ids-res");
    writeIds(allRes, idsRes.resolve("values/ids.xml"));

    // ---- 4: merged manifest
    Path merged = Paths.get(o("merged-manifest"));
    String appPkg = mergeManifests(Paths.get(o("manifest")), manifests, merged);
    packages.remove(appPkg);

    // ---- 5: aapt
    Path gen = Paths.get(o("gen"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(o("apk"));
    Files.createDirectories(apk.toAbsolutePath().getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", merged.toString(), "-I", o("framework"), "-J", gen.toString(),
        "-F", apk.toString()));
    if (opt.containsKey("min-sdk")) cmd.addAll(List.of("--min-sdk-version", o("min-sdk")));
    if (opt.containsKey("target-sdk")) cmd.addAll(List.of("--target-sdk-version", o("target-sdk")));
    for (Path r : allRes) cmd.addAll(List.of("-S", r.toString()));
    cmd.addAll(List.of("-S", idsRes.toString()));
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(o("assets")))) cmd.addAll(List.of("-A", o("assets")));
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!out.isBlank()) System.out.print(out);
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "); its command is in " + work.resolve("aapt-command.txt"));

    // ---- 6: R classes
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR).replace("public static final class ", "public static class ");
    if (!styleableExtra.isEmpty()) r = patchStyleables(r, styleableExtra);
    Files.writeString(appR, r);
    List<String> types = new ArrayList<>();
    Matcher tm = Pattern.compile("public static class (\\w+)").matcher(r);
    while (tm.find()) types.add(tm.group(1));
    for (String lp : packages) {
      StringBuilder sb = new StringBuilder("/* generated by AndroidPrep: the merged resources of the app */\npackage ")
          .append(lp).append(";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types) sb.append("  public static final class ").append(t).append(" extends ")
          .append(appPkg).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
      Path f = gen.resolve(lp.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
    }

    // ---- BuildConfig, as AGP would make it (unless the sources have their own)
    String bcRel = appPkg.replace('.', '/') + "/BuildConfig.java";
    boolean haveBc = false;
    for (String src : opt.getOrDefault("java-src", "").split(","))
      if (!src.isEmpty() && Files.exists(Paths.get(src).resolve(bcRel))) haveBc = true;
    if (!haveBc) {
      Element man = parse(merged).getDocumentElement();
      String vc = man.getAttributeNS(ANDROID_NS, "versionCode"), vn = man.getAttributeNS(ANDROID_NS, "versionName");
      Path bc = gen.resolve(bcRel);
      Files.createDirectories(bc.getParent());
      Files.writeString(bc, "/* generated by AndroidPrep */\npackage " + appPkg + ";\n\npublic final class BuildConfig {\n"
          + "  public static final boolean DEBUG = " + opt.getOrDefault("debug", "true") + ";\n"
          + "  public static final String APPLICATION_ID = \"" + appPkg + "\";\n"
          + "  public static final String BUILD_TYPE = \"" + (opt.getOrDefault("debug", "true").equals("true") ? "debug" : "release") + "\";\n"
          + "  public static final int VERSION_CODE = " + (vc.isEmpty() ? "1" : vc) + ";\n"
          + "  public static final String VERSION_NAME = \"" + (vn.isEmpty() ? "1.0" : vn) + "\";\n}\n");
    }

    // ---- 7: Robolectric's build-system integration file
    if (opt.containsKey("test-config")) {
      Path tc = Paths.get(o("test-config"));
      Files.createDirectories(tc.toAbsolutePath().getParent());
      StringBuilder sb = new StringBuilder("# generated by AndroidPrep\n")
          .append("android_merged_manifest=").append(merged.toAbsolutePath()).append('\n')
          .append("android_resource_apk=").append(apk.toAbsolutePath()).append('\n')
          .append("android_custom_package=").append(appPkg).append('\n');
      if (opt.containsKey("assets") && Files.isDirectory(Paths.get(o("assets"))))
        sb.append("android_merged_assets=").append(Paths.get(o("assets")).toAbsolutePath()).append('\n');
      Files.writeString(tc, sb.toString());
    }
    Files.writeString(work.resolve("fixes.txt"), fixes.entrySet().stream()
        .map(e -> e.getValue() + "\t" + e.getKey()).collect(Collectors.joining("\n")) + "\n");
    System.out.println("AndroidPrep: " + aars.size() + " AARs, R for " + (packages.size() + 1)
        + " packages, " + (System.currentTimeMillis() - t0) + " ms (aapt1 fixes of this run: "
        + work.resolve("fixes.txt") + ")");
  }

  static String tag(String s, String t) {
    Matcher m = Pattern.compile("<" + t + ">\\s*(.*?)\\s*</" + t + ">").matcher(s);
    return m.find() ? m.group(1) : "";
  }

  static Set<String> frameworkAttrs(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
      for (String line; (line = in.readLine()) != null; ) {
        Matcher m = pat.matcher(line);
        if (m.find()) s.add(m.group(1));
      }
    }
    p.waitFor();
    if (s.size() < 1000) throw new RuntimeException("could not read the attributes of " + framework);
    return s;
  }

  // ------------------------------------------------------------------ files

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(t);
        else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    Files.createDirectories(dest);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Unzips the AARs' jars into target/classes, unless the same set was unzipped already. */
  static void extractAllClasses(List<Path> jars, Path dest) throws IOException {
    StringBuilder key = new StringBuilder();
    for (Path j : jars) key.append(j).append(' ').append(Files.getLastModifiedTime(j).toMillis()).append('\n');
    Path stamp = dest.resolve(".aar-classes");
    if (Files.exists(stamp) && Files.readString(stamp).equals(key.toString())) return;
    Map<String, List<byte[]>> services = new TreeMap<>();
    for (Path jar : jars)
      try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
              || n.endsWith("module-info.class")) continue;
          if (n.startsWith("META-INF/services/")) { services.computeIfAbsent(n, k -> new ArrayList<>()).add(in.readAllBytes()); continue; }
          Path t = dest.resolve(n).normalize();
          if (!t.startsWith(dest)) continue;
          Files.createDirectories(t.getParent());
          Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    for (Map.Entry<String, List<byte[]>> e : services.entrySet()) {
      Path f = dest.resolve(e.getKey());
      Files.createDirectories(f.getParent());
      try (OutputStream out = Files.newOutputStream(f)) {
        for (byte[] b : e.getValue()) { out.write(b); out.write('\n'); }
      }
    }
    Files.writeString(stamp, key.toString());
  }

  static void writeExtra(Path f, Map<String, Set<String>> extra) throws IOException {
    StringBuilder sb = new StringBuilder();
    extra.forEach((k, v) -> v.forEach(a -> sb.append(k).append(' ').append(a).append('\n')));
    Files.writeString(f, sb.toString());
  }

  static void readExtra(Path f, Map<String, Set<String>> into) throws IOException {
    if (!Files.exists(f)) return;
    for (String line : Files.readAllLines(f)) {
      String[] w = line.trim().split(" ");
      if (w.length == 2) into.computeIfAbsent(w[0], k -> new TreeSet<>()).add(w[1]);
    }
  }

  // ------------------------------------------------------------------ XML

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
    f1.setNamespaceAware(true);
    return f1.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document d, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream out = Files.newOutputStream(f)) {
      t.transform(new DOMSource(d), new StreamResult(out));
    }
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");

  /** Removes android:x="..." attributes that framework-res.apk does not define. */
  static String dropUnknownAndroidAttrs(String text) {
    Matcher m = ANDROID_ATTR.matcher(text);
    StringBuilder sb = new StringBuilder();
    boolean changed = false;
    while (m.find()) {
      if (fwAttrs.contains(m.group(1))) continue;
      m.appendReplacement(sb, "");
      fix("dropped android:" + m.group(1));
      changed = true;
    }
    if (!changed) return text;
    m.appendTail(sb);
    return sb.toString();
  }

  static void sanitizeRes(Path res, Map<String, Set<String>> styleableExtra) throws Exception {
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
    for (Path d : dirs) {
      Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
      if (m.find() && Integer.parseInt(m.group(1)) > maxApi) { deleteTree(d); fix("dropped -vNN dir"); continue; }
      boolean values = d.getFileName().toString().startsWith("values");
      List<Path> files;
      try (Stream<Path> s = Files.list(d)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      for (Path f : files) {
        String text = Files.readString(f);
        if (!values) {
          String t2 = dropUnknownAndroidAttrs(text);
          if (!t2.equals(text)) Files.writeString(f, t2);
          continue;
        }
        if (!text.contains("<id") && !text.contains("declare-styleable") && !text.contains("%</dimen>")
            && !text.contains("\"android:")) continue;
        Document doc = parse(f);
        boolean changed = false;
        for (Element e : children(doc.getDocumentElement())) {
          String tag = e.getTagName();
          if (tag.equals("id")) {                         // aapt2-only shorthand
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", e.getAttribute("name"));
            doc.getDocumentElement().replaceChild(item, e);
            changed = true;
            fix("<id> rewritten");
          } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
            Element item = doc.createElement("item");       // aapt1 wants the fraction format said
            item.setAttribute("type", "dimen");
            item.setAttribute("format", "fraction");
            item.setAttribute("name", e.getAttribute("name"));
            item.setTextContent(e.getTextContent().trim());
            doc.getDocumentElement().replaceChild(item, e);
            changed = true;
            fix("fraction <dimen> rewritten");
          } else if (tag.equals("declare-styleable")) {
            Set<String> seen = new HashSet<>();
            for (Element a : children(e)) {
              String n = a.getAttribute("name");
              if (!seen.add(n)) { e.removeChild(a); changed = true; fix("duplicate styleable attr"); continue; }
              if (!n.startsWith("android:")) continue;
              if (!fwAttrs.contains(n.substring(8))) {     // newer than the framework: put back later
                styleableExtra.computeIfAbsent(e.getAttribute("name"), k -> new TreeSet<>()).add(n.substring(8));
                e.removeChild(a);
                changed = true;
                fix("styleable " + n + " deferred to R.java");
              } else if (a.hasAttribute("format") || a.hasChildNodes()) {
                a.removeAttribute("format");                // aapt1 takes it as a redefinition
                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                changed = true;
                fix("format of a styleable android: attr dropped");
              }
            }
          } else if (tag.equals("style")) {
            for (Element it : children(e)) {
              String n = it.getAttribute("name");
              if (n.startsWith("android:") && !fwAttrs.contains(n.substring(8))) { e.removeChild(it); changed = true; fix("style item " + n + " dropped"); }
            }
          }
        }
        if (changed) write(doc, f);
      }
    }
  }

  /** Puts attributes that aapt1 could not see back into R.styleable, with their real ids. */
  static String patchStyleables(String r, Map<String, Set<String>> extra) throws Exception {
    if (!opt.containsKey("android-jar")) throw new RuntimeException("--android-jar is needed to patch " + extra);
    Map<String, Integer> ids = new HashMap<>();
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(o("android-jar")).toUri().toURL()}, null)) {
      Class<?> attrs = cl.loadClass("android.R$attr");
      for (Set<String> v : extra.values())
        for (String a : v) {
          try { ids.put(a, attrs.getField(a).getInt(null)); }
          catch (NoSuchFieldException e) { throw new RuntimeException("android:attr/" + a + " is not in " + o("android-jar")); }
        }
    }
    // aapt1 writes each styleable as: its int[] array, then its index fields, then the next array
    Matcher m = Pattern.compile("public static final int\\[\\] (\\w+) = \\{([^}]*)\\};").matcher(r);
    List<Integer> starts = new ArrayList<>(), ends = new ArrayList<>();
    List<String> names = new ArrayList<>(), bodies = new ArrayList<>();
    while (m.find()) { starts.add(m.start()); ends.add(m.end()); names.add(m.group(1)); bodies.add(m.group(2)); }
    StringBuilder out = new StringBuilder();
    int pos = 0;
    Set<String> done = new HashSet<>();
    for (int i = 0; i < names.size(); i++) {
      String name = names.get(i);
      if (!extra.containsKey(name)) continue;
      done.add(name);
      int regionEnd = i + 1 < names.size() ? starts.get(i + 1) : r.length();
      List<Integer> old = new ArrayList<>();
      for (String v : bodies.get(i).split(",")) if (!v.isBlank()) old.add(Integer.decode(v.trim()));
      List<Integer> now = new ArrayList<>(old);
      for (String a : extra.get(name)) now.add(ids.get(a));
      Collections.sort(now);
      out.append(r, pos, starts.get(i));
      out.append("public static final int[] ").append(name).append(" = {\n            ")
         .append(now.stream().map(x -> String.format("0x%08x", x)).collect(Collectors.joining(", ")))
         .append("\n        };\n");
      for (String a : extra.get(name))
        out.append("        /** android:").append(a).append(": added by AndroidPrep (newer than framework-res.apk) */\n")
           .append("        public static final int ").append(name).append("_android_").append(a).append(" = ")
           .append(now.indexOf(ids.get(a))).append(";");
      Matcher fm = Pattern.compile("public static final int " + Pattern.quote(name) + "_(\\w+) = (\\d+);")
          .matcher(r.substring(ends.get(i), regionEnd));
      StringBuilder region = new StringBuilder();
      while (fm.find()) fm.appendReplacement(region, "public static final int " + name + "_" + fm.group(1) + " = "
          + now.indexOf(old.get(Integer.parseInt(fm.group(2)))) + ";");
      fm.appendTail(region);
      out.append(region);
      pos = regionEnd;
    }
    out.append(r.substring(pos));
    for (String name : extra.keySet())
      if (!done.contains(name)) System.out.println("AndroidPrep: warning: styleable " + name + " not found in R.java");
    return out.toString();
  }

  /** aapt2's <macro> does not exist in aapt1: inline every @macro/name reference. */
  static void inlineMacros(List<Path> resDirs) throws Exception {
    Map<String, String> macros = new HashMap<>();
    for (Path res : resDirs) {
      Map<String, String> mine = new TreeMap<>();
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
          String text = Files.readString(f);
          if (!text.contains("<macro")) continue;
          Document doc = parse(f);
          Map<String, String> found = new TreeMap<>();
          for (Element e : children(doc.getDocumentElement()))
            if (e.getTagName().equals("macro")) {
              found.put(e.getAttribute("name"), e.getTextContent().trim());
              doc.getDocumentElement().removeChild(e);
            }
          write(doc, f);
          mine.putAll(found);
        }
      }
      // a cached (already inlined) AAR keeps its macros in a side file next to its res/
      Path side = res.resolveSibling(res.getFileName() + ".macros");
      if (!mine.isEmpty()) Files.writeString(side, mine.entrySet().stream()
          .map(x -> x.getKey() + " " + x.getValue()).collect(Collectors.joining("\n")) + "\n");
      if (Files.exists(side))
        for (String line : Files.readAllLines(side)) {
          int sp = line.indexOf(' ');
          if (sp > 0) macros.putIfAbsent(line.substring(0, sp), line.substring(sp + 1));
        }
    }
    if (macros.isEmpty()) return;
    fixes.put("macros inlined", macros.size());
    for (int i = 0; i < 5; i++) // macros may reference macros
      for (Map.Entry<String, String> e : macros.entrySet())
        if (e.getValue().startsWith("@macro/")) e.setValue(macros.getOrDefault(e.getValue().substring(7), e.getValue()));
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
          String text = Files.readString(f);
          if (!text.contains("@macro/")) continue;
          Matcher m = ref.matcher(text);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
          m.appendTail(sb);
          Files.writeString(f, sb.toString());
        }
      }
    }
  }

  static void writeIds(List<Path> resDirs, Path out) throws IOException {
    Pattern ref = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"");
    Set<String> ids = new TreeSet<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = ref.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.append("</resources>\n").toString());
  }

  /** A small manifest merger: enough for libraries that contribute permissions and components. */
  static String mergeManifests(Path app, List<Path> libs, Path out) throws Exception {
    Document doc = parse(app);
    Element root = doc.getDocumentElement();
    String pkg = root.getAttribute("package");
    if (pkg.isEmpty() && opt.containsKey("package")) { pkg = o("package"); root.setAttribute("package", pkg); }
    if (pkg.isEmpty()) throw new RuntimeException("no package= in " + app + " and no --package");
    Element appEl = null;
    for (Element e : children(root)) if (e.getTagName().equals("application")) appEl = e;
    if (appEl == null) { appEl = doc.createElement("application"); root.appendChild(appEl); }
    Set<String> have = new HashSet<>();
    Set<String> removed = new HashSet<>();
    for (Element e : children(root)) have.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
    for (Element e : children(appEl)) {
      String key = e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
      if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { removed.add(key); appEl.removeChild(e); } else have.add(key);
    }
    for (Path lib : libs) {
      Element lroot = parse(lib).getDocumentElement();
      for (Element e : children(lroot)) {
        String t = e.getTagName();
        if (t.equals("uses-permission") || t.equals("permission") || t.equals("uses-feature") || t.equals("queries")) {
          String key = t + "|" + e.getAttributeNS(ANDROID_NS, "name");
          if (removed.contains(key)) continue;
          if (t.equals("queries") || have.add(key)) root.insertBefore(doc.importNode(e, true), appEl);
        } else if (t.equals("application")) {
          for (Element c : children(e)) {
            String key = c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name");
            if (removed.contains(key)) continue;
            if (!have.add(key)) {           // same component twice: merge meta-data (androidx.startup)
              for (Element mine : children(appEl))
                if ((mine.getTagName() + "|" + mine.getAttributeNS(ANDROID_NS, "name")).equals(key))
                  for (Element md : children(c))
                    if (md.getTagName().equals("meta-data") && !hasChild(mine, md)) mine.appendChild(doc.importNode(md, true));
              continue;
            }
            appEl.appendChild(doc.importNode(c, true));
          }
        }
      }
    }
    for (Element e : children(root)) if (e.getTagName().equals("uses-permission") && removed.contains("uses-permission|" + e.getAttributeNS(ANDROID_NS, "name"))) root.removeChild(e);
    stripTools(root);
    Files.createDirectories(out.toAbsolutePath().getParent());
    write(doc, out);
    String text = dropUnknownAndroidAttrs(Files.readString(out).replace("${applicationId}", pkg));
    Files.writeString(out, text);
    return pkg;
  }

  static boolean hasChild(Element parent, Element c) {
    for (Element e : children(parent))
      if (e.getTagName().equals(c.getTagName()) && e.getAttributeNS(ANDROID_NS, "name").equals(c.getAttributeNS(ANDROID_NS, "name"))) return true;
    return false;
  }

  static void stripTools(Element e) {
    NamedNodeMap at = e.getAttributes();
    for (int i = at.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) at.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI())) e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }
}
