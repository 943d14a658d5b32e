// Stand-in for se.emilsjolander.flipview.FlipView (FlipView library): shows one page of a
// ListAdapter at a time; a swipe turns to the next or previous page and tells the OnFlipListener.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * A swipe up or left turns to the next page, down or right to the previous one; the page turns
 * when the finger is lifted after moving more than the touch slop.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.max(0, Math.min(current, adapter.getCount() - 1)));
        }

        @Override
        public void onInvalidated() {
            showPage(0);
        }
    };
    private final int touchSlop;
    private ListAdapter adapter;
    private OnFlipListener listener;
    private int current;
    private float downX;
    private float downY;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the adapter's first page. */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        showPage(0);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.listener = listener;
    }

    private void showPage(int position) {
        current = position;
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            addView(adapter.getView(position, null, this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.hypot(dx, dy) > touchSlop) {
                boolean forward = Math.abs(dy) >= Math.abs(dx) ? dy < 0 : dx < 0;
                flipTo(current + (forward ? 1 : -1));
            }
        }
        return true;
    }

    private void flipTo(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount() || position == current) return;
        showPage(position);
        if (listener != null) listener.onFlippedToPage(this, position, adapter.getItemId(position));
    }
}
