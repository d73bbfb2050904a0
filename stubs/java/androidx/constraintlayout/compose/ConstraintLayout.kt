// Stand-in for androidx.constraintlayout:constraintlayout-compose (not on the registry): only the members
// that FilterPriceScreen calls. No constraint solver: each child is placed by its own links, one child
// after another as the anchors it links to get placed (a child linked on both sides sits centred between
// them, or spans them with Dimension.fillToConstraints); where links form a loop (a chain), the first
// waiting child keeps only the links that are already placed.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ConstrainedLayoutReference internal constructor() {
    val start = VerticalAnchor(this, false)
    val end = VerticalAnchor(this, true)
    val top = HorizontalAnchor(this, false)
    val bottom = HorizontalAnchor(this, true)
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val far: Boolean)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val far: Boolean)

class ConstrainedLayoutReferences internal constructor() {
    operator fun component1() = ConstrainedLayoutReference()
    operator fun component2() = ConstrainedLayoutReference()
    operator fun component3() = ConstrainedLayoutReference()
    operator fun component4() = ConstrainedLayoutReference()
    operator fun component5() = ConstrainedLayoutReference()
    operator fun component6() = ConstrainedLayoutReference()
    operator fun component7() = ConstrainedLayoutReference()
    operator fun component8() = ConstrainedLayoutReference()
}

class Dimension private constructor(internal val fill: Boolean) {
    companion object {
        val fillToConstraints = Dimension(true)
    }
}

internal class Link(val ref: ConstrainedLayoutReference, val far: Boolean, val margin: Dp)

class VerticalAnchorable internal constructor() {
    internal var link: Link? = null
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) { link = Link(anchor.ref, anchor.far, margin) }
}

class HorizontalAnchorable internal constructor() {
    internal var link: Link? = null
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) { link = Link(anchor.ref, anchor.far, margin) }
}

class ConstrainScope internal constructor(internal val ref: ConstrainedLayoutReference, val parent: ConstrainedLayoutReference) {
    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
    var width: Dimension? = null
}

class ConstraintLayoutScope internal constructor() {
    internal val parent = ConstrainedLayoutReference()

    fun createRefs() = ConstrainedLayoutReferences()

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(Modifier.layoutId(ConstrainScope(ref, parent).apply(constrainBlock)))
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // Whenever the incoming width is bounded, the parent's end is put at the full max width,
        // so the layout always takes all of it. The library's ConstraintLayout instead wraps its
        // content width unless its modifier sets a size.
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else 0
        val x = HashMap<ConstrainedLayoutReference, IntArray>().apply { put(scope.parent, intArrayOf(0, width)) }
        // The parent's top and bottom both sit at 0 here, so a child linked to parent.bottom is
        // placed up from the top edge. In the library, that bottom is the layout's wrapped or
        // given height.
        val y = HashMap<ConstrainedLayoutReference, IntArray>().apply { put(scope.parent, intArrayOf(0, 0)) }
        val specs = measurables.map { it.layoutId as? ConstrainScope }
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val dropped = HashSet<Link>()
        fun at(map: Map<ConstrainedLayoutReference, IntArray>, link: Link?) =
            link?.takeUnless { it in dropped }?.let { l -> map[l.ref]?.let { it[if (l.far) 1 else 0] } }
        fun ready(map: Map<ConstrainedLayoutReference, IntArray>, link: Link?) =
            link == null || link in dropped || at(map, link) != null
        fun place(map: MutableMap<ConstrainedLayoutReference, IntArray>, spec: ConstrainScope, a: Link?, b: Link?, size: Int) {
            val from = at(map, a)?.plus(a!!.margin.roundToPx())
            val to = at(map, b)?.minus(b!!.margin.roundToPx())
            val pos = when {
                from != null && to != null -> from + (to - from - size) / 2
                from != null -> from
                to != null -> to - size
                else -> 0
            }
            map[spec.ref] = intArrayOf(pos, pos + size)
        }
        var left = measurables.indices.toMutableList()
        while (left.isNotEmpty()) {
            val waiting = left.filter { i ->
                val spec = specs[i]
                if (spec == null) {
                    placeables[i] = measurables[i].measure(loose)
                    return@filter false
                }
                if (!ready(x, spec.start.link) || !ready(x, spec.end.link) ||
                    !ready(y, spec.top.link) || !ready(y, spec.bottom.link)) return@filter true
                val fill = spec.width?.fill == true && at(x, spec.start.link) != null && at(x, spec.end.link) != null
                val span = if (fill) {
                    (at(x, spec.end.link)!! - spec.end.link!!.margin.roundToPx()) -
                        (at(x, spec.start.link)!! + spec.start.link!!.margin.roundToPx())
                } else 0
                val placeable = measurables[i].measure(
                    if (fill) loose.copy(minWidth = span.coerceAtLeast(0), maxWidth = span.coerceAtLeast(0)) else loose
                )
                placeables[i] = placeable
                place(x, spec, spec.start.link, spec.end.link, placeable.width)
                place(y, spec, spec.top.link, spec.bottom.link, placeable.height)
                false
            }
            if (waiting.size == left.size) {
                val spec = specs[waiting.first()]!!
                listOf(spec.start.link, spec.end.link, spec.top.link, spec.bottom.link)
                    .filterNotNull().filter { it.ref !in x && it.ref !in y }.forEach { dropped.add(it) }
            }
            left = waiting.toMutableList()
        }
        val right = maxOf(width, x.values.maxOf { it[1] })
        val height = y.values.maxOf { it[1] }.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(right.coerceIn(constraints.minWidth, constraints.maxWidth), height) {
            measurables.indices.forEach { i ->
                val spec = specs[i]
                val px = spec?.let { x[it.ref]?.get(0) } ?: 0
                val py = spec?.let { y[it.ref]?.get(0) } ?: 0
                placeables[i]!!.place(px, py)
            }
        }
    }
}
