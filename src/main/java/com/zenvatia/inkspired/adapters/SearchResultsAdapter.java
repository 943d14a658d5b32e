/*
 * Shows one search response as a single scrolling list of four sections in fixed order: stories,
 * microfictions, users, hashtags. Each adapter position is mapped to a section by comparing it
 * with running totals of the section sizes. That mapping picks both the row layout and the
 * section-local index handed to that section's bind method. Each bind method shows its section
 * header only on the section's first item. Holders report taps through one OnItemClickListener
 * after converting positions back to section-local indices, so the listener must be set before any
 * tap.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.results.Content;
import com.zenvatia.inkspired.data.models.results.ListHash;
import com.zenvatia.inkspired.data.models.results.ListMicrofiction;
import com.zenvatia.inkspired.data.models.results.ListStory;
import com.zenvatia.inkspired.data.models.results.ListUser;
import com.zenvatia.inkspired.data.models.results.Results;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.ImageUtils;
import com.zenvatia.inkspired.utils.NumberUtils;

public class SearchResultsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    /**
     * Replaced wholesale by passResults and may be null; in that case getItemCount reports zero
     * rows, so RecyclerView requests no view types or bindings.
     */
    private Results results;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than STORY, MICROFICTION or USER builds a hashtag row.
     */
    private static final int STORY = 1;
    private static final int USER = 2;
    private static final int HASHTAG = 3;
    private static final int MICROFICTION = 4;
    /**
     * Null until SetOnItemClickListener runs; every holder click and the microfiction like button
     * call it without a null check.
     */
    private OnItemClickListener mItemClickListener;

    public SearchResultsAdapter(Context mContext, Results results) {
        this.context = mContext;
        this.results = results;
    }

    /**
     * Only swaps the reference and issues no change notification, so the caller has to notify the
     * RecyclerView for visible rows to refresh.
     */
    public void passResults(Results results) {
        this.results = results;
    }

    /**
     * Compares position with cumulative section sizes in section order. With 3 stories, 2
     * microfictions, 4 users and 1 hashtag, positions 0-2 are STORY, 3-4 MICROFICTION, 5-8 USER
     * and 9 HASHTAG.
     */
    @Override
    public int getItemViewType(int position) {
        if(position < results.getListStories().size()) {
            return  STORY;
        }
        else if (position < results.getListStories().size() + results.getListMicrofictions().size()) {
            return  MICROFICTION;
        }
        else if (position < results.getListStories().size() + results.getListMicrofictions().size() + results.getListUser().size()) {
            return  USER;
        }
        else
            return  HASHTAG;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the holder
     * class chosen here is what onBindViewHolder casts to for the same position.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == STORY)
            return new StoryHolder(LayoutInflater.from(context).inflate(R.layout.search_story_tile, parent, false));

        else if (viewType == MICROFICTION)
            return new MicrofictionHolder(LayoutInflater.from(context).inflate(R.layout.microfiction_list_item, parent, false));

        else if (viewType == USER)
            return new UserHolder(LayoutInflater.from(context).inflate(R.layout.user_list_item, parent, false));

        else
            return new HashtagHolder(LayoutInflater.from(context).inflate(R.layout.search_hashtag_tile, parent, false));
    }

    /**
     * Repeats the section boundaries of getItemViewType and subtracts the sizes of earlier
     * sections, so each bind method gets an index into its own list. In the example above,
     * position 6 becomes user index 6 - 3 - 2 = 1. The casts hold only while this order matches
     * getItemViewType; reordering sections in one method alone throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (position < results.getListStories().size()) {
            bindStory((StoryHolder) holder, position);
        }
        else if (position < results.getListStories().size() + results.getListMicrofictions().size()) {
            bindMicrofiction((MicrofictionHolder) holder, position - results.getListStories().size());
        }
        else if (position < results.getListStories().size() + results.getListUser().size() + results.getListMicrofictions().size()) {
            bindUser((UserHolder) holder, position - results.getListStories().size() - results.getListMicrofictions().size());
        }
        else {
            bindHashtag((HashtagHolder) holder, position - results.getListStories().size() - results.getListUser().size() - results.getListMicrofictions().size());
        }
    }

    /**
     * position is an index into the story list. The header is set shown or hidden on every bind
     * because reused holders would otherwise keep the header state of an earlier item.
     */
    void bindStory(StoryHolder holder, int position) {
        ListStory tile = results.getListStories().get(position);
        if (position == 0)
            holder.header_story.setVisibility(View.VISIBLE);
        else
            holder.header_story.setVisibility(View.GONE);
        holder.txt_story.setText(tile.getStoryName());
        holder.txt_snippet.setText(tile.getStoryDescription());
        holder.txt_likes.setText(String.valueOf(tile.getStoryLikes()));
        // Without a chapter count the text is made INVISIBLE rather than GONE, which keeps its
        // space in the row.
        if (tile.getInformation().getNumberChapters() != null) {
            holder.txt_chapters.setVisibility(View.VISIBLE);
            holder.txt_chapters.setText(tile.getInformation().getNumberChapters() + " " + context.getString(R.string.chapters));
        }
        else
            holder.txt_chapters.setVisibility(View.INVISIBLE);
        holder.txt_users.setText(String.valueOf(tile.getInformation().getNumberFollowers()));
        // Only the exact string Completed gets the bold green label; any other non-null status is
        // shown as in progress.
        if (tile.getInformation().getStatus() != null) {
            if (tile.getInformation().getStatus().equals("Completed")) {
                holder.txtFrequency.setText(context.getString(R.string.story_completed));
                holder.txtFrequency.setTextColor(ContextCompat.getColor(context, R.color.mild_green));
                holder.txtFrequency.setTypeface(holder.txtFrequency.getTypeface(), Typeface.BOLD);
            }
            else {
                holder.txtFrequency.setText(context.getString(R.string.in_progress));
                holder.txtFrequency.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                // Resetting to the default normal typeface undoes the bold applied in the other
                // branch when a row is reused.
                holder.txtFrequency.setTypeface(null, Typeface.NORMAL);
            }
        }
        holder.txt_views.setText(NumberUtils.adjustThousands(tile.getStoryViews()) + " views");

        // The placeholder shows until the cover loads; RoundedCorners takes its radius in pixels.
        GlideApp.with(context).load(tile.getStoryPicture()).placeholder(R.drawable.no_bookimage_default)
                .centerCrop()
                .transform(new RoundedCorners(10))
                .into(holder.image_cover);
        // Passes the story's average review score and the five star views in display order.
        ImageUtils.setStarRating(tile.getInformation().getStoryAverageReviews(), holder.imgStar1, holder.imgStar2, holder.imgStar3, holder.imgStar4, holder.imgStar5, false);
    }

    /**
     * position is an index into the microfiction list, and it is also the value the like listener
     * reports.
     */
    void bindMicrofiction(MicrofictionHolder holder, int position) {
        if (position == 0) {
            holder.header.setVisibility(View.VISIBLE);
        }
        else {
            holder.header.setVisibility(View.GONE);
        }

        ListMicrofiction microfiction = results.getListMicrofictions().get(position);
        // Date, hashtags and author row are hidden and the title forced visible on every bind, so
        // reused rows always show the same reduced set of views.
        holder.time_passed.setVisibility(View.GONE);
        holder.hashtags.setVisibility(View.GONE);
        holder.user_layout.setVisibility(View.GONE);
        holder.title.setVisibility(View.VISIBLE);

        holder.title.setText(microfiction.getInformation().getTitle());
        // Only the first content entry's text is shown, so each microfiction needs at least one
        // entry or get(0) throws.
        holder.text.setText(microfiction.getContent().get(0).getText());
        holder.username.setText(microfiction.getAuthorProfile().getFullName());
        Resources res = context.getResources();
        // The counts are passed as format arguments into the num_comments and num_likes string
        // resources.
        holder.commentsNum.setText(res.getString(R.string.num_comments, microfiction.getInformation().getCommentsCount()));
        holder.likes.setText(res.getString(R.string.num_likes, microfiction.getInformation().getLikesCount()));
        // The lambda captures the section-local position at bind time; setting it on every bind
        // makes a reused row report its current item.
        holder.like.setOnClickListener(v -> mItemClickListener.onMicrofictionLikeClick(position));
    }

    /**
     * The follow button is hidden on every bind, whatever the user.
     */
    void bindUser(UserHolder holder, int position) {
        ListUser user = results.getListUser().get(position);
        holder.follow.setVisibility(View.GONE);
        if (position == 0) {
            holder.header.setVisibility(View.VISIBLE);
        }
        else {
            holder.header.setVisibility(View.GONE);
        }
        // The @ is prepended to the full name itself, not to a separate handle.
        holder.txtTile.setText("@" + user.getFullName());
        // TextUtils.isEmpty treats null and an empty string alike, so either goes to the text
        // avatar branch; each branch also sets its own AvatarImageView state.
        if (!TextUtils.isEmpty(user.getPicture())) {
            GlideApp.with(context).load(user.getPicture()).placeholder(R.drawable.empty_avatar).into(holder.round_image);
            holder.round_image.setState(2);
        } else {
            //Show avatar with first leter
            holder.round_image.setText(String.valueOf(user.getFullName()));
            holder.round_image.setState(1);
        }
    }

    /**
     * position is an index into the hashtag list; the # sign is added only for display.
     */
    void bindHashtag(HashtagHolder holder, int position) {
        ListHash hash = results.getListHash().get(position);
        if (position == 0)
            holder.header_hashtags.setVisibility(View.VISIBLE);
        else
            holder.header_hashtags.setVisibility(View.GONE);
        holder.hashtag_text.setText("#" + hash.getName());
    }

    /**
     * Sums all four section sizes. Every list getter is dereferenced, so each list must be
     * non-null whenever results is.
     */
    @Override
    public int getItemCount() {
        if (results != null)
            return results.getListHash().size() + results.getListUser().size() + results.getListStories().size() + results.getListMicrofictions().size();
        else
            return 0;
    }

    /**
     * Positions passed by this adapter are section-local indices, not adapter positions.
     */
    public interface OnItemClickListener {
        void onStoryClicked(View view, int pos);
        void onMicrofictionAuthorClick(View view, int pos);
        void onHashtagClicked(View view, int pos);
        void onMicrofictionClick(View view, int pos);
        void onMicrofictionLikeClick(int pos);
        void onUserClicked(View view, int pos);
    }

    public class StoryHolder extends BaseViewHolder {
        @BindView(R.id.header_story) FrameLayout header_story;
        @BindView(R.id.txt_story) TextView txt_story;
        @BindView(R.id.txt_likes) TextView txt_likes;
        @BindView(R.id.txt_chapters) TextView txt_chapters;
        @BindView(R.id.txt_users) TextView txt_users;
        @BindView(R.id.story_frequency) TextView txtFrequency;
        @BindView(R.id.stars_layout) RelativeLayout stars_layout;
        @BindView(R.id.icon_likes) ImageView icon_likes;
        @BindView(R.id.image_cover) ImageView image_cover;
        @BindView(R.id.txt_snippet) TextView txt_snippet;
        @BindView(R.id.txt_views) TextView txt_views;
        @BindView(R.id.imageView10) ImageView imgStar1;
        @BindView(R.id.imageView11) ImageView imgStar2;
        @BindView(R.id.imageView12) ImageView imgStar3;
        @BindView(R.id.imageView13) ImageView imgStar4;
        @BindView(R.id.imageView14) ImageView imgStar5;

        public StoryHolder(View v) {
            super(v);
        }

        /**
         * No offset is subtracted because stories occupy the first positions, so the adapter-wide
         * and story indices coincide.
         */
        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onStoryClicked(view, position);
        }
    }

    public class UserHolder extends BaseViewHolder {

        @BindView(R.id.user_info_layout) LinearLayout tile;
        @BindView(R.id.header_layout_user) FrameLayout header;
        @BindView(R.id.header_title_user) TextView txtHeader;
        @BindView(R.id.user_name) TextView txtTile;
        @BindView(R.id.user_follow) ImageView follow;
        @BindView(R.id.roundImageView) AvatarImageView round_image;

        public UserHolder(View itemView) {
            super(itemView);
        }

        /**
         * Subtracts the story and microfiction counts, the sections placed before users: with 3
         * stories and 2 microfictions, position 6 is reported as user 1.
         */
        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onUserClicked(view, position - results.getListStories().size() - results.getListMicrofictions().size());
        }
    }

    public class HashtagHolder extends BaseViewHolder {
        @BindView(R.id.header_hashtags) FrameLayout header_hashtags;
        @BindView(R.id.hashtag_text) TextView hashtag_text;

        public HashtagHolder(View view) {
            super(view);
        }

        /**
         * Subtracts all three earlier sections: with 3 stories, 2 microfictions and 4 users,
         * position 9 is reported as hashtag 0.
         */
        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onHashtagClicked(view, position - results.getListStories().size() - results.getListUser().size() - results.getListMicrofictions().size());
        }
    }

    public class MicrofictionHolder extends BaseViewHolder {

        /**
         * Shares the header_layout_user id with UserHolder.header; bindMicrofiction toggles it as
         * the microfiction section header.
         */
        @BindView(R.id.header_layout_user) FrameLayout header;
        @BindView(R.id.user_layout) LinearLayout user_layout;
        @BindView(R.id.microfiction_text) TextView text;
        @BindView(R.id.microfiction_title) TextView title;
        @BindView(R.id.microfiction_hashtags) TextView hashtags;
        @BindView(R.id.microfiction_time_passed) TextView time_passed;
        @BindView(R.id.microfiction_comment_num) TextView commentsNum;
        @BindView(R.id.microfiction_likes) TextView likes;
        @BindView(R.id.microfiction_like) ImageView like;
        @BindView(R.id.microfiction_username) TextView username;
        @BindView(R.id.microfiction_avatar) CircledImageView avatar;


        protected MicrofictionHolder(View view) {
            super(view);
        }

        /**
         * Only the story count precedes microfictions, so with 3 stories position 4 is reported as
         * microfiction 1.
         */
        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onMicrofictionClick(view, position - results.getListStories().size());
        }
    }
}
