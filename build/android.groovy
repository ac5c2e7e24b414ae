// Android steps Maven lacks: unpack AARs (classes.jar onto the classpath), aapt resources, R classes, Robolectric config.
import java.util.zip.ZipFile
def base = project.basedir, tgt = new File(project.build.directory), pkg = project.properties['app.package']
def fw = '/usr/share/android-framework-res/framework-res.apk'
def run = { List cmd -> def p = cmd*.toString().execute(), out = new StringBuffer(); p.waitForProcessOutput(out, out)
  if (p.exitValue()) throw new IllegalStateException("${cmd[0..1]} failed:\n" + out.readLines().findAll { !it.contains('ResourceType') }.join('\n'))
  out.toString() }
def xml = { f -> javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).documentElement }
def kids = { e, n -> (0..<e.childNodes.length).collect { e.childNodes.item(it) }.findAll { it.nodeName == n } }
project.addCompileSourceRoot(new File(base, 'stubs').path)

// 1. AARs: unpack once, fix res for aapt1, put classes.jar in place of the .aar
def script = new File(base, 'build/android.groovy'), aars = [:], handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
handler.addedToClasspath = true
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def d = new File(tgt, "aar/${a.groupId}-${a.artifactId}"), stamp = new File(d, '.stamp')
  if (!stamp.exists() || stamp.text != a.file.path || stamp.lastModified() < script.lastModified()) {
    d.deleteDir(); d.mkdirs()
    new ZipFile(a.file).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
      def f = new File(d, e.name); f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes } }
    def res = new File(d, 'res'), macros = [:]
    if (res.exists()) {
      res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
      res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text, o = t
        if (f.parentFile.name.startsWith('values')) {
          t = t.replaceAll(/<id name=("[^"]+")\s*\/>/, '<item type="id" name=$1/>').replaceAll(/<id name=("[^"]+")>(.*?)<\/id>/, '<item type="id" name=$1>$2</item>')
          t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
          t = t.replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1').replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
          t = t.replaceAll(/<dimen name=("[^"]+")>([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name=$1>$2</item>')
        } else t = t.replace('"@id/', '"@+id/')
        for (int i = 0; i < 5 && t.contains('@macro/'); i++) t = t.replaceAll(/@macro\/([\w.]+)/) { m -> macros[m[1]] }
        if (t != o) f.text = t
      }
    }
    def jars = [new File(d, 'classes.jar')] + (new File(d, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    if (jars.size() > 1) new java.util.zip.ZipOutputStream(new File(d, 'all.jar').newOutputStream()).withCloseable { zo -> def names = [] as Set
      jars.findAll { it.exists() }.each { j -> new ZipFile(j).withCloseable { z -> z.entries().findAll { !it.directory && names.add(it.name) }.each { e ->
        zo.putNextEntry(new java.util.zip.ZipEntry(e.name)); zo << z.getInputStream(e) } } } }
    stamp.text = a.file.path
  }
  def pom = new File(a.file.path.replaceAll(/\.aar$/, '.pom'))
  def deps = pom.exists() ? kids(xml(pom), 'dependencies').collectMany { kids(it, 'dependency') }.collect { kids(it, 'groupId')[0].textContent + ':' + kids(it, 'artifactId')[0].textContent } : []
  if (a.scope != 'test') aars[a.groupId + ':' + a.artifactId] = [dir: d, deps: deps]
  def cj = ['all.jar', 'classes.jar'].collect { new File(d, it) }.find { it.exists() }
  if (cj) a.file = cj
  a.artifactHandler = handler
}
def manifest = new File(base, 'src/main/AndroidManifest.xml')
if (!manifest.exists()) { log.warn('no src/main/AndroidManifest.xml: resources skipped'); return }
def ap = new File(tgt, 'resources.ap_'), srcRes = new File(base, 'src/main/res'), assets = new File(base, 'src/main/assets')

