/*
 * Stand-in for indexablerecyclerview's IndexableAdapter: supplies the title rows (one per index
 * letter) and content rows of an IndexableLayout; setDatas / notifyDataSetChanged make the
 * layout regroup and show the data.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    List<T> mDatas;
    OnItemContentClickListener<T> mContentClickListener;
    IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        // Regrouping runs here on the calling thread; the library groups off the main thread.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /** originalPosition: index in the data list; currentPosition: row in the layout. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
