// Android resources and AARs for a plain Maven build. Run by gmavenplus-plugin in
// generate-sources, with `project` bound. Needs Debian's aapt and android-framework-res.
// 1. Unpacks every resolved AAR into target/aar/<groupId>/<artifactId>/.
// 2. Swaps each AAR artifact's file for its classes.jar and marks it as "on the class path":
//    maven-compiler, kotlin-maven-plugin and surefire then see the AAR classes (libs/*.jar too).
// 3. Runs aapt (v1) over src/main/res + the res of every compile/runtime AAR, linked against
//    framework-res.apk (API 29): target/resources.ap_ (resources.arsc, compiled XML, manifest)
//    and the app's R.java in target/generated-sources/r.
// 4. Writes an R class for each library package that has an R.txt, holding just the symbols of
//    its R.txt with the ids of the app's R.txt, as the Android Gradle plugin does for an app.
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def target = new File(project.build.directory)
def base = project.basedir

// aapt v1 rejects three things aapt2 accepts: in values, the <id name=".."/> tag and a format on
// a framework attribute inside <declare-styleable> (constraintlayout 2.x); in layouts, menus etc.,
// a reference @id/x placed before the @+id/x that defines it in the same file. Rewrite them.
def aapt1Compatible = { String path, String xml ->
    def kind = path.split('/')[-2]
    if (kind.startsWith('raw')) {
        xml
    } else if (kind.startsWith('values')) {
        xml.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
           .replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
           .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/, '<attr $1')
           .replaceAll(/<attr\s+(name="android:[^"]*")\s+format="[^"]*"/, '<attr $1')
    } else {
        xml.replaceAll(/"@id\//, '"@+id/')
    }
}
def copyResDir = { File from, File to ->          // a res dir, through aapt1Compatible
    from.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def rel = from.toPath().relativize(f.toPath()).toString().replace(File.separator, '/')
        def out = new File(to, rel)
        out.parentFile.mkdirs()
        if (rel ==~ /[^\/]+\/[^\/]+\.xml/) out.write(aapt1Compatible(rel, f.getText('UTF-8')), 'UTF-8') else out.bytes = f.bytes
    }
}
def manifestPackage = { File f ->
    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).documentElement.getAttribute('package')
}
def onClassPath = new DefaultArtifactHandler('jar')
onClassPath.addedToClasspath = true
onClassPath.language = 'java'

def resDirs = []        // library res dirs, in Maven's order (a library before the ones it uses)
def rTxt = [:]          // library package -> its R.txt files
def noRTxt = [] as LinkedHashSet   // library packages with res but without R.txt
def inputs = []         // files whose change makes aapt run again
def extraJars = []
def all = project.artifacts as List
all.findAll { it.type == 'aar' }.each { a ->
    def aar = a.file
    def dir = new File(target, "aar/${a.groupId}/${a.artifactId}")
    def stamp = new File(dir, '.from')
    def from = aar.path + '@' + aar.lastModified()
    if (!stamp.exists() || stamp.text != from) {
        dir.deleteDir()
        def raw = new File(dir, '.raw')
        new ZipFile(aar).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def out = new File(e.name.startsWith('res/') ? raw : dir, e.name)
                out.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { inp -> out.bytes = inp.bytes }
            }
        }
        if (new File(raw, 'res').isDirectory()) copyResDir(new File(raw, 'res'), new File(dir, 'res'))
        raw.deleteDir()
        stamp.text = from
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = onClassPath
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name}", a.version, a.scope, 'jar', null, onClassPath)
        x.file = j
        extraJars << x
    }
    if (a.scope in ['compile', 'runtime']) {
        inputs << stamp
        def res = new File(dir, 'res')
        def hasRes = res.isDirectory() && res.list().length > 0
        if (hasRes) resDirs << res
        def pkg = manifestPackage(new File(dir, 'AndroidManifest.xml'))
        def txt = new File(dir, 'R.txt')
        if (pkg && txt.isFile() && txt.length() > 0) rTxt.get(pkg, []) << txt
        else if (pkg && hasRes) noRTxt << pkg
    }
}
if (extraJars) project.resolvedArtifacts = new LinkedHashSet(all + extraJars)

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def appPkg = manifestPackage(manifest)
rTxt.remove(appPkg); noRTxt.remove(appPkg)
inputs << manifest << new File(frameworkRes) << new File(base, 'pom.xml')
[appRes, assets].findAll { it.isDirectory() }.each { d -> inputs << d; d.eachFileRecurse { inputs << it } }
def newest = inputs.collect { it.lastModified() }.max()
if (!apk.exists() || !gen.exists() || apk.lastModified() < newest) {
    gen.deleteDir(); gen.mkdirs(); apk.delete()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-J', gen.path, '-F', apk.path,
               '--output-text-symbols', target.path]
    if (appRes.isDirectory()) {
        def staged = new File(target, 'app-res')
        staged.deleteDir()
        copyResDir(appRes, staged)
        cmd += ['-S', staged.path]
    }
    resDirs.each { cmd += ['-S', it.path] }
    if (assets.isDirectory()) cmd += ['-A', assets.path]
    if (noRTxt) cmd += ['--extra-packages', noRTxt.join(':')]
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) {
        apk.delete()
        throw new RuntimeException("aapt failed:\n${cmd.join(' ')}\n${out}")
    }
    new File(target, 'aapt.log').text = cmd.join(' ') + '\n' + out

    // library R classes: lines of the app's R.txt look like
    //   int id title 0x7f0801a2  |  int[] styleable ActionBar { 0x7f040034, 0x7f04003b }  |  int styleable ActionBar_background 0
    def ids = [:]
    new File(target, 'R.txt').eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m) ids["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
    }
    rTxt.each { pkg, files ->
        def byType = new TreeMap()
        def missing = []
        files.each { f ->
            f.eachLine { l ->
                def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
                if (!m) return
                if (ids["${m[0][1]} ${m[0][2]}"]) byType.get(m[0][1], new TreeSet()) << m[0][2]
                else missing << "${m[0][1]}/${m[0][2]}"
            }
        }
        if (missing) log.info("${pkg}: ${missing.size()} symbols of its R.txt are not in the app's resources: ${missing.take(5)}")
        def java = new StringBuilder("/* Generated by aar.groovy from R.txt. */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
        byType.each { type, names ->
            java << "  public static final class ${type} {\n    private ${type}() {}\n"
            names.each { n ->
                def (jt, v) = ids["${type} ${n}"]
                java << "    public static final ${jt} ${n} = ${v};\n"
            }
            java << '  }\n'
        }
        def f = new File(gen, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = java.append('}\n').toString()
    }
}
project.addCompileSourceRoot(gen.path)
// stand-ins for outside code that no registry serves (see README): a source folder of the same build
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
