package g.a

import g.a.a.h_2
import g.a.a.j_2

class l1 : h_2(), w0 {
    override val isActive: Boolean get() = true

    override val b: l1? get() = this

    /**
     * Only when e0.b is set is the List{Active}[...] form used.
     */
    override fun toString(): String = if (e0.b) a("Active") else super.toString()

    fun a(state: String): String =
        buildString {
            append("List{")
            append(state)
            append("}[")
            var first = true
            var node = c() as j_2
            // The node chain loops back to this list, which ends the walk; only f1 nodes are
            // printed, comma-separated.
            while (node != this@l1) {
                if (node is f1) {
                    if (first) first = false else append(", ")
                    append(node)
                }
                node = node.d()
            }
            append("]")
        }
}
