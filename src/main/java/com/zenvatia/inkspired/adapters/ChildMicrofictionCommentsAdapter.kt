/*
 * Lists replies to a microfiction piece, each row showing the author's avatar, the comment text
 * and a relative time. onCreateViewHolder inflates the child_comment layout that the other reply
 * adapters also use, the ViewHolder keeps references to its views, and onBindViewHolder copies one
 * comment's fields into them by position. The list passed in sets both the row count and the order
 * shown.
 */
package com.zenvatia.inkspired.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvatia.inkspired.GlideApp
import com.zenvatia.inkspired.R
import com.zenvatia.inkspired.data.models.microfiction.comments.Comment
import com.zenvatia.inkspired.ui.views.CircledImageView
import com.zenvatia.inkspired.utils.TimeAgo

class ChildMicrofictionCommentsAdapter(private val children: List<Comment>, val context: Context)
    : RecyclerView.Adapter<ChildMicrofictionCommentsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.child_comment, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return children.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = children[position]


        // Loads userAvatar with empty_avatar as the placeholder, and skipping animation avoids a
        // fade each time a row is rebound while scrolling.
        GlideApp.with(context)
            .load(comment.userAvatar)
            .dontAnimate()
            .placeholder(R.drawable.empty_avatar)
            .centerCrop()
            .into(holder.avatar)

        holder.comment.text = comment.text
        holder.time_passed.text = TimeAgo(context).timeAgo(comment.dateCreation)
    }

    /**
     * Views are found once for each inflated row, so rebinding a recycled row needs no further
     * lookups.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val comment : TextView = itemView.findViewById(R.id.comment_text)
        var time_passed: TextView = itemView.findViewById(R.id.comment_time_passed)
        var avatar: CircledImageView = itemView.findViewById(R.id.comment_avatar)
    }
}
