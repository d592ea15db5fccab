/*
 * View shortcuts: invisible keeps the view's layout space, while gone frees it.
 */
package app.utils

import android.view.View

fun View.visible() = Utils.show(this)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() = Utils.hide(this)
