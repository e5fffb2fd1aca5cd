package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Base of the app's expandable-list adapters: the groups are the given list's items; subclasses
 * give the children and the group and child views, with the same view helpers as BasedAdapter.
 */
public abstract class BasedExpandableListAdapter extends BaseExpandableListAdapter {
    private final List<?> mList;
    private final LayoutInflater mLayoutInflater;

    public BasedExpandableListAdapter(List<?> list, Context context) {
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    protected List<?> getList() {
        return mList;
    }

    protected View inflate(int resId) {
        // With no parent, the layout root's own layout params are not applied.
        return mLayoutInflater.inflate(resId, null);
    }

    /** Finds a child view once per id and row, caching it in the row's tag. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T get(View view, int id) {
        // The row's tag holds this cache, so a subclass must not put anything else in it.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            // A missing id caches null and is looked up again on the next call.
            holder.put(id, child);
        }
        return (T) child;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds() reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
