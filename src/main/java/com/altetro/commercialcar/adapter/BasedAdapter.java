/*
 * Base class for ListView-style adapters that keep their rows in a List<Object>. It gives
 * subclasses helpers to inflate layouts with no parent, to find child views through a per-row
 * SparseArray cache kept in the view's tag, to read strings and resources, and to start activities
 * from the stored Context. Subclasses supply getView and read rows through getList; getCount,
 * getItem and getItemId all come from that list. setList swaps the list without a refresh,
 * updateListView swaps it and calls notifyDataSetChanged, and setCount gives a row count when no
 * list is held.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 列表适配器的基类
 */
public abstract class BasedAdapter extends BaseAdapter{

    /**
     * The constructors and setters store the reference they are given, so changes the caller makes
     * to that list show up here.
     */
    public List<Object> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mCount;

    public BasedAdapter(Context context, List<? extends Object> list) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Unchecked cast; the same list instance is stored.
        this.mList = (List<Object>) list;
    }

    public BasedAdapter(Context context, Object[] DataList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The array constructor copies the elements into a new ArrayList, so a null or empty array
        // gives an empty list, not null.
        mList = new ArrayList<>();
        if (DataList != null && DataList.length > 0) {
            for (int i = 0; i < DataList.length; i++) {
                mList.add(DataList[i]);
            }
        }
    }

    /**
     * 如果确实无法提供 list
     * 就自行调用该方法设置总数
     */
    public void setCount(int count) {
        // getCount reads this only when mList is null.
        mCount = count;
    }

    /**更新数据源*/
    public void updateListView(List<?> list) {
        mList = (List<Object>) list;
        notifyDataSetChanged();
    }

    /**更新数据源*/
    public void setList(List<? extends Object> list) {
        // Unlike updateListView, this does not notify observers, so the caller must trigger a
        // refresh.
        this.mList = (List<Object>) list;
    }

    protected <T extends View> T get(View view, int id) {
        // Each row view's tag holds its id-to-view cache. The first call creates and stores the
        // cache, and later calls reuse it, so findViewById runs once per id per row view. The cast
        // fails if other code puts a different object in the tag.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // A missing id gives null, and the null is cached too, so later calls return null
            // without searching again.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    protected Resources getResources(){
        return mContext.getResources();
    }

    protected void startActivity(Class<?> targetActivity) {
        Intent intent = new Intent(mContext, targetActivity);
        mContext.startActivity(intent);
    }

    protected void startActivity(Class<?> targetActivity, String key, Serializable value) {
        Intent intent = new Intent(mContext, targetActivity);
        intent.putExtra(key, value);
        getContext().startActivity(intent);
    }

    protected void startActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }
    protected LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }
    protected View inflate(int resId) {
        // The view is inflated with no parent, so the root's layout params are not resolved
        // against a parent.
        return mLayoutInflater.inflate(resId, null);
    }
    protected Context getContext() {
        return mContext;
    }
    protected List<? extends Object> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // List size takes priority. mCount is used only when there is no list, and a negative
        // value set through setCount makes this call throw.
        if (mList != null) {
            return mList.size();
        } else if (mCount >= 0) {
            return mCount;
        } else {
            throw new RuntimeException("Please set the count of the items first!");
        }
    }

    public void clear(){
        mList.clear();
    }
    @Override
    public Object getItem(int position) {
        // With no list, a new placeholder Object is returned instead of null.
        return mList != null ? mList.get(position) : new Object();
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }
}
