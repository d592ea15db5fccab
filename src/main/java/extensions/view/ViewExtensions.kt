/*
 * show and hide wrap Utils: show makes the view VISIBLE, and hide makes it GONE, which frees its
 * layout space.
 */
package extensions.view

import android.view.View
import app.utils.Utils

fun View.show() = Utils.show(this)

fun View.hide() = Utils.hide(this)
