// Android glue for a plain Maven build; run by gmavenplus-plugin at generate-sources.
//  1. AAR -> class path: every resolved artifact of type aar is unpacked once into
//     target/aar/, and the Maven artifact is re-pointed at its classes.jar with a
//     handler that puts it on the class path, so kotlinc, javac and Surefire see it
//     (per artifact, in its own scope).  Jars under libs/ in an AAR are added too.
//  2. Manifest: src/main/AndroidManifest.xml plus the <application> components,
//     permissions and provider meta-data of the AAR manifests (a small merger).
//  3. Resources: aapt (Debian's) packages src/main/res + every AAR's res/ into
//     target/android/resources.ap_; R.java for the app's package (from aapt) and for
//     every AAR package (from the AAR's R.txt, with aapt's final ids) go to
//     target/generated-sources/r.
//  4. Robolectric: target/test-classes/com/android/tools/test_config.properties
//     points at the merged manifest and the resource apk (Robolectric's
//     build-system API, the same file AGP writes).
//  5. Sources: src/main/java less the files that pom.xml's app.excludes names
//     (one glob a line, relative to src/main/java) are linked into target/app-src,
//     which kotlinc and javac compile; stubs/java joins the test sources.
//  6. BuildConfig: com.zenvilor.app.BuildConfig from the glimpse.* properties.
import java.nio.file.*
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def props = project.properties
String aapt = props.getProperty('android.aapt', 'aapt')
String frameworkRes = props.getProperty('android.frameworkRes')
def manifestIn = base.resolve(props.getProperty('android.manifest', 'src/main/AndroidManifest.xml'))
def resIn = base.resolve(props.getProperty('android.res', 'src/main/res'))
def assetsIn = base.resolve(props.getProperty('android.assets', 'src/main/assets'))
def aarRoot = target.resolve('aar')
def out = target.resolve('android')
def genR = target.resolve('generated-sources/r')
Files.createDirectories(out)

// Debian's aapt is aapt1 (Android 10); AARs are built with aapt2, whose resources
// may use things aapt1 rejects.  Rewrite our unpacked copy (once, at unpack time):
//  - <id name="x"/>                      -> <item type="id" name="x"/>
//  - <macro name="m">v</macro> + @macro/m -> v substituted textually (aapt2 does the same)
//  - <attr format=".." name="android:x"/> in a declare-styleable -> format dropped
//    (aapt1: 'Attribute "android:x" has already been defined')
//  - <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction">
//  - ids first made with @+id/x further down a layout: declared up front in
//    values/aapt1-ids.xml (aapt1 resolves @id/x in file order, aapt2 does not)
def aapt1Compat(Path res) {
    if (!Files.isDirectory(res)) return
    def macros = [:]
    def valueFiles = []
    res.toFile().eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { valueFiles << it } }
    for (f in valueFiles) {
        def t = f.getText('UTF-8')
        def u = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                 .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                 .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                 .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
                 .replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        def m = (u =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/)
        m.each { all, name, value -> macros[name] = value.trim() }
        u = u.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
        if (u != t) f.setText(u, 'UTF-8')
    }
    def declared = [] as Set
    for (f in valueFiles) {
        (f.getText('UTF-8') =~ /<item\s+(?:type="id"\s+name="([^"]+)"|name="([^"]+)"\s+type="id")/).each { all, a, b -> declared << (a ?: b) }
    }
    def made = new TreeSet()
    res.toFile().eachDirRecurse { d ->
        if (d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f -> (f.getText('UTF-8') =~ /@\+id\/([A-Za-z0-9_.]+)/).each { all, n -> made << n } }
    }
    made.removeAll(declared)
    if (made) {
        def vd = new File(res.toFile(), 'values'); vd.mkdirs()
        new File(vd, 'aapt1-ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            made.collect { "    <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
    if (macros) {
        for (int i = 0; i < 5; i++) macros.each { k, v -> if (v.startsWith('@macro/')) macros[k] = macros.get(v.substring(7), v) }
        res.toFile().eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.getText('UTF-8')
            if (!t.contains('@macro/')) return
            f.setText(t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.get(name, all) }, 'UTF-8')
        }
    }
}

// The framework resources aapt links against.  Debian's framework-res.apk is API 29
// and lacks newer attributes (android:lStar, used by androidx.core); aapt1 cannot
// read android-all 15's resources.arsc, but reads android-all 14's (API 34).
String frameworkArtifact = props.getProperty('android.frameworkArtifact')
if (frameworkArtifact) {
    def repoSystem = session.container.lookup(org.eclipse.aether.RepositorySystem)
    def req = new org.eclipse.aether.resolution.ArtifactRequest(
            new org.eclipse.aether.artifact.DefaultArtifact(frameworkArtifact), project.remoteProjectRepositories, null)
    frameworkRes = repoSystem.resolveArtifact(session.repositorySession, req).artifact.file.path
}

