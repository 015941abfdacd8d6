/*
 * Supplies the shared RecyclerView plumbing. onCreateViewHolder inflates the subclass's layout;
 * onBindViewHolder writes texts into the row's children by index and sets a click that calls
 * onItemClick with the current adapter position. mValues is the caller's list itself, not a copy,
 * so changes to it show only after the adapter is notified.
 */
package com.galvaria.luqmanalhakim.Adapters;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The adapters' common part: each row is one item layout whose TextViews are filled, in order,
 * with texts(row). An adapter whose rows open a detail screen overrides onItemClick.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {
    /**
     * Protected so that subclasses can pass the whole list to detail fragments in onItemClick.
     */
    protected final List<T> mValues;
    private final int mLayout;

    /**
     * layout must be a layout resource whose root is a ViewGroup with at least as many TextView
     * children, in order, as texts returns.
     */
    RowAdapter(List<T> items, int layout) {
        mValues = items;
        mLayout = layout;
    }

    abstract String[] texts(T item);

    void onItemClick(FragmentActivity activity, int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root's layout params are applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String[] texts = texts(mValues.get(position));
        // Child i must be a TextView: a child of another type throws ClassCastException, and a
        // missing child gives null and then a NullPointerException.
        ViewGroup row = (ViewGroup) holder.itemView;
        for (int i = 0; i < texts.length; i++) {
            ((TextView) row.getChildAt(i)).setText(texts[i]);
        }
        // A new listener is set on each bind and replaces the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, since the
                // row may have moved since binding; it is RecyclerView.NO_POSITION (-1) while an
                // update is pending.
                onItemClick((FragmentActivity) v.getContext(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
