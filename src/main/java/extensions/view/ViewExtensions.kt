package extensions.view

import android.view.View
import h.y.t

fun View.show() = t.c(this)

fun View.hide() = t.a(this)
