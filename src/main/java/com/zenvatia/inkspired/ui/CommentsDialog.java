/*
 * Full-screen dialog that lists a chapter's comments. The caller passes the list through
 * setComments before the dialog is shown; onCreateView nests replies under their parents, fills
 * the RecyclerView, shows the count and wires the comment button. The button and a reply tap both
 * pass a comment id to the host's openCommentFromDialog and then dismiss; the button passes 0. The
 * host activity must be a VisualReadingActivity because of the cast.
 */
package com.zenvatia.inkspired.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.VisualReadingActivity;
import com.zenvatia.inkspired.adapters.ChapterCommentsAdapter;
import com.zenvatia.inkspired.data.models.offline.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsDialog extends DialogFragment implements ChapterCommentsAdapter.OnItemClickListener {

    public static final String TAG = "CommentsDialog";
    private Context mContext;
    private VisualReadingActivity baseActivity;

    @BindView(R.id.btn_comment_chapter)
    Button btnCommentChapter;

    @BindView(R.id.comments_number)
    TextView numComments;

    @BindView(R.id.chapter_comments)
    RecyclerView chapter_comments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ChapterCommentsAdapter adapter;

    /**
     * Starts empty, so without setComments the dialog shows zero comments.
     */
    private List<Comment> comments = new ArrayList<>();

    /**
     * The list is kept by reference, and parseReplyComments later removes replies from this same
     * list.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(R.layout.comments_dialog, container, false);
        mContext = getContext();
        baseActivity = (VisualReadingActivity) getActivity();
        ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(v -> dismiss());
        toolbar.setTitle(R.string.label_comments);
        // Must run before loadComments and the count below, so that both see only top-level
        // comments.
        parseReplyComments(comments);
        loadComments();

        // The count is taken after replies were removed, so it covers top-level comments only.
        String numText = mContext.getResources().getString(R.string.num_comments, comments.size());
        numComments.setText(numText);
        btnCommentChapter.setOnClickListener(v -> {
            openComment(0);
        });
        return view;
    }

    // Moves replies under their parent comment and removes them from the top level
    private void parseReplyComments(List<Comment> comments) {
        // Walks backward so that remove(i) only shifts entries already visited. Example [A id 1, B
        // id 2 replying to 1, C id 3 replying to 2]: at i=2, C goes under B and is removed; at
        // i=1, B (holding C) goes under A; the result is [A]. A reply whose parent is absent is
        // still removed.
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).getComment() != 0) {
                // The loop has no break, so every entry whose id matches receives the child.
                for (int j = 0; j < comments.size(); j++)
                    if (comments.get(j).getId() == comments.get(i).getComment())
                        comments.get(j).appendChildren(comments.get(i));
                comments.remove(i);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window is stretched in onStart because the dialog's window exists by then.
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void loadComments() {

        adapter = new ChapterCommentsAdapter(mContext);
        adapter.submitList(comments);
        chapter_comments.setAdapter(adapter);
        chapter_comments.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        chapter_comments.setLayoutManager(llm);
        // The adapter reports taps back through onCommentClick and onCommentReplyClick.
        adapter.SetOnItemClickListener(this);
    }

    private void openComment(int commentId) {
        baseActivity.openCommentFromDialog(commentId);
        dismiss();
    }

    /**
     * Taps on the comment body itself do nothing.
     */
    @Override
    public void onCommentClick(int position) {

    }

    @Override
    public void onCommentReplyClick(int position) {
        // position indexes the top-level list left after parseReplyComments.
        openComment(comments.get(position).getId());
    }
}
