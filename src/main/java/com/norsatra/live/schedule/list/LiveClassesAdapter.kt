/*
 * Shows the live classes as RecyclerView rows. ListAdapter diffs each submitted list with
 * DiffCallback, onCreateViewHolder inflates list_item_live_class, and each ViewHolder looks its
 * views up once and fills them in bind. The two click handlers live in nullable adapter fields set
 * through onSignUpSelected and onItemSelected. ViewHolder is an inner class, so its listeners read
 * those fields when clicked, and a click before a handler is set does nothing.
 */
package com.norsatra.live.schedule.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.norsatra.live.R
import com.norsatra.live.utils.DateFormat
import com.norsatra.live.utils.format
import com.norsatra.live.view.LiveSignupStatusView

/**
 * The live classes of the selected day. A tap on the row opens the class, a tap on its sign-up
 * button goes to onSignUpSelected.
 */
class LiveClassesAdapter :
    ListAdapter<LiveStreamClassListItem, LiveClassesAdapter.ViewHolder>(DiffCallback()) {

    private var onSignUpSelected: ((LiveStreamClassListItem) -> Unit)? = null
    private var onItemSelected: ((LiveStreamClassListItem) -> Unit)? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val time: TextView = view.findViewById(R.id.time)
        private val title: TextView = view.findViewById(R.id.title)
        private val instructorName: TextView = view.findViewById(R.id.instructorName)
        private val otherInfo: TextView = view.findViewById(R.id.otherInfo)
        private val signupStatus: LiveSignupStatusView = view.findViewById(R.id.signupStatus)

        /**
         * Listeners are replaced on every bind, so a recycled row reports the item it shows now,
         * not the one it showed before.
         */
        fun bind(item: LiveStreamClassListItem) {
            image.load(item.image)
            // startDate is shown only as a time, formatted with DateFormat.TIME.
            time.text = item.startDate.format(DateFormat.TIME)
            title.text = item.title
            instructorName.text = item.instructorName
            otherInfo.text = item.otherInfo
            signupStatus.setStatus(item.status)
            signupStatus.setOnClickListener { onSignUpSelected?.invoke(item) }
            itemView.setOnClickListener { onItemSelected?.invoke(item) }
        }
    }

    /**
     * setRegistered changes items in place, so an old and a new item are often the same object:
     * contents are never taken as unchanged, and every row is bound again.
     */
    class DiffCallback : DiffUtil.ItemCallback<LiveStreamClassListItem>() {
        /**
         * Matching by id lets a changed item keep its row, which is then rebound because
         * areContentsTheSame is false.
         */
        override fun areItemsTheSame(oldItem: LiveStreamClassListItem, newItem: LiveStreamClassListItem) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LiveStreamClassListItem, newItem: LiveStreamClassListItem) =
            false
    }

    fun onSignUpSelected(listener: (LiveStreamClassListItem) -> Unit) {
        onSignUpSelected = listener
    }

    /**
     * Replaces any earlier handler. Rows already bound use the new one on their next click.
     */
    fun onItemSelected(listener: (LiveStreamClassListItem) -> Unit) {
        onItemSelected = listener
    }

    /**
     * attachToRoot false gives the row the parent's layout params while leaving the attaching to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_live_class, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
