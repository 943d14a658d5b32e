/*
 * Shows a list of microfiction entries in a RecyclerView and diffs each new list with
 * DIFF_CALLBACK, so only changed rows are rebound. onCreateViewHolder inflates the item layout.
 * onBindViewHolder fills its views from one Datum: relative time, a hashtag line, the title, the
 * first content text, a status-colored dot, and the comment and like counts. When isLoggedUser is
 * set, the edit and delete buttons are wired to the listener; otherwise they and the status dot
 * are hidden. Every click goes through the single OnItemClickListener, which must be set with
 * SetOnItemClickListener before any click arrives, since it is never null-checked.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindView;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.microfiction.Datum;
import com.zenvatia.inkspired.utils.TimeAgo;

public class MyMicrofictionAdapter extends ListAdapter<Datum, MyMicrofictionAdapter.MicrofictionHolder> {

    private final boolean isLoggedUser;
    private final Context context;
    private OnItemClickListener mItemClickListener;
    /**
     * Two entries are the same item when their ids compare equal with ==. Only then does the diff
     * ask areContentsTheSame, which relies on Datum.equals to decide whether the row must be
     * rebound.
     */
    public static final DiffUtil.ItemCallback<Datum> DIFF_CALLBACK = new DiffUtil.ItemCallback<Datum>() {
        @Override
        public boolean areItemsTheSame(final Datum oldItem, final Datum newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(final Datum oldItem, final Datum newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * isLoggedUser is fixed for the adapter's lifetime and decides, on each bind, whether the edit
     * and delete controls are shown and wired.
     */
    public MyMicrofictionAdapter(Context context, boolean isLoggedUser) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.isLoggedUser = isLoggedUser;
    }


    public class MicrofictionHolder extends BaseViewHolder {
        @BindView(R.id.microfiction_text)
        TextView text;
        @BindView(R.id.microfiction_title)
        TextView title;
        @BindView(R.id.microfiction_hashtags)
        TextView hashtags;
        @BindView(R.id.microfiction_time_passed)
        TextView time_passed;
        @BindView(R.id.microfiction_likes)
        TextView likes;
        @BindView(R.id.microfiction_comment_num)
        TextView commentsNum;
        @BindView(R.id.circle_state)
        ImageView circle_state;

        @BindView(R.id.delete_microfiction)
        ImageButton delete;

        @BindView(R.id.edit_microfiction)
        Button edit;


        protected MicrofictionHolder(View itemView) {
            super(itemView);
        }

        /**
         * Passes a row click and the position it was given to onMicrofictionClick, and throws
         * NullPointerException if no listener was set.
         */
        @Override
        protected void onClick(View view, int position) {
            mItemClickListener.onMicrofictionClick(view, position);
        }
    }


    @NonNull
    @Override
    public MicrofictionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_microfiction_item, parent, false);
        return new MicrofictionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicrofictionHolder holder, int position) {

        Datum item = getItem(position);

        // Get relative time
        holder.time_passed.setText(new TimeAgo(context).timeAgo(item.getPublishedDate()));

        // Builds one line from the hashtag names, so [love, poem] becomes "#love #poem " with a
        // trailing space. No hashtags gives an empty string.
        StringBuilder hashtags = new StringBuilder();
        for (int i = 0; i < item.getHashtags().size(); i++) {
            hashtags.append("#");
            hashtags.append(item.getHashtags().get(i).getName());
            hashtags.append(" ");
        }
        holder.hashtags.setText(hashtags.toString());
        holder.title.setText(item.getTitle());

        // Only the first content entry is shown. With no content, the text view is emptied.
        if (item.getContent().size() > 0){
            holder.text.setText(item.getContent().get(0).getText());
        } else {
            holder.text.setText(null);
        }


        // Status is matched after lowercasing: published tints the dot green, draft tints it
        // yellow, and any other value tints it red. A null status throws here.
        if (item.getStatus().toLowerCase().equals("published"))
            holder.circle_state.setColorFilter(context.getResources().getColor(R.color.green));
        else if (item.getStatus().toLowerCase().equals("draft"))
            holder.circle_state.setColorFilter(context.getResources().getColor(R.color.yellow));
        else holder.circle_state.setColorFilter(context.getResources().getColor(R.color.red));

        Resources res = context.getResources();

        // The counts are passed as the format argument of the num_comments and num_likes string
        // resources.
        holder.commentsNum.setText(res.getString(R.string.num_comments, item.getCommentCount()));
        holder.likes.setText(res.getString(R.string.num_likes, item.getLikesCount()));

        // For lists that don't belong to the logged user, the edit, delete and status views are
        // hidden and no click listeners are attached to them.
        if (!isLoggedUser) {
            holder.edit.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.circle_state.setVisibility(View.GONE);
        }else {

            // These lambdas read the holder's current adapter position at click time, not the
            // position at bind time.
            holder.edit.setOnClickListener(v -> mItemClickListener.onMicrofictionEditClick(v, holder.getAdapterPosition()));

            holder.delete.setOnClickListener(v -> mItemClickListener.onMicrofictionDeleteClick(v, holder.getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {
        void onMicrofictionClick(View view, int position);

        void onMicrofictionEditClick(View view, int position);

        void onMicrofictionDeleteClick(View view, int position);
    }

    /**
     * The adapter holds only one listener, and each call replaces the previous one.
     */
    public void SetOnItemClickListener(final MyMicrofictionAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


}
