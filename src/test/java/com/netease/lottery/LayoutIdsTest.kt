package com.netease.lottery

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Each id the code looks up in a layout is there, with a class the code's cast takes: every view binding inflates
 * and binds its layout; every ButterKnife binder binds a layout its class (or the class that creates it) inflates;
 * every kotlinx.android.synthetic accessor finds its view in its layout; and each findViewById-style lookup of the
 * sources finds its id, of the class cast to, in a layout its file, a file naming its class or a class it names
 * inflates. Only the classes the app reaches count (the legacy pages no page names are left out).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutIdsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)
    private val outside = File("outside-build.txt").readLines().toSet()
    private val sources = File("src/main/java").walk().filter { it.extension in setOf("java", "kt") && it.path !in outside }
        .associateWith { it.readText() }
    private val byName = sources.keys.groupBy { it.nameWithoutExtension }
    private val inflated = HashMap<String, View?>()
    private val problems = mutableListOf<String>()

    private fun check(what: String, block: () -> Unit) = try { block() } catch (e: Exception) {
        problems += "$what: ${(e as? InvocationTargetException)?.targetException ?: e}"
    }

    /** The layout [name] inflated into a parent; null (and a problem) when it does not inflate. */
    private fun layout(name: String): View? = inflated.getOrPut(name) {
        val id = (if (name.startsWith("android.")) android.R.layout::class.java else R.layout::class.java)
            .getField(name.removePrefix("android.")).getInt(null)
        var root: View? = null
        check("layout $name") { root = FrameLayout(activity).also { inflater.inflate(id, it, true) } }
        root
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun named(text: String) = Regex("""(android\.)?R\s*\.\s*layout\s*\.\s*(\w+)""").findAll(text).map { it.groupValues[1] + it.groupValues[2] }.toSet()
    private fun words(text: String) = Regex("""\w+""").findAll(text).map { it.value }.toSet()

    /** The files of the classes the app reaches: from those its manifest and layouts name, through the classes each names. */
    private val reached: Set<File> by lazy {
        val start = (File("src/main/res/layout").listFiles()!! + File("src/main/AndroidManifest.xml")).joinToString { it.readText() }
        val seen = sources.keys.filter { className(it).removeSuffix("Kt").let { c -> "\"$c\"" in start || "<$c" in start } }.toMutableSet()
        val todo = ArrayDeque(seen)
        while (todo.isNotEmpty()) {
            val a = todo.removeFirst()
            for (b in words(sources[a]!!).flatMap { byName[it].orEmpty() }) {
                val pkg = className(b).substringBeforeLast('.')
                if ((byName[b.nameWithoutExtension]!!.size == 1 || pkg == className(a).substringBeforeLast('.') ||
                        className(b).removeSuffix("Kt") in sources[a]!! || "$pkg.*" in sources[a]!!) && seen.add(b)) todo += b
            }
        }
        seen
    }

    /** The layouts [f] inflates, and those of the files that name its class or whose class it names. */
    private fun layoutsOf(f: File): Set<String> {
        val words = words(sources[f]!!)
        val near = sources.filter { (g, t) -> g != f && f.nameWithoutExtension in t && Regex("""\b${f.nameWithoutExtension}\b""").containsMatchIn(t) } +
            words.flatMap { byName[it] ?: emptyList() }.associateWith { sources[it]!! }
        return named(sources[f]!!) + near.values.flatMap(::named)
    }

    private fun className(f: File) = f.relativeTo(File("src/main/java")).path.removeSuffix(".java").removeSuffix(".kt").replace('/', '.') +
        (if (f.extension == "kt") "Kt" else "")

    @Test
    fun eachLookedUpIdIsInItsLayoutWithTheClassCastTo() {
        for ((f, text) in sources) if (f in reached) {
            when {
                "/databinding/" in f.path -> check(f.name) {
                    Class.forName(className(f)).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, FrameLayout(activity), false)
                }
                f.name.endsWith("\$\$ViewBinder.java") -> binder(f)
                "/kotlinx/android/synthetic/" in f.path -> synthetic(f)
                else -> lookups(f, text)
            }
        }
        assertEquals("", problems.joinToString("\n"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun binder(f: File) {
        val type = Class.forName(className(f))
        val bound = type.typeParameters[0].bounds[0] as Class<*>
        if (type.name != bound.name + "\$\$ViewBinder") return    // ButterKnife finds a binder by its class's name only
        val binder = type.getDeclaredConstructor().newInstance() as ButterKnife.ViewBinder<Any>
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val concrete = if (!Modifier.isAbstract(bound.modifiers)) bound    // else a subclass in a file that names it (maybe anonymous)
        else sources.filter { bound.simpleName in it.value }.keys.flatMap { g ->
            File("target/classes/" + className(g).substringBeforeLast('.').replace('.', '/')).list()!!
                .filter { it.startsWith(g.nameWithoutExtension) && it.endsWith(".class") }
                .map { Class.forName(className(g).substringBeforeLast('.') + "." + it.removeSuffix(".class"), false, bound.classLoader) }
        }.first { bound.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
        val target = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, concrete)
        val candidates = layoutsOf(sources.keys.single { className(it).removeSuffix("Kt") == bound.name.substringBefore('$') })
        if (candidates.none { name -> layout(name)?.let { runCatching { binder.bind(ButterKnife.Finder.VIEW, target, it) }.isSuccess } == true })
            problems += "${f.name} binds none of $candidates: " + candidates.firstNotNullOfOrNull { name ->
                layout(name)?.let { runCatching { binder.bind(ButterKnife.Finder.VIEW, target, it) }.exceptionOrNull() } }
    }

    private fun synthetic(f: File) {
        val root = layout(f.parentFile.let { if (it.name == "view") it.parentFile else it }.name) ?: return
        val fragment by lazy { Fragment().also { Fragment::class.java.getDeclaredField("mView").apply { isAccessible = true }.set(it, root) } }
        val dialog by lazy { Dialog(activity).also { it.setContentView(root) } }
        val type = Class.forName(className(f))
        for (m in type.declaredMethods.filter { it.parameterCount == 1 && it.name.startsWith("get") }) check("${f.name} ${m.name}") {
            m.invoke(null, when (m.parameterTypes[0]) { Fragment::class.java -> fragment; Dialog::class.java -> dialog; else -> root })
        }
    }

    /** findViewById<T>(R.id.x), find...View...(R.id.x) as T, (T) ...findViewById(R.id.x), T x = / x: T = / a field of type T. */
    private fun lookups(f: File, text: String) {
        val found = LinkedHashMap<String, Class<*>?>()
        for (m in Regex("""find\w*View\w*(?:<\s*([\w.]+)\??\s*>)?\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*\)""").findAll(text)) {
            val line = text.substring(0, m.range.first).substringAfterLast('\n')
            val after = text.substring(m.range.last + 1).take(60)
            val field = Regex("""\b(\w+)\s*=\s*[\w.()]*$""").find(line)?.groupValues?.get(1)
            val type = Regex("""^\s+as\??\s+([\w.]+)""").find(after)?.groupValues?.get(1)
                ?: m.groupValues[1].ifEmpty { null }
                ?: Regex("""\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*$""").find(line)?.groupValues?.get(1)
                ?: Regex("""(?:va[lr]\s+\w+\s*:\s*|\b)([A-Z][\w.]*)\??\s+\w*\s*=\s*[\w.()?!]*$""").find(line)?.groupValues?.get(1)
                ?: field?.let { Regex("""\b([A-Z][\w.]*)\s+$it\s*[;=]|va[lr]\s+$it\s*:\s*([\w.]+)""").find(text)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() } }
            if (found[m.groupValues[2]] == null) found[m.groupValues[2]] = type?.let { cls(it, text) }
        }
        if (found.isEmpty()) return
        val layouts = layoutsOf(f)
        val byId = layouts.mapNotNull(::layout).flatMap(::views).filter { it.id != View.NO_ID }.groupBy { it.id }
        for ((id, type) in found) {
            val views = byId[R.id::class.java.getField(id).getInt(null)]
            if (views == null) problems += "${f.name}: R.id.$id is in none of $layouts"
            else if (type != null && views.none { type.isInstance(it) })
                problems += "${f.name}: R.id.$id is ${views.map { it.javaClass.simpleName }.toSet()} in $layouts, the code takes a ${type.simpleName}"
        }
    }

    /** The class [name] names in a file with [text] (its imports, its package, android's view packages); null if none. */
    private fun cls(name: String, text: String): Class<*>? {
        val pkg = Regex("""package\s+([\w.]+)""").find(text)?.groupValues?.get(1)
        val imported = Regex("""import\s+([\w.]+\.$name)\b""").find(text)?.groupValues?.get(1)
        return listOfNotNull(imported, name, "$pkg.$name", "android.widget.$name", "android.view.$name", "android.webkit.$name")
            .firstNotNullOfOrNull { runCatching { Class.forName(it) }.getOrNull() }?.takeIf { View::class.java.isAssignableFrom(it) }
    }
}
