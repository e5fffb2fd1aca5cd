/*
 * Stand-in for core-ktx's View.isVisible / View.isInvisible extension properties.
 */
package androidx.core.view

import android.view.View

/** true: VISIBLE, false: GONE. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** true: INVISIBLE, false: VISIBLE. */
inline var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }
