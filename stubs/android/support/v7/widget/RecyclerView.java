/*
 * Stand-in for the support library's RecyclerView: a ViewGroup that creates and binds a view
 * holder for every item of its adapter (holders are reused per position when the item type
 * matches), lays them out in a vertical or horizontal list or in a grid as its layout manager says,
 * applies item decorations, and rebinds when the adapter reports changes. Measuring wraps the
 * items, so all of them are in the view tree.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;

    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final State mState = new State();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mBinding;
    private boolean mPendingRebind;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        mHolders.clear();
        removeAllViews();
        rebind();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Scrolls the item's view to the start of the list and reports the scroll as finished. */
    public void smoothScrollToPosition(int position) {
        // The jump happens at once with one onScrolled and then idle, whereas the library animates
        // over several frames through the settling state.
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        View child = mHolders.get(position).itemView;
        int x = isVertical() ? 0 : Math.max(0, child.getLeft() - getPaddingLeft());
        int y = isVertical() ? Math.max(0, child.getTop() - getPaddingTop()) : 0;
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        scrollTo(x, y);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
            l.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    /** Creates (or reuses) and binds one holder per item; runs again if a bind changes data. */
    void rebind() {
        // The library throws IllegalStateException when the adapter is notified during a layout,
        // but this stub records the request and runs the loop again.
        if (mBinding) {
            mPendingRebind = true;
            return;
        }
        mBinding = true;
        try {
            do {
                mPendingRebind = false;
                int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
                // Every item gets a bound holder, where the library binds only items near the
                // viewport and recycles the rest.
                for (int i = 0; i < count; i++) {
                    int type = mAdapter.getItemViewType(i);
                    ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
                    if (holder == null || holder.mItemViewType != type) {
                        if (holder != null) {
                            removeView(holder.itemView);
                        }
                        holder = mAdapter.onCreateViewHolder(this, type);
                        holder.mItemViewType = type;
                        if (i < mHolders.size()) {
                            mHolders.set(i, holder);
                        } else {
                            mHolders.add(holder);
                        }
                        addView(holder.itemView, i);
                    }
                    holder.mPosition = i;
                    mAdapter.onBindViewHolder(holder, i);
                }
                while (mHolders.size() > count) {
                    ViewHolder gone = mHolders.remove(mHolders.size() - 1);
                    gone.mPosition = -1;
                    removeView(gone.itemView);
                }
            } while (mPendingRebind);
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        return !(mLayout instanceof LinearLayoutManager)
                || ((LinearLayoutManager) mLayout).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private int spanCount() {
        return mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).mSpanCount : 1;
    }

    // Every item is measured and nothing scrolls by touch, unlike the library, which lays out only
    // what fits and handles drag and fling.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (spans > 1 && MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED) {
            crossSpec = MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(crossSpec) - crossPadding) / spans, MeasureSpec.EXACTLY);
            crossPadding = 0;
        }
        int main = 0;
        int cross = 0;
        int line = 0;
        int lineCross = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mInsets.setEmpty();
            for (ItemDecoration d : mDecorations) {
                Rect r = new Rect();
                d.getItemOffsets(r, child, this, mState);
                lp.mInsets.left += r.left;
                lp.mInsets.top += r.top;
                lp.mInsets.right += r.right;
                lp.mInsets.bottom += r.bottom;
            }
            int insetW = lp.leftMargin + lp.rightMargin + lp.mInsets.left + lp.mInsets.right;
            int insetH = lp.topMargin + lp.bottomMargin + lp.mInsets.top + lp.mInsets.bottom;
            int childW = vertical ? getChildMeasureSpec(crossSpec, crossPadding + insetW, lp.width)
                    : mainSpec(widthSpec, lp.width);
            int childH = vertical ? mainSpec(heightSpec, lp.height)
                    : getChildMeasureSpec(crossSpec, crossPadding + insetH, lp.height);
            child.measure(childW, childH);
            int w = child.getMeasuredWidth() + insetW;
            int h = child.getMeasuredHeight() + insetH;
            line = Math.max(line, vertical ? h : w);
            lineCross += vertical ? w : h;
            if (++column == spans) {
                main += line;
                cross = Math.max(cross, lineCross);
                line = 0;
                lineCross = 0;
                column = 0;
            }
        }
        main += line;
        cross = Math.max(cross, lineCross);
        int width = (vertical ? cross : main) + getPaddingLeft() + getPaddingRight();
        int height = (vertical ? main : cross) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    /** Along the scrolling direction items take their own size (match_parent: the list's). */
    private static int mainSpec(int parentSpec, int size) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) == MeasureSpec.EXACTLY) {
            return parentSpec;
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int cellSize = spans > 1 ? (vertical ? r - l - getPaddingLeft() - getPaddingRight()
                : b - t - getPaddingTop() - getPaddingBottom()) / spans : 0;
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int line = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int crossStart = (vertical ? getPaddingLeft() : getPaddingTop()) + column * cellSize;
            int left = (vertical ? crossStart : main) + lp.leftMargin + lp.mInsets.left;
            int top = (vertical ? main : crossStart) + lp.topMargin + lp.mInsets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            int extent = vertical
                    ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.mInsets.top + lp.mInsets.bottom
                    : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.mInsets.left + lp.mInsets.right;
            line = Math.max(line, extent);
            if (++column == spans) {
                main += line;
                line = 0;
                column = 0;
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDraw(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The library asks its layout manager here, and LinearLayoutManager gives wrap_content
        // both ways, not match_parent width.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.rebind();
            }
        }

        /**
         * Each notify call rebinds the whole list and drops any payload, where the library updates
         * only the named items and passes payloads to onBindViewHolder.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Says how items are arranged; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
    }

    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect mInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
