/*
 * Lists replies in a community discussion, each row showing the author's picture, the comment text
 * and how long ago it was posted. RecyclerView inflates the shared child_comment layout in
 * onCreateViewHolder, the ViewHolder keeps its three views, and onBindViewHolder fills them from
 * the DiscussionComment at that position. The avatar comes from the nested user object and the
 * time from dateCreated.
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
import com.zenvatia.inkspired.data.models.communities.DiscussionComment
import com.zenvatia.inkspired.ui.views.CircledImageView
import com.zenvatia.inkspired.utils.TimeAgo

class ChildDiscussionCommentsAdapter(private val children: List<DiscussionComment>, val context: Context)
    : RecyclerView.Adapter<ChildDiscussionCommentsAdapter.ViewHolder>() {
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


        // The picture is drawn without animation and center-cropped into the circled view, with
        // empty_avatar shown while it loads.
        GlideApp.with(context)
            .load(comment.user.picture)
            .dontAnimate()
            .placeholder(R.drawable.empty_avatar)
            .centerCrop()
            .into(holder.avatar)

        holder.comment.text = comment.text
        // A new TimeAgo is built on every bind to turn dateCreated into display text.
        holder.time_passed.text = TimeAgo(context).timeAgo(comment.dateCreated)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val comment : TextView = itemView.findViewById(R.id.comment_text)
        var time_passed: TextView = itemView.findViewById(R.id.comment_time_passed)
        var avatar: CircledImageView = itemView.findViewById(R.id.comment_avatar)
    }
}