// ---------------------------------------------------------------- 1. AARs
def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.extension = 'jar'
onClasspath.language = 'java'
onClasspath.addedToClasspath = true

def libs = []          // [artifact, dir] for every AAR, in Maven's (breadth-first) order
def extra = []
for (a in new ArrayList(project.artifacts)) {
    if (a.type != 'aar') continue
    File aar = a.file
    def dir = aarRoot.resolve("${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def stamp = dir.resolve('.unpacked')
    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).toMillis() < aar.lastModified()) {
        if (Files.exists(dir)) dir.toFile().deleteDir()
        Files.createDirectories(dir)
        new ZipFile(aar).withCloseable { zip ->
            zip.entries().each { e ->
                def n = e.name
                if (e.isDirectory()) return
                if (!(n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/')
                        || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar')))) return
                def f = dir.resolve(n).normalize()
                if (!f.startsWith(dir)) throw new IllegalStateException("bad entry $n in $aar")
                Files.createDirectories(f.parent)
                zip.getInputStream(e).withCloseable { Files.copy(it, f, StandardCopyOption.REPLACE_EXISTING) }
            }
        }
        aapt1Compat(dir.resolve('res'))
        Files.write(stamp, new byte[0])
    }
    libs << [a, dir]
    def classes = dir.resolve('classes.jar')
    if (Files.exists(classes)) {
        a.artifactHandler = onClasspath
        a.file = classes.toFile()
    }
    def libsDir = dir.resolve('libs')
    if (Files.isDirectory(libsDir)) {
        libsDir.toFile().eachFileMatch(~/.*\.jar/) { j ->
            def x = new DefaultArtifact(a.groupId, a.artifactId + '--' + j.name - '.jar', a.version, a.scope, 'jar', null, onClasspath)
            x.file = j
            extra << x
        }
    }
}
project.artifacts.addAll(extra)
log.info("android: ${libs.size()} AARs on the class path (${extra.size()} inner jars)")

// ---------------------------------------------------------------- 2. manifest
def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
final String ANDROID = 'http://schemas.android.com/apk/res/android'
final String TOOLS = 'http://schemas.android.com/tools'
def appDoc = dbf.newDocumentBuilder().parse(manifestIn.toFile())
def root = appDoc.documentElement
String appPackage = props.getProperty('android.package') ?: root.getAttribute('package')
def application = root.getElementsByTagName('application').item(0)
def nodes = { nl -> nl == null ? [] : (0..<nl.length).collect { nl.item(it) } }   // NodeList is not Iterable
def fq = { String pkg, String name -> name.startsWith('.') ? pkg + name : (name.contains('.') ? name : pkg + '.' + name) }
def byName = [:]
def topByName = [:]
for (n in nodes(root.childNodes)) if (n.nodeType == 1 && n.hasAttributeNS(ANDROID, 'name')) topByName[n.tagName + ':' + n.getAttributeNS(ANDROID, 'name')] = n
for (n in nodes(application.childNodes)) if (n.nodeType == 1 && n.hasAttributeNS(ANDROID, 'name')) byName[fq(appPackage, n.getAttributeNS(ANDROID, 'name'))] = n
for (lib in libs) {
    def mf = lib[1].resolve('AndroidManifest.xml')
    if (!Files.exists(mf)) continue
    def doc = dbf.newDocumentBuilder().parse(mf.toFile())
    def libPkg = doc.documentElement.getAttribute('package')
    for (n in nodes(doc.documentElement.childNodes)) {
        if (n.nodeType != 1) continue
        if (n.tagName in ['uses-permission', 'permission', 'uses-feature']) {
            def key = n.tagName + ':' + n.getAttributeNS(ANDROID, 'name')
            if (!topByName.containsKey(key)) {
                def c = appDoc.importNode(n, true)
                root.insertBefore(c, application)
                topByName[key] = c
            }
        } else if (n.tagName == 'application') {
            for (c in nodes(n.childNodes)) {
                if (c.nodeType != 1 || !(c.tagName in ['activity', 'activity-alias', 'service', 'receiver', 'provider'])) continue
                def name = fq(libPkg, c.getAttributeNS(ANDROID, 'name'))
                def mine = byName[name]
                if (mine == null) {
                    def imp = appDoc.importNode(c, true)
                    imp.setAttributeNS(ANDROID, 'android:name', name)
                    application.appendChild(imp)
                    byName[name] = imp
                } else {   // same component from two libraries: union of <meta-data> (androidx.startup)
                    def have = [] as Set
                    for (m in nodes(mine.childNodes)) if (m.nodeType == 1) have << m.getAttributeNS(ANDROID, 'name')
                    for (m in nodes(c.childNodes)) if (m.nodeType == 1 && !have.contains(m.getAttributeNS(ANDROID, 'name'))) mine.appendChild(appDoc.importNode(m, true))
                }
            }
        }
    }
}
// drop tools:* attributes and components marked tools:node="remove"; fill ${applicationId}
def clean
clean = { node ->
    def kids = []
    for (k in nodes(node.childNodes)) kids << k
    for (k in kids) {
        if (k.nodeType == 3 && !k.nodeValue.trim()) { node.removeChild(k); continue }   // layout whitespace
        if (k.nodeType != 1) continue
        if (k.getAttributeNS(TOOLS, 'node') == 'remove') { node.removeChild(k); continue }
        def attrs = k.attributes
        for (int i = attrs.length - 1; i >= 0; i--) {
            def at = attrs.item(i)
            if (at.namespaceURI == TOOLS || at.name == 'xmlns:tools') k.removeAttributeNode(at)
            else if (at.value.contains('${applicationId}')) at.value = at.value.replace('${applicationId}', appPackage)
        }
        clean(k)
    }
}
clean(root)
def manifestOut = out.resolve('AndroidManifest.xml')
def tf = TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(OutputKeys.INDENT, 'yes')
tf.transform(new DOMSource(appDoc), new StreamResult(manifestOut.toFile()))

// ---------------------------------------------------------------- 3. aapt + R
// aapt links everything into resources.ap_ and writes the app's R.java plus R.txt
// (final ids of every resource).  Each AAR's R class is then written from the AAR's
// own R.txt with those final ids (what AGP does; aapt's --extra-packages would copy
// *all* ids into every library's R: hundreds of MB of Java for 100+ AARs).
def apk = out.resolve('resources.ap_')
def rTxt = out.resolve('R.txt')
def cmd = [aapt, 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifestOut.toString(), '-I', frameworkRes, '-J', out.resolve('r-app').toString(),
           '-F', apk.toString(), '--output-text-symbols', out.toString()]
if (Files.isDirectory(resIn)) cmd += ['-S', resIn.toString()]
for (lib in libs) { def r = lib[1].resolve('res'); if (Files.isDirectory(r)) cmd += ['-S', r.toString()] }
if (Files.isDirectory(assetsIn)) cmd += ['-A', assetsIn.toString()]
for (lib in libs) { def s = lib[1].resolve('assets'); if (Files.isDirectory(s)) cmd += ['-A', s.toString()] }
// skip aapt when nothing it reads changed since the last run
long newest = manifestOut.toFile().text.hashCode()
def inputs = [resIn.toFile(), assetsIn.toFile()]
for (f in inputs) if (f.exists()) f.eachFileRecurse { newest = 31 * newest + it.lastModified() + it.name.hashCode() }
def fingerprint = (cmd.join(' ') + '#' + newest).hashCode().toString()
def fpFile = out.resolve('aapt.fingerprint').toFile()
if (!(fpFile.exists() && fpFile.text == fingerprint && Files.exists(apk) && Files.exists(rTxt))) {
    if (Files.exists(out.resolve('r-app'))) out.resolve('r-app').toFile().deleteDir()
    Files.createDirectories(out.resolve('r-app'))
    def proc
    try {
        proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    } catch (IOException e) {
        throw new IllegalStateException("cannot run '$aapt' (Debian: apt-get install -y aapt): ${e.message}", e)
    }
    def text = proc.inputStream.text
    int rc = proc.waitFor()
    if (rc != 0) throw new IllegalStateException("aapt failed (exit $rc):\n$text\ncommand: ${cmd.join(' ')}")
    fpFile.text = fingerprint
}
// final ids: "type name" -> value text
def finalIds = [:]
rTxt.toFile().eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) finalIds[m[0][1] + ' ' + m[0][2] + ' ' + m[0][3]] = m[0][4]
}
if (Files.exists(genR)) genR.toFile().deleteDir()
Files.createDirectories(genR)
// the app's R (all ids, as aapt wrote it)
out.resolve('r-app').toFile().eachFileRecurse { f ->
    if (f.isFile()) {
        def rel = out.resolve('r-app').relativize(f.toPath())
        Files.createDirectories(genR.resolve(rel).parent)
        Files.copy(f.toPath(), genR.resolve(rel), StandardCopyOption.REPLACE_EXISTING)
    }
}
// one R per library package, from its R.txt
def symbolsByPackage = [:].withDefault { new TreeMap() }   // pkg -> type -> [decl...]
for (lib in libs) {
    def mf = lib[1].resolve('AndroidManifest.xml')
    def txt = lib[1].resolve('R.txt')
    if (!Files.exists(mf) || !Files.exists(txt)) continue
    def pkg = dbf.newDocumentBuilder().parse(mf.toFile()).documentElement.getAttribute('package')
    if (!pkg || pkg == appPackage) continue
    def types = symbolsByPackage[pkg]
    txt.toFile().eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (!m) return
        def (kind, type, name, value) = [m[0][1], m[0][2], m[0][3], m[0][4]]
        def v = finalIds[kind + ' ' + type + ' ' + name] ?: value
        def decl = kind == 'int[]' ? "public static final int[] $name = ${v.trim()};" : "public static final int $name = $v;"
        types.computeIfAbsent(type) { new TreeMap() }[name] = decl
    }
}
symbolsByPackage.each { pkg, types ->
    def sb = new StringBuilder("/* generated by build/android.groovy from R.txt */\npackage ${pkg};\n\npublic final class R {\n    private R() {}\n")
    types.each { type, decls ->
        sb << "    public static final class ${type} {\n        private ${type}() {}\n"
        decls.values().each { sb << '        ' << it << '\n' }
        sb << '    }\n'
    }
    sb << '}\n'
    def f = genR.resolve(pkg.replace('.', '/') + '/R.java')
    Files.createDirectories(f.parent)
    f.toFile().setText(sb.toString(), 'UTF-8')
}
project.addCompileSourceRoot(genR.toString())
log.info("android: R for ${appPackage} + ${symbolsByPackage.size()} library packages, ${apk.fileName} ${Files.size(apk)} bytes")

