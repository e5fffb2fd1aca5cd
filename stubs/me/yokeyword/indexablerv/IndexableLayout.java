/*
 * Stand-in for indexablerecyclerview's IndexableLayout: a RecyclerView listing the header
 * adapters' rows, then the adapter's entities grouped under a title row per first pinyin letter
 * (A-Z, then #), plus a side bar of those letters that scrolls to a group when tapped. Pinyin
 * comes from ICU's Han-Latin transliteration. Tapping an entity row calls the adapter's
 * OnItemContentClickListener.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.icu.text.Transliterator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * setAdapter, addHeaderAdapter, setCompareMode and the adapter's notifyDataSetChanged all call
 * refresh, which rebuilds the flat row list from scratch. Each header adapter's optional title and
 * its rows come first. Entities follow, sorted stably by letter with # last; in compare mode 0
 * they are also sorted by full pinyin within a letter, and each letter group opens with a title
 * row. refresh also rebuilds the side bar, with one label per non-null header index and per
 * letter, each scrolling to the row where that group starts. Titles and entities use the two
 * largest int values as row types, so header types must differ from them. Content clicks report
 * the entity's index in the adapter's list and its row position.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static Transliterator sPinyin;

    private final RecyclerView mRecycler;
    private final LinearLayout mIndexBar;
    private final List<IndexableHeaderAdapter<?>> mHeaders = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();
    private IndexableAdapter<?> mAdapter;
    private int mCompareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setAdapter(new RowAdapter());
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> adapter) {
        mHeaders.add(adapter);
        refresh();
    }

    /** Letter overlay in the middle while the side bar is touched: the bar's taps scroll at once. */
    public void setOverlayStyle_Center() {
    }

    /** 0: entities sorted by their whole pinyin within a letter; otherwise they keep list order. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    static String pinyin(String text) {
        if (sPinyin == null) {
            sPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sPinyin.transliterate(text == null ? "" : text).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    void refresh() {
        mRows.clear();
        mIndexBar.removeAllViews();
        for (IndexableHeaderAdapter<?> header : mHeaders) {
            addIndex(header.mIndex, mRows.size());
            if (header.mIndexTitle != null) {
                mRows.add(new Row(TYPE_TITLE, header.mIndexTitle, -1, null));
            }
            for (Object data : header.mDatas) {
                mRows.add(new Row(header.getItemViewType(), data, -1, header));
            }
        }
        if (mAdapter != null && mAdapter.mDatas != null) {
            List<Row> entities = new ArrayList<>();
            for (int i = 0; i < mAdapter.mDatas.size(); i++) {
                IndexableEntity entity = mAdapter.mDatas.get(i);
                String pinyin = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                Row row = new Row(TYPE_CONTENT, entity, i, null);
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                row.letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                row.pinyin = pinyin;
                entities.add(row);
            }
            Collections.sort(entities, (a, b) -> {
                int byLetter = a.letter.equals(b.letter) ? 0 : a.letter.equals("#") ? 1
                        : b.letter.equals("#") ? -1 : a.letter.compareTo(b.letter);
                return byLetter != 0 || mCompareMode != 0 ? byLetter : a.pinyin.compareTo(b.pinyin);
            });
            String letter = null;
            for (Row row : entities) {
                if (!row.letter.equals(letter)) {
                    letter = row.letter;
                    addIndex(letter, mRows.size());
                    mRows.add(new Row(TYPE_TITLE, letter, -1, null));
                }
                mRows.add(row);
            }
        }
        mRecycler.getAdapter().notifyDataSetChanged();
    }

    private void addIndex(String index, final int row) {
        if (index == null) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(index);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(12, 2, 12, 2);
        tv.setOnClickListener(v -> mRecycler.smoothScrollToPosition(row));
        mIndexBar.addView(tv);
    }

    private static final class Row {
        final int type;
        final Object data;
        final int original;
        final IndexableHeaderAdapter<?> header;
        String letter;
        String pinyin;

        Row(int type, Object data, int original, IndexableHeaderAdapter<?> header) {
            this.type = type;
            this.data = data;
            this.original = original;
            this.header = header;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    Row row = mRows.get(position);
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.mContentClickListener;
                    if (listener != null) {
                        listener.onItemClick(v, row.original, position, row.data);
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter<?> header : mHeaders) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("Unknown row type " + viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, (String) row.data);
            } else if (row.type == TYPE_CONTENT) {
                ((IndexableAdapter) mAdapter).onBindContentViewHolder(holder, (IndexableEntity) row.data);
            } else {
                ((IndexableHeaderAdapter) row.header).onBindContentViewHolder(holder, row.data);
            }
        }
    }
}