// Robolectric's binary resources
def tc = new File(tgt, 'test-classes/com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
tc.text = "android_resource_apk=${ap.absolutePath}\nandroid_merged_manifest=${manifest.absolutePath}\n" +
  "android_merged_assets=${assets.absolutePath}\nandroid_custom_package=$pkg\n"

// 2. order AAR res dependents first (the first -S wins)
def order = [], seen = [] as Set
def visit; visit = { k -> if (!aars[k] || !seen.add(k)) return
  aars[k].deps.each { visit(aars[it + '-android'] ? it + '-android' : it) }; order.add(0, k) }
aars.keySet().each(visit)
def resDirs = order.collect { new File(aars[it].dir, 'res') }.findAll { it.exists() }

// 3. up to date?
def newest = [manifest, srcRes, assets, new File(base, 'pom.xml'), script]*.lastModified().max()
[srcRes, assets].findAll { it.exists() }.each { it.eachFileRecurse { f -> newest = Math.max(newest, f.lastModified()) } }
def classes = new File(project.build.outputDirectory)
if (ap.exists() && ap.lastModified() > newest && new File(classes, pkg.replace('.', '/') + '/R.class').exists()) { log.info('resources up to date'); return }

// 4. patch apk: platform symbols newer than framework-res.apk (API 29), with android-all's ids
def patch = new File(tgt, 'patch/patch.apk')
if (!patch.exists()) {
  def have = (run(['aapt', 'd', 'resources', fw]) =~ /spec resource 0x\w+ android:(\w+)\/(\S+?):/).collect { it[1] + '/' + it[2] } as Set
  def all = project.artifacts.find { it.artifactId == 'android-all' }.file
  def cl = new URLClassLoader([all.toURI().toURL()] as URL[], (ClassLoader) null)
  def pub = new StringBuilder('<resources>\n')
  ['attr', 'color'].each { type ->
    def fs = Class.forName("android.R\$$type", false, cl).fields, tb = fs.countBy { it.getInt(null) >> 16 }.max { it.value }.key
    fs.findAll { !have.contains(type + '/' + it.name) && it.getInt(null) >> 16 == tb }.each { f ->
      pub << (type == 'attr' ? "<attr name=\"$f.name\"/>" : "<color name=\"$f.name\">#000</color>")
      pub << "<public type=\"$type\" name=\"$f.name\" id=\"${String.format('0x%08x', f.getInt(null))}\"/>\n" } }
  def pd = new File(tgt, 'patch'); new File(pd, 'res/values').mkdirs()
  new File(pd, 'res/values/public.xml').text = pub.append('</resources>\n').toString()
  new File(pd, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
  run(['aapt', 'package', '-f', '-x', '-M', new File(pd, 'AndroidManifest.xml'), '-S', new File(pd, 'res'), '-F', patch])
}

// 5. aapt: resources.ap_, R.java of the app, R.txt (R classes are compiled straight into target/classes)
def gen = new File(tgt, 'r-src'); gen.deleteDir(); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-m', '-M', manifest, '--custom-package', pkg, '-I', patch, '-I', fw, '-J', gen, '--output-text-symbols', tgt, '-F', ap]
if (srcRes.exists()) cmd += ['-S', srcRes]
resDirs.each { cmd += ['-S', it] }
if (assets.exists()) cmd += ['-A', assets]
log.info("aapt: app res + ${resDirs.size()} AAR res dirs"); run(cmd)

// 6. one R per library package, with the final ids
def ids = [:]
new File(tgt, 'R.txt').eachLine { l -> def m = l =~ /^(\S+) (\S+) (\S+) (.*)$/; if (m) ids[m[0][2] + '/' + m[0][3]] = m[0][4] }
order.each { k ->
  def d = aars[k].dir, rtxt = new File(d, 'R.txt'), mf = new File(d, 'AndroidManifest.xml')
  if (!rtxt.exists() || !mf.exists()) return
  def lp = xml(mf).getAttribute('package')
  if (!lp || lp == pkg || new File(gen, lp.replace('.', '/') + '/R.java').exists()) return
  def byType = [:].withDefault { new StringBuilder() }
  rtxt.eachLine { l -> def f = l.split(' ', 4); def v = f.size() == 4 ? ids[f[1] + '/' + f[2]] : null
    if (v != null) byType[f[1]] << "public static final ${f[0]} ${f[2]} = ${f[0] == 'int[]' ? 'new int[]' : ''}$v;\n" }
  def out = new File(gen, lp.replace('.', '/') + '/R.java'); out.parentFile.mkdirs()
  out.text = "package $lp;\npublic final class R {\n" + byType.collect { t, b -> "public static final class $t {\n$b}\n" }.join() + '}\n'
}
classes.mkdirs()
def srcs = []; gen.eachFileRecurse { if (it.name == 'R.java') srcs << it.path }
if (javax.tools.ToolProvider.systemJavaCompiler.run(null, null, null, *(['-nowarn', '--release', '17', '-d', classes.path] + srcs))) throw new IllegalStateException('javac of R failed')

