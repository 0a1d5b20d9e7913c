// Android build steps that Maven has no plugin for here, run by gmavenplus in generate-sources:
// 1. every AAR artifact is unpacked and pointed at its classes.jar, so kotlinc, javac and Surefire see it;
// 2. the sources in the build are laid out as links under target/src (build/excluded-sources.txt lists what is out);
// 3. Debian's aapt links src/main/res with each AAR's res into target/resources.ap_ and the app's R;
//    each AAR package gets a small R holding its own symbols with this link's ids;
// 4. Robolectric's test_config.properties points at the manifest, the resource apk and the assets.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact
import java.nio.file.Files
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def prop = { String k, String d -> session.userProperties.getProperty(k) ?: project.properties.getProperty(k) ?: d }
def appPackage = prop('android.package', null)
def frameworkRes = prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')

// ---- 1. AARs ----
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def aarRoot = new File(target, 'aar')
def libraries = []   // [package, dir]
def extraJars = []
for (a in project.artifacts.toList()) {
    if (a.type != 'aar') continue
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.stamp')
    def key = "${a.version}:${a.file.length()}"
    if (!stamp.exists() || stamp.text != key) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) rewriteRes(res)
        stamp.text = key
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) emptyJar(classes)
    a.file = classes
    a.artifactHandler = handler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-${jar.name - '.jar'}", a.version, a.scope, 'jar', null, handler)
        extra.file = jar
        extraJars << extra
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (a.scope != 'test' && manifest.exists()) {
        def m = manifest.text =~ /package\s*=\s*"([^"]+)"/
        if (m.find()) libraries << [m.group(1), dir]
    }
}
if (extraJars) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extraJars)
    project.resolvedArtifacts = all
}

// ---- 2. Sources in the build ----
def srcOut = new File(target, 'src')
srcOut.deleteDir()
srcOut.mkdirs()
def excluded = new File(prop('excluded.sources', null)).readLines()*.trim().findAll { it && !it.startsWith('#') }
def patterns = excluded.collect { glob -> ~('^' + glob.replace('.', '\\.').replace('**', '\u0000').replace('*', '[^/]*').replace('\u0000', '.*') + '(/.*)?$') }
def linkTree = { File root, boolean filter, File into ->
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (filter && patterns.any { rel ==~ it }) return
        def out = new File(into, rel)
        out.parentFile.mkdirs()
        Files.createSymbolicLink(out.toPath(), f.toPath().toAbsolutePath())
    }
}
linkTree(new File(base, 'src/main/java'), true, srcOut)
linkTree(new File(base, 'stubs'), false, srcOut)
// Tests of a part that is out are out with it (the same list, relative to src/test/java).
def testOut = new File(target, 'test-src')
testOut.deleteDir()
testOut.mkdirs()
linkTree(new File(base, 'src/test/java'), true, testOut)
def rOut = new File(target, 'generated-sources/r')
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcOut.absolutePath)
project.addCompileSourceRoot(rOut.absolutePath)
project.testCompileSourceRoots.clear()
project.addTestCompileSourceRoot(testOut.absolutePath)

// ---- 3. Resources ----
def resOut = new File(target, 'res')
resOut.deleteDir()
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) {
    appRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = appRes.toPath().relativize(f.toPath()).toString()
        def out = new File(resOut, rel.replaceFirst(/^navigation/, 'xml'))
        out.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) out.text = f.text.replace('@navigation/', '@xml/')
        else out.bytes = f.bytes
    }
    rewriteRes(resOut)
}
def navigations = appRes.listFiles()?.findAll { it.name.startsWith('navigation') }?.collectMany { d -> d.listFiles()*.name.collect { it - '.xml' } }?.unique() ?: []
rOut.deleteDir()
rOut.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes]
if (resOut.isDirectory()) cmd += ['-S', resOut.path]
libraries.each { pkg, dir -> if (new File(dir, 'res').isDirectory()) cmd += ['-S', new File(dir, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-J', rOut.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', target.path]
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + err + out)

// The app's R: R.navigation.x stands for R.xml.x (aapt 1 has no navigation type).
def appR = new File(rOut, appPackage.replace('.', '/') + '/R.java')
if (navigations) {
    def xmlIds = navigations.collect { n -> "        public static final int ${n}=R.xml.${n};" }.join('\n')
    appR.text = appR.text.replaceFirst(/(?s)\}\s*$/, "    public static final class navigation {\n${xmlIds}\n    }\n}\n")
}

// Library R classes: each AAR package gets its own symbols, with this link's ids.
def symbols = [:]
new File(target, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    if (p.length == 4) symbols["${p[1]} ${p[2]}"] = [p[0], p[3]]
}
def byPackage = [:].withDefault { new TreeMap() }
libraries.each { pkg, dir ->
    if (pkg == appPackage) return
    def rtxt = new File(dir, 'R.txt')
    if (!rtxt.exists()) return
    rtxt.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 3) return
        def s = symbols["${p[1]} ${p[2]}"]
        if (s) byPackage[pkg]["${p[1]} ${p[2]}"] = s
    }
}
byPackage.each { pkg, syms ->
    def types = syms.groupBy { k, v -> k.split(' ')[0] }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type, entries ->
        sb << "    public static final class ${type} {\n"
        entries.each { k, v ->
            def (jtype, value) = v
            def name = k.split(' ')[1]
            sb << "        public static ${jtype == 'int[]' ? 'int[]' : 'int'} ${name} = ${value};\n"
        }
        sb << "    }\n"
    }
    sb << "}\n"
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}

// ---- 4. Robolectric ----
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_resource_apk=${new File(target, 'resources.ap_').absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=${appPackage}
"""

// ---- helpers ----
def unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
        }
    }
}

def emptyJar(File f) {
    new java.util.jar.JarOutputStream(new FileOutputStream(f)).close()
}

// Rewrites res written for aapt2 into what aapt 1 reads.
def rewriteRes(File res) {
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
            t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            t = t.replaceAll(/<dimen\s+name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        } else {
            t = t.replace('"@id/', '"@+id/')
        }
        if (t != o) f.text = t
    }
}
