package com.norsatra.settings

import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.home.view.fragment.HomeFragment
import com.norsatra.testing.shownFragment
import com.norsatra.testing.shownTexts
import com.norsatra.testing.waitFor

/** Taps the toolbar's settings icon on the home feed, as a user does, and waits for the settings entries. */
fun openSettings(main: MainActivity): Fragment {
    waitFor("the home feed") { main.shownFragment() is HomeFragment }
    val toolbar = main.binding.toolbar
    val icon = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .first { it is ImageButton && it.drawable === toolbar.navigationIcon }
    icon.performClick()
    waitFor("the settings screen") { main.shownFragment() is SettingsFragment && main.shownFragment()?.view != null }
    val settings = main.shownFragment()!!
    waitFor("the settings entries") { shownTexts(settings.requireView()).contains("My Profile") }
    return settings
}

/** The settings entries, scrolling the list through each in turn. */
fun settingsEntries(settings: Fragment): List<String> {
    val list = settings.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    return (0 until list.adapter!!.itemCount).flatMap { shownTexts(entry(list, it)) }
}

/** Scrolls the settings list to the entry with this text and taps it, as a user does. */
fun tapSettingsEntry(settings: Fragment, text: String) {
    val list = settings.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    val position = (0 until list.adapter!!.itemCount).first { shownTexts(entry(list, it)) == listOf(text) }
    entry(list, position).performClick()
}

private fun entry(list: RecyclerView, position: Int) = run {
    list.scrollToPosition(position)
    waitFor("settings entry $position") { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView
}
