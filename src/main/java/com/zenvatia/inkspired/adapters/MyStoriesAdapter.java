/*
 * Lists stories in a RecyclerView from one of two sources: the author's own Story list or, when
 * that list is null, a list of Followed stories. onBindViewHolder picks the source with the same
 * null check that getItemCount uses, so both always count and read the same list. Each row shows a
 * Glide-loaded cover with rounded corners, the title, the description and the first category. Own
 * stories also get a schedule line. Row clicks and category clicks go to one OnItemClickListener,
 * which must be set before the first click.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.profile.Followed;
import com.zenvatia.inkspired.data.models.profile.Story;
import com.zenvatia.inkspired.utils.StringUtils;

import java.util.List;

public class MyStoriesAdapter extends RecyclerView.Adapter<MyStoriesAdapter.StoryViewHolder>  {

    /**
     * A null list means the followed list is shown instead. updateList can replace this reference
     * at any time.
     */
    private List<Story> list;
    private final List<Followed> followed;
    Context context;
    private OnItemClickListener mItemClickListener;

    /**
     * storiesList becomes the followed source and is read only when list is null. In that case it
     * must be non-null, or getItemCount throws.
     */
    public MyStoriesAdapter(Context context, List<Story> list, List<Followed> storiesList) {
        this.list = list;
        this.followed = storiesList;
        this.context = context;
    }

    public class StoryViewHolder extends BaseViewHolder {
        @BindView(R.id.mystory_title)
        TextView title;
        @BindView(R.id.mystory_excerpt)
        TextView excerpt;
        @BindView(R.id.mystory_schedule)
        TextView schedule;
        @BindView(R.id.mystory_category)
        TextView category;
        @BindView(R.id.mystory_image_cover)
        ImageView image;





        public StoryViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onMyStoryClick(view, position);
        }
    }



    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_stories_listitem, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StoryViewHolder holder, final int position) {
        if (list != null) {
            Story story = list.get(position);
            // Without a cover URL the placeholder drawable is loaded.
            if (!TextUtils.isEmpty(story.getCover())) {
                GlideApp.with(context).load(story.getCover())
                        .placeholder(R.drawable.no_bookimage_default).centerCrop().transform(new RoundedCorners(10))
                        .into(holder.image);
            } else {
                GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
            }
            holder.title.setText(story.getTitle());
            holder.excerpt.setText(story.getDescription());
            // A Completed status shows the completed text. Otherwise, an empty update frequency
            // shows in progress. Any other frequency is slugged by StringUtils, its hyphens are
            // replaced by underscores, and the result is looked up as a string resource name and
            // appended to the new_chapter_every text. A null frequency leaves the schedule text as
            // it was.
            if (story.getStatus().equals("Completed")) holder.schedule.setText(R.string.story_completed);
            else {
                if (story.getUpdateFrequency() != null && story.getUpdateFrequency().isEmpty()) {
                    holder.schedule.setText(R.string.in_progress);
                } else if (story.getUpdateFrequency() != null) {
                    String frequency = StringUtils.stringToSlug(story.getUpdateFrequency()).replace("-", "_");
                    String stringId = StringUtils.getStringResourceByName(frequency, context);
                    holder.schedule.setText(context.getString(R.string.new_chapter_every) + " " + stringId);
                }
            }

            // Only the first category is shown. The view is made visible again here because a
            // recycled row may have been hidden.
            if (story.getCategories() != null && story.getCategories().size() > 0) {
                holder.category.setVisibility(View.VISIBLE);
                holder.category.setText(story.getCategories().get(0).getName());
            }
            else holder.category.setVisibility(View.GONE);
        } else {
            // Followed rows carry no status or frequency, so this branch never sets the schedule
            // view.
            Followed f = followed.get(position);
            if (!TextUtils.isEmpty(f.getCover())) {
                GlideApp.with(context).load(f.getCover()).placeholder(R.drawable.no_bookimage_default).centerCrop().transform(new RoundedCorners(10)).into(holder.image);
            } else {
                GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image);
            }
            holder.title.setText(f.getTitle());
            holder.excerpt.setText(f.getDescription());
            if (f.getCategories() != null && f.getCategories().size() > 0) {
                holder.category.setVisibility(View.VISIBLE);
                holder.category.setText(f.getCategories().get(0).getName());
            }
            else holder.category.setVisibility(View.GONE);
        }
        holder.category.setOnClickListener(v -> mItemClickListener.onCategoryClick(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? followed.size() : list.size();
    }

    /**
     * This only swaps the reference and does not notify the adapter, so the caller must trigger a
     * refresh for the new list to appear.
     */
    public void updateList(final List<Story> list) {
        this.list = list;
    }

    public interface OnItemClickListener {
        void onMyStoryClick(View view, int position);
        void onCategoryClick(int position);
    }

    /**
     * The adapter holds only one listener, and a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }



}
