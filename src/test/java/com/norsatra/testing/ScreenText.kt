package com.norsatra.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import org.robolectric.Shadows.shadowOf

/** The fragment the main screen's navigation shows. */
fun MainActivity.shownFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/** The texts a user sees in the view and below it, in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> if (view.text.isNullOrEmpty()) emptyList() else listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the text as a user does: the click lands on the nearest view around it that takes clicks. */
fun tapText(root: View, text: String) {
    var view: View? = findText(root, text) ?: throw AssertionError("no \"$text\" shown in ${shownTexts(root)}")
    while (view != null && !view.hasOnClickListeners()) {
        view = view.parent as? View
    }
    checkNotNull(view) { "nothing around \"$text\" takes clicks" }.performClick()
}

/** The list item (a card) that shows the text. */
fun itemShowing(root: View, text: String): View {
    var view: View? = findText(root, text) ?: throw AssertionError("no \"$text\" shown in ${shownTexts(root)}")
    while (view != null && view.parent !is RecyclerView) {
        view = view.parent as? View
    }
    return checkNotNull(view) { "\"$text\" is in no list" }
}

private fun findText(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView -> if (view.text?.toString() == text) view else null
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** The home card with this title, if the home feed's rows show it now (each row and item scrolled to in turn). */
fun homeCard(rows: RecyclerView, title: String): View? {
    for (position in 0 until (rows.adapter?.itemCount ?: 0)) {
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val items = rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(R.id.row_recycler_view) ?: continue
        for (i in 0 until (items.adapter?.itemCount ?: 0)) {
            items.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val item = items.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (shownTexts(item).contains(title)) return item.findViewById(R.id.card_view)
        }
    }
    return null
}