// ---------------------------------------------------------------- 4. Robolectric
def cfg = Paths.get(project.build.testOutputDirectory).resolve('com/android/tools/test_config.properties')
Files.createDirectories(cfg.parent)
cfg.toFile().text = """# written by build/android.groovy: Robolectric's build-system API
android_merged_manifest=${manifestOut.toAbsolutePath()}
android_resource_apk=${apk.toAbsolutePath()}
android_custom_package=${appPackage}
"""

// ---------------------------------------------------------------- 5. sources
def javaIn = base.resolve('src/main/java')
def appSrc = target.resolve('app-src')
def setting = { String k -> session.userProperties.getProperty(k) ?: props.getProperty(k) }
def excludes = (props.getProperty('app.excludes') ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def matchers = excludes.collect { FileSystems.default.getPathMatcher('glob:' + it) }
if (Files.exists(appSrc)) appSrc.toFile().deleteDir()
int kept = 0, left = 0
javaIn.toFile().eachFileRecurse { f ->
    if (!f.isFile()) return
    def rel = javaIn.relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) { left++; return }
    def link = appSrc.resolve(rel.toString())
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toPath().toAbsolutePath())
    kept++
}
project.compileSourceRoots.remove(javaIn.toString())
project.compileSourceRoots.remove(javaIn.toAbsolutePath().toString())
project.addCompileSourceRoot(appSrc.toString())
def stubsJava = base.resolve('stubs/java')
if (Files.isDirectory(stubsJava)) project.addTestCompileSourceRoot(stubsJava.toString())
log.info("android: $kept source files in the build, $left left out by app.excludes")

// ---------------------------------------------------------------- 6. BuildConfig
def genConfig = target.resolve('generated-sources/buildconfig')
def configFile = genConfig.resolve(appPackage.replace('.', '/') + '/BuildConfig.java')
Files.createDirectories(configFile.parent)
def fields = ['GLIMPSE_API_BASE_URL': 'glimpse.apiBaseUrl', 'API_BASE_URL': 'glimpse.waitlistBaseUrl',
              'SUPABASE_URL': 'glimpse.authUrl', 'SUPABASE_ANON_KEY': 'glimpse.authAnonKey']
configFile.toFile().setText("/* generated by build/android.groovy from pom.xml's glimpse.* properties */\npackage ${appPackage};\n\n" +
    "public final class BuildConfig {\n    private BuildConfig() {}\n" +
    fields.collect { k, v -> "    public static final String $k = \"${setting(v) ?: ''}\";\n" }.join('') + "}\n", 'UTF-8')
project.addCompileSourceRoot(genConfig.toString())
