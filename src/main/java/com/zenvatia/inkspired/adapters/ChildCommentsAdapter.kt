/*
 * Lists reply comments in a RecyclerView, each row showing the author's avatar, the comment text
 * and how long ago it was posted. RecyclerView calls onCreateViewHolder to inflate the
 * child_comment layout, whose ViewHolder looks up its three views once, and then onBindViewHolder
 * fills them from the comment at that position. The row count is the size of the given list, so
 * its contents must match what the RecyclerView was last told about.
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
import com.zenvatia.inkspired.data.models.offline.Comment
import com.zenvatia.inkspired.ui.views.CircledImageView
import com.zenvatia.inkspired.utils.TimeAgo

class ChildCommentsAdapter(private val children: List<Comment>, val context: Context)
    : RecyclerView.Adapter<ChildCommentsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh = ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.child_comment, parent, false))
        return vh
    }

    override fun getItemCount(): Int {
        return children.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = children[position]

        // Glide shows empty_avatar until the image arrives, and on a recycled row it replaces the
        // request made for that view's previous comment.
        GlideApp.with(context)
                .load(comment.userAvatar)
                .dontAnimate()
                .placeholder(R.drawable.empty_avatar)
                .centerCrop()
                .into(holder.avatar)

        holder.comment.text = comment.text
        holder.time_passed.text = TimeAgo(context).timeAgo(comment.dateCreation)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val comment : TextView = itemView.findViewById(R.id.comment_text)
        var time_passed: TextView = itemView.findViewById(R.id.comment_time_passed)
        var avatar: CircledImageView = itemView.findViewById(R.id.comment_avatar)
    }
}
