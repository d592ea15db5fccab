package app.utils

import android.view.View
import h.y.t

fun View.visible() = t.c(this)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() = t.a(this)
