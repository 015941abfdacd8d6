/*
 * Shows notifications as title, message and date in the three-text row layout. Taps reach
 * RowAdapter's empty onItemClick, so nothing opens and the stored listener is not called here.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.Models.Notification;
import com.galvaria.luqmanalhakim.NotificationListFragment;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterNotification extends RowAdapter<Notification> {
    private final NotificationListFragment.OnListFragmentInteractionListener mListener;

    public AdapterNotification(List<Notification> items, NotificationListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_three_texts);
        mListener = listener;
    }

    @Override
    String[] texts(Notification item) {
        return new String[]{item.getTitle(), item.getMessage(), item.getDate()};
    }
}
