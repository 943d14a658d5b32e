/*
 * Turns a list of microfiction items into feed rows, and uses ListAdapter's diff to decide which
 * rows change when a new list is submitted. onCreateViewHolder inflates a row, and its holder
 * wires the click targets once. onBindViewHolder fills the row from the item at that position each
 * time the row is shown or reused. Clicks go to the single listener stored by
 * SetOnItemClickListener, with the holder's current adapter position; getItemAtPos turns that
 * position back into its item. The listener must be set before any row is tapped, because the
 * holders call it directly.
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatia.inkspired.GlideApp;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.microfiction.Datum;
import com.zenvatia.inkspired.data.models.microfiction.Hashtag;
import com.zenvatia.inkspired.ui.views.CircledImageView;
import com.zenvatia.inkspired.utils.TimeAgo;

/**
 * The microfiction feed: author, title, text, hashtags, age, comment and like counts, and a like
 * button that shows whether the user likes it. Taps on the row, the like button and the author
 * go to the three listener methods with the row's position.
 */
public class MicrofictionAdapter extends ListAdapter<Datum, MicrofictionAdapter.MicrofictionHolder> {

    /**
     * Used to inflate rows, load avatars through Glide, format the count strings and build
     * TimeAgo.
     */
    private final Context context;
    /**
     * One listener shared by every holder and read at click time, so replacing it also affects
     * rows already created.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onMicrofictionClick(View v, int position);

        void onMicrofictionLikeClick(View v, int position);

        void onMicrofictionAuthorClick(View v, int position);
    }

    /**
     * Rows are matched by id, so an edited microfiction keeps its row and is rebound in place.
     * Whether a changed field such as the like count triggers that rebind depends on how Datum
     * defines equals.
     */
    private static final DiffUtil.ItemCallback<Datum> DIFF_CALLBACK = new DiffUtil.ItemCallback<Datum>() {
        @Override
        public boolean areItemsTheSame(@NonNull Datum oldItem, @NonNull Datum newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Datum oldItem, @NonNull Datum newItem) {
            return oldItem.equals(newItem);
        }
    };

    public MicrofictionAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Exposes ListAdapter's protected getItem so a position from a click callback can be mapped
     * back to its Datum.
     */
    public Datum getItemAtPos(int position) {
        return getItem(position);
    }

    @NonNull
    @Override
    public MicrofictionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicrofictionHolder(LayoutInflater.from(context).inflate(R.layout.microfiction_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MicrofictionHolder holder, int position) {
        Datum microfiction = getItem(position);
        holder.username.setText(microfiction.getAuthor().getFullName());
        // The placeholder shows until the author's picture loads, and centerCrop fills the round
        // avatar view.
        GlideApp.with(context)
                .load(microfiction.getAuthor().getPicture())
                .placeholder(R.drawable.empty_avatar)
                .centerCrop()
                .into(holder.avatar);
        holder.title.setText(microfiction.getTitle());
        holder.text.setText(microfiction.getTextContent());
        // Each hashtag is added as '#', its name and a space. For example, names "sea" and "night"
        // give "#sea #night ", which trim turns into "#sea #night".
        StringBuilder tags = new StringBuilder();
        if (microfiction.getHashtags() != null) {
            for (Hashtag hashtag : microfiction.getHashtags()) tags.append('#').append(hashtag.getName()).append(' ');
        }
        holder.hashtags.setText(tags.toString().trim());
        // The length is checked before trimming, so the view shows whenever at least one hashtag
        // was added; a row without hashtags collapses the view instead of leaving an empty line.
        holder.hashtags.setVisibility(tags.length() > 0 ? View.VISIBLE : View.GONE);
        // A null or empty published date shows blank text and is not passed to TimeAgo.
        holder.time_passed.setText(TextUtils.isEmpty(microfiction.getPublishedDate())
                ? "" : new TimeAgo(context).timeAgo(microfiction.getPublishedDate()));
        holder.commentsNum.setText(context.getString(R.string.num_comments, microfiction.getCommentCount()));
        holder.likes.setText(context.getString(R.string.num_likes, microfiction.getLikesCount()));
        // The icon is set on every bind, so a recycled row does not keep the previous item's liked
        // state.
        holder.like.setImageResource(microfiction.isLikedByMe() ? R.drawable.like_icon_selected : R.drawable.like_icon);
    }

    public class MicrofictionHolder extends RecyclerView.ViewHolder {
        /**
         * These field initializers run right after super(itemView), so itemView is already set
         * when each view is looked up, and each lookup happens once per holder rather than on
         * every bind.
         */
        final TextView username = itemView.findViewById(R.id.microfiction_username);
        final CircledImageView avatar = itemView.findViewById(R.id.microfiction_avatar);
        final TextView title = itemView.findViewById(R.id.microfiction_title);
        final TextView text = itemView.findViewById(R.id.microfiction_text);
        final TextView hashtags = itemView.findViewById(R.id.microfiction_hashtags);
        final TextView time_passed = itemView.findViewById(R.id.microfiction_time_passed);
        final TextView commentsNum = itemView.findViewById(R.id.microfiction_comment_num);
        final TextView likes = itemView.findViewById(R.id.microfiction_likes);
        final ImageView like = itemView.findViewById(R.id.microfiction_like);

        MicrofictionHolder(View itemView) {
            super(itemView);
            // The header user layout in the shared row layout is hidden for every row of this
            // feed.
            itemView.findViewById(R.id.header_layout_user).setVisibility(View.GONE);
            // getAdapterPosition is read when the tap happens, so the position reflects any moves
            // made after the row was bound.
            itemView.setOnClickListener(v -> mItemClickListener.onMicrofictionClick(v, getAdapterPosition()));
            like.setOnClickListener(v -> mItemClickListener.onMicrofictionLikeClick(v, getAdapterPosition()));
            itemView.findViewById(R.id.user_layout)
                    .setOnClickListener(v -> mItemClickListener.onMicrofictionAuthorClick(v, getAdapterPosition()));
        }
    }
}
