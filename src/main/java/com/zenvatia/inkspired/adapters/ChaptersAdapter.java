/*
 * Lists reviews below a summary tile: position 0 is an overall tile with the review count and the
 * rating passed to the constructor, and each later position shows one review. getItemCount adds
 * one row for that tile, getItemViewType marks position 0 as OVERALL, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder by the same position test. Clicks on
 * a review tile and its avatar go to the listener set through SetOnItemClickListener, which must
 * be set before any click.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.reviews.Review;
import com.zenvatia.inkspired.utils.ImageUtils;

import java.util.List;

public class ChaptersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<Review> items;
    private final Context context;

    private static final int REVIEW = 0;
    private static final int OVERALL = 1;
    /**
     * Shown in the overall tile as given; it is not derived from items.
     */
    private final double rating;

    public ChaptersAdapter(Context context, List<Review> items, double rating) {
        this.context = context;
        this.items = items;
        this.rating = rating;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OVERALL) {
            View view = LayoutInflater.from(context).inflate(R.layout.reviews_overall_tile, parent, false);
            return new OverallViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.review_tile, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The casts hold because getItemViewType makes the same position == 0 test when the holder
        // is created.
        if (position == 0) {
            bindOverall((OverallViewHolder) holder);
        } else {
            bindChapter((ChapterViewHolder) holder, position);
        }
    }

    private void bindChapter(ChapterViewHolder chapterViewHolder, int position) {
        // Positions are shifted by one from items because of the summary tile. Example: position 1
        // shows items.get(0), position 3 shows items.get(2).
        Review item = items.get(position - 1);
        // Only the review at position 1 shows the section header; every other bind sets GONE, so a
        // recycled holder does not repeat it.
        chapterViewHolder.reviewHeader.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        chapterViewHolder.name.setText(item.getProfile().getFullName());

        // The position captured is the adapter position at bind time, one more than the review's
        // index in items; no null check guards the listener.
        chapterViewHolder.imgUser.setOnClickListener(view -> mItemClickListener.onUserAvatarClick(view, position));

        String comment = item.getComment();
        // Both branches set visibility because holders are recycled: an empty comment must hide a
        // view that an earlier review may have shown.
        if (TextUtils.isEmpty(item.getComment()))
            chapterViewHolder.comment.setVisibility(View.GONE);
        else {
            chapterViewHolder.comment.setText(comment);
            chapterViewHolder.comment.setVisibility(View.VISIBLE);
        }

        // State 2 shows the loaded image, state 1 shows the name as text
        if (!TextUtils.isEmpty(item.getProfile().getPicture())) {
            GlideApp.with(context).load(item.getProfile().getPicture()).placeholder(R.drawable.empty_avatar).into(chapterViewHolder.imgUser);
            chapterViewHolder.imgUser.setState(2);
        } else {
            // String.valueOf turns a null full name into the text "null" instead of passing null.
            chapterViewHolder.imgUser.setText(String.valueOf(item.getProfile().getFullName()));
            chapterViewHolder.imgUser.setState(1);
        }
        ImageUtils.setStarRating(item.getRating(), chapterViewHolder.imgStar1, chapterViewHolder.imgStar2,
                chapterViewHolder.imgStar3, chapterViewHolder.imgStar4, chapterViewHolder.imgStar5,
                false);
    }

    private void bindOverall(OverallViewHolder overallViewHolder) {
        // Example: one review gives "1 " plus R.string.review; zero or two give R.string.reviews.
        overallViewHolder.reviewCount.setText(items.size() + " " + (items.size() == 1 ? context.getString(R.string.review) : context.getString(R.string.reviews)));
        ImageUtils.setStarRating(rating, overallViewHolder.imgStar1, overallViewHolder.imgStar2,
                overallViewHolder.imgStar3, overallViewHolder.imgStar4, overallViewHolder.imgStar5,
                false);
    }

    @Override
    public int getItemCount() {
        // The extra row is the overall tile, so an empty items list still shows it with a count of
        // zero.
        return items.size() + 1;
    }

    public class ChapterViewHolder extends BaseViewHolder {
        @BindView(R.id.reviewer)
        TextView name;
        @BindView(R.id.reviewText)
        TextView comment;
        @BindView(R.id.textView49)
        TextView date;
        @BindView(R.id.reviewHeader)
        TextView reviewHeader;
        @BindView(R.id.for_chapter)
        TextView for_chapter;
        @BindView(R.id.reviewer_avatar)
        AvatarImageView imgUser;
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

        public ChapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View v, int position) {
            // Like the avatar listener, calls mItemClickListener without a null check.
            mItemClickListener.onChapterClick(v, position);
        }
    }

    public class OverallViewHolder extends BaseViewHolder {
        @BindView(R.id.textView45)
        TextView reviewCount;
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

        protected OverallViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The overall tile ignores clicks.
         */
        @Override
        protected void onClick(View v, int position) {
        }
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {

        void onChapterClick(View view, int position);

        void onUserAvatarClick(View view, int position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return OVERALL;
        else
            return REVIEW;
    }

}
