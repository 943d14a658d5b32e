/*
 * Feeds a RecyclerView a single list with filtered stories first, then microfictions, and an
 * optional trailing loading row. getItemCount and getItemViewType share one position layout:
 * positions below stories.size() are stories, the next microfictions.size() positions are
 * microfictions, and when isLoading is true the last position is the loading tile.
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder dispatches on the
 * holder's class, shifting microfiction positions down by the story count. Row taps go to the
 * listener given through SetOnItemClickListener, and the click lambdas call it without a null
 * check, so it must be set before rows are tapped.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.filter.Microfiction;
import com.zenvatia.inkspired.data.models.filter.Story;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.ImageUtils;
import com.zenvatia.inkspired.utils.NumberUtils;

import java.util.List;

public class FilteredListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the view type codes returned by getItemViewType. A position that falls in neither
     * list gets 0, which onCreateViewHolder treats like a story.
     */
    private static final int STORY = 1;
    private static final int LOADING = 2;
    private static final int MICROFICTION = 3;
    private List<Story> stories;
    private final Context context;
    /**
     * When true, getItemCount adds one extra row at the end for the loading tile.
     */
    private boolean isLoading = false;

    private OnItemClickListener mItemClickListener;
    /**
     * getItemCount counts this list only when it is non-null.
     */
    private List<Microfiction> microfictions;

    /**
     * Story callbacks receive the adapter position. Microfiction callbacks receive the index into
     * microfictions, which bindMicrofiction has already shifted by the story count.
     */
    public interface OnItemClickListener {
        void onStoryClicked(int position);
        void onMicrofictionClick(int position);
        void onMicrofictionAuthorClick(View view, int position);
        void onMicrofictionLikeClick(int position);
    }

    /**
     * Holder for a story tile. Its fields are filled by the matching ViewBinding class and written
     * by bindStory. Its onClick body is empty, so row taps are handled by the itemView listener
     * that bindStory sets.
     */
    public class FilteredStoryHolder extends BaseViewHolder {

        @BindView(R.id.txt_snippet)
        TextView txt_snippet;
        @BindView(R.id.txt_story)
        TextView txt_story;
        @BindView(R.id.txt_views)
        TextView txt_views;
        @BindView(R.id.txt_chapters)
        TextView txt_chapters;
        @BindView(R.id.txt_users)
        TextView txt_users;
        @BindView(R.id.story_frequency)
        TextView txtFrequency;
        @BindView(R.id.txt_likes)
        TextView txt_likes;
        @BindView(R.id.icon_likes)
        ImageView icon_likes;
        @BindView(R.id.image_cover)
        ImageView image_cover;
        @BindView(R.id.imageView10)
        ImageView imgStar1;
        @BindView(R.id.imageView11)
        ImageView imgStar2;
        @BindView(R.id.imageView12)
        ImageView imgStar3;
        @BindView(R.id.imageView13)
        ImageView imgStar4;
        @BindView(R.id.imageView14)
        ImageView imgStar5;
        @BindView(R.id.stars_layout)
        RelativeLayout stars_layout;


        public FilteredStoryHolder(View itemView) {
            super(itemView);
        }
        @Override
        protected void onClick(View v, int position) {
        }
    }

    /**
     * Holder for the loading row. onBindViewHolder never binds it, so it shows loading_tile
     * exactly as inflated.
     */
    public class LoadingHolder extends BaseViewHolder {

        protected LoadingHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
        }
    }

    public FilteredListAdapter(final Context context, List<Story> stories, List<Microfiction> microfictions) {

        this.context = context;
        this.stories = stories;
        this.microfictions = microfictions;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        BaseViewHolder itemViewHolder;
        if (type == LOADING) {
            itemViewHolder = new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.loading_tile, parent, false));
        }
        else {if (type == STORY) {
            itemViewHolder = new FilteredStoryHolder(LayoutInflater.from(context).inflate(R.layout.search_story_tile, parent, false));
        }
        else {if (type == MICROFICTION){
            itemViewHolder = new MicrofictionHolder(LayoutInflater.from(context).inflate(R.layout.microfiction_list_item, parent, false));
        }
        else
            itemViewHolder = new FilteredStoryHolder(LayoutInflater.from(context).inflate(R.layout.search_story_tile, parent, false));}
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatch goes by the holder's class, not by position. That is why a LoadingHolder falls
        // through both branches and is left untouched.
        if(holder instanceof FilteredListAdapter.FilteredStoryHolder){
            bindStory((FilteredStoryHolder) holder, position);
        }
        else {if (holder instanceof FilteredListAdapter.MicrofictionHolder){
            // For example, with 3 stories, adapter position 4 becomes microfiction index 1.
            bindMicrofiction((MicrofictionHolder) holder, position - stories.size());
            }
        }
    }

    private void bindMicrofiction (MicrofictionHolder holder, int position) {
        // If the index is past the end of microfictions, the method returns and the recycled views
        // keep whatever they last showed.
        if (position >= microfictions.size())
            return;

        Microfiction microfiction = microfictions.get(position);

        // Time, hashtags and the author row are all hidden in this list. Only the title, text,
        // comment count and like icon remain visible.
        holder.time_passed.setVisibility(View.GONE);
        for (int i = 0; i < microfiction.getInformation().getHashtags().size(); i++){
            microfiction.getInformation().getHashtags().get(i).getName();
        }
        holder.hashtags.setVisibility(View.GONE);

        holder.user_layout.setVisibility(View.GONE);

        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(microfiction.getInformation().getTitle());

        // Only the first content entry is shown, so the content list must have at least one
        // element.
        holder.text.setText(microfiction.getContent().get(0).getText());

        holder.username.setText(microfiction.getAuthorProfile().getFullName());

        // num_comments is a format string, and the comment count is substituted into it.
        holder.commentsNum.setText(context.getResources().getString(R.string.num_comments,microfiction.getInformation().getCommentsCount()));
        // The lambdas capture the shifted microfiction index from bind time. The listener
        // therefore receives that index, not the adapter position.
        holder.like.setOnClickListener(v->mItemClickListener.onMicrofictionLikeClick(position));
        holder.itemView.setOnClickListener(v->mItemClickListener.onMicrofictionClick(position));
    }

    private void bindStory(FilteredStoryHolder holder, int position) {
        // Positions past the story list, such as a fallback type-0 row, return early and leave the
        // tile as it was.
        if (position >= stories.size())
            return;
        Story story = stories.get(position);
        holder.txt_story.setText(story.getTitle());
        holder.txt_snippet.setText(story.getInformation().getDescription());
        // Likes, views and chapters use INVISIBLE rather than GONE when they are missing, so the
        // tile keeps its spacing.
        if (story.getInformation().getNumberLikes() != null) {
            holder.txt_likes.setText(story.getInformation().getNumberLikes().toString());
            holder.txt_likes.setVisibility(View.VISIBLE);
            holder.icon_likes.setVisibility(View.VISIBLE);
        } else {
            holder.txt_likes.setVisibility(View.INVISIBLE);
            holder.icon_likes.setVisibility(View.INVISIBLE);
        }

        if (story.getInformation().getViews() != null) {
            // The view count is cut to an int, formatted by NumberUtils.adjustThousands, and
            // joined to the localized word with a space.
            holder.txt_views.setText(NumberUtils.adjustThousands(story.getInformation().getViews().intValue()) + " " + context.getString(R.string.views));
            holder.txt_views.setVisibility(View.VISIBLE);
        } else holder.txt_views.setVisibility(View.INVISIBLE);
        if (story.getInformation().getNumberChapters() != null) {
            holder.txt_chapters.setText(story.getInformation().getNumberChapters() + " " + context.getString(R.string.chapters));
            holder.txt_chapters.setVisibility(View.VISIBLE);
        } else holder.txt_chapters.setVisibility(View.INVISIBLE);
        // Unlike the counts above, the follower count is not checked for null, so each story needs
        // a non-null value here.
        holder.txt_users.setText(story.getInformation().getNumberFollowers().toString());
        if (story.getInformation().getStatus()!= null) {
            // Exact, case-sensitive match. Any other non-null status shows as in progress, in the
            // layout's grey, and a null status empties the label.
            if (story.getInformation().getStatus().equals("Completed")) {
                holder.txtFrequency.setText(context.getString(R.string.story_completed));
                holder.txtFrequency.setTextColor(ContextCompat.getColor(context, R.color.mild_green));
                // Bold is applied on top of the current typeface. The in-progress branch resets
                // the typeface to normal, so a recycled tile does not keep bold from a completed
                // story.
                holder.txtFrequency.setTypeface(holder.txtFrequency.getTypeface(), Typeface.BOLD);
            }
            else {
                holder.txtFrequency.setText(context.getString(R.string.in_progress));
                holder.txtFrequency.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                holder.txtFrequency.setTypeface(null, Typeface.NORMAL);
            }
        } else holder.txtFrequency.setText(null);
        // Fills the five star images from the story's average review value.
        ImageUtils.setStarRating(story.getInformation().getStoryAverageReviews(), holder.imgStar1, holder.imgStar2, holder.imgStar3,
                holder.imgStar4,holder.imgStar5, false);
        // getCoverThumbnail must not be null. An empty string loads the placeholder drawable.
        if (story.getCoverThumbnail().length()>0)
            GlideApp.with(context).load(story.getCoverThumbnail())
                    .placeholder(R.drawable.no_bookimage_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10))
                    .into(holder.image_cover);
        else GlideApp.with(context).load(R.drawable.no_bookimage_default).into(holder.image_cover);
        // Stories come first in the list, so the adapter position passed here is also the index
        // into stories.
        holder.itemView.setOnClickListener(v->mItemClickListener.onStoryClicked(position));
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoading) {
            // Example: with 3 stories, 2 microfictions and loading on, there are 6 rows; position
            // 5 is LOADING, and 3 and 4 are MICROFICTION. The position != 0 test means that, with
            // both lists empty, the single row falls through to 0 and becomes a story tile that
            // bindStory leaves blank.
            if (position != 0 && position == getItemCount() - 1)
                return LOADING;
            else if (position < stories.size())
                return STORY;
            else if (position < stories.size() + microfictions.size())
                return MICROFICTION;
        } else {
            if (position < stories.size())
                return STORY;
            else if (position < stories.size() + microfictions.size())
                return MICROFICTION;
        }
        // Reached when a position lies beyond both lists; onCreateViewHolder turns this 0 into a
        // story tile.
        return 0;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // A full refresh is needed because both the row count and the type of the last row change.
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public List<Story> getStories(){
        // Returns the adapter's own list, not a copy. Changes made to it show up after the next
        // notify.
        return stories;
    }

    @Override
    public int getItemCount() {
        int itemCount = stories.size();
        if (microfictions != null)
            itemCount += microfictions.size();
        return isLoading ? itemCount + 1 : itemCount;
    }

    public void SetOnItemClickListener(final FilteredListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public List<Microfiction> getMicrofictions() { return microfictions; }

    /**
     * Replaces the list instead of appending to it, and does not notify. The caller must notify
     * the adapter before the change appears.
     */
    public void addStories (List<Story> stories) {this.stories = stories;}

    /**
     * Like addStories, this swaps the reference without notifying the adapter.
     */
    public void addMicros (List<Microfiction> micros) { this.microfictions = micros;}

    /**
     * Holder for a microfiction item. Its fields are filled by the matching ViewBinding, and its
     * onClick body is empty because bindMicrofiction attaches the click listeners directly.
     */
    public class MicrofictionHolder extends BaseViewHolder{

        @BindView(R.id.user_layout)
        LinearLayout user_layout;
        @BindView(R.id.microfiction_text)
        TextView text;
        @BindView(R.id.microfiction_hashtags)
        TextView hashtags;
        @BindView(R.id.microfiction_time_passed)
        TextView time_passed;
        @BindView(R.id.microfiction_title)
        TextView title;
        @BindView(R.id.microfiction_comment_num)
        TextView commentsNum;
        @BindView(R.id.microfiction_like)
        ImageView like;
        @BindView(R.id.microfiction_username)
        TextView username;
        @BindView(R.id.microfiction_avatar)
        CircledImageView avatar;


        protected MicrofictionHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {

        }
    }



}
