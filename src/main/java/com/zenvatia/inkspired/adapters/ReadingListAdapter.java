/*
 * Lists reading lists as rows whose look depends on an edit flag. Outside edit mode each row shows
 * a chevron; inside it, the chevron is hidden and a check icon appears for lists that already hold
 * the story. The private icon shows only on private lists owned by the logged-in user. A tap sends
 * the list id or the row position to the listener, depending on the flag at tap time.
 */
package com.zenvatia.inkspired.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.data.models.profile.ReadingListItem;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.LoggedInUser;

import java.util.List;

public class ReadingListAdapter extends RecyclerView.Adapter<ReadingListAdapter.UpdateViewHolder> {

    //Atributos
    private final List<ReadingListItem> readingLists;
    private final Context context;
    public boolean isEditMode = false;

    /**
     * The logged-in user is read once when the adapter is built and is reused for every row.
     */
    private LoggedInUser user = HawkPlus.getLoggedInUser();
    private OnItemClickListener mItemClickListener;

    // Constructor y métodos
    public ReadingListAdapter(Context context, List<ReadingListItem> readingLists) {
        this.context = context;
        this.readingLists = readingLists;
    }

    /**
     * This only changes the flag, so rows already on screen keep their old look until they are
     * rebound.
     */
    public void setEditMode(boolean status) {
        isEditMode = status;
    }

    @Override
    public UpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reading_list_row, parent, false);
        return new UpdateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpdateViewHolder holder, int position) {
        ReadingListItem readingList = readingLists.get(position);

        holder.listName.setText(readingList.getListName());
        holder.description.setText(readingList.getListDescription());
        /* set desc private icon visibility*/
        if (Integer.parseInt(user.getUser()) == readingList.getOwnerId()) {
            holder.isPrivateListIcon.setVisibility((readingList.isPrivate()) ? View.VISIBLE : View.GONE);
        } else {
            holder.isPrivateListIcon.setVisibility(View.GONE);
        }
        if (isEditMode) {
            // Each branch sets both icons, so a reused row never keeps icons from the other mode.
            holder.isInReadingListIcon.setVisibility((!readingList.isStoryAdded()) ? View.GONE : View.VISIBLE);
            holder.chevron.setVisibility(View.GONE);
        } else {
            holder.isInReadingListIcon.setVisibility(View.GONE);
            holder.chevron.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list, so changes to it show after a refresh.
        return readingLists.size();
    }

    /* Mandar llamar onClick desde la interface*/
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onReadingListClick(int pos);
    }

    public class UpdateViewHolder extends BaseViewHolder {
        @BindView(R.id.reading_list_name)
        TextView listName;

        @BindView(R.id.reading_list_description)
        TextView description;

        @BindView(R.id.reading_list_checked_icon)
        ImageView isInReadingListIcon;

        @BindView(R.id.reading_list_private_icon)
        ImageView isPrivateListIcon;

        @BindView(R.id.reading_list_chevron)
        ImageView chevron;

        UpdateViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onClick(View view, int position) {
            // The same int means the list id in edit mode and the row position otherwise. For
            // example, row 0 holding list 57 sends 57 in edit mode and 0 outside it, so the
            // receiver must read the value by the same flag.
            if (isEditMode) {
                mItemClickListener.onReadingListClick((readingLists.get(position))
                        .getId());
            } else {
                mItemClickListener.onReadingListClick(position);
            }
        }
    }
}
