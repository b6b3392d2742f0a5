/*
 * Base list adapter that keeps its items in an ArrayAdapter and adds a bulk-add helper. The
 * constructors that take no list give it a fresh ArrayList, so add and remove work on the backing
 * list.
 */
package org.solvavia.fw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

abstract public class ZooAdapter<T> extends ArrayAdapter<T>{

    public ZooAdapter(Context context) {
        super(context, 0, new ArrayList<T>());
    }

    public ZooAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId, new ArrayList<T>());
    }

    public ZooAdapter(Context context, int textViewResourceId, List<T> obj) {
        super(context, textViewResourceId, obj);
    }

    public ZooAdapter(Context context, List<T> obj) {
        super(context, 0, obj);
    }

    public ZooAdapter(Context context, int resource, int textViewResourceId, List<T> obj) {
        super(context, resource, textViewResourceId, obj);
    }

    /**
     * Adds items one at a time in iteration order, so when notify-on-change is enabled each add
     * fires its own change notification.
     */
    public final void addAllItem(Collection<T> items) {
        for (T item : items) {
            add(item);
        }
    }
}
