/*
 * Backs a searchable currency list: addAll fills the adapter and keeps the given list in mObjects,
 * getView binds each item's name, code and flag icon to a recycled row, and the filter narrows the
 * shown items to a typed query. A filter pass copies mObjects under mLock and keeps items whose
 * lower-cased name or code contains the query. publishResults then replaces both mObjects and the
 * shown items with the matches. addAll must run before the first filter pass, since that pass
 * copies mObjects.
 */
package com.solvavia.exchanger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavia.exchanger.R;
import com.solvavia.exchanger.item.CurrencyItem;

import java.util.ArrayList;
import java.util.List;

public class AdapterCurrency extends ArrayAdapter<CurrencyItem> implements Filterable {

    /**
     * Source for filtering: after addAll it is the caller's own list, and after publishResults it
     * is the last filter result.
     */
    private List<CurrencyItem> mObjects;

    private final LayoutInflater mInflater;

    private ArrayFilter mFilter;
    /**
     * Snapshot of mObjects taken at the start of each filter pass; the matching loop reads this
     * copy, not the live list.
     */
    private ArrayList<CurrencyItem> mOriginalValues;
    /**
     * Guards the snapshot copies made in performFiltering, which Filter runs off the UI thread.
     */
    private final Object mLock = new Object();

    public AdapterCurrency(Context context) {
        super(context,0);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the shown items with the list. The list is also kept as the source that the next
     * filter pass copies.
     */
    public void addAll(List<CurrencyItem> list) {
        this.clear();
        for (CurrencyItem cat : list) {
            this.add(cat);
        }
        mObjects = list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        // Only a new row is inflated and has its views looked up; a recycled row reuses the Holder
        // stored in its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_currency_search, null);

            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mCode = (TextView) convertView.findViewById(R.id.code);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.ic_flag);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CurrencyItem item = getItem(position);

        holder.mName.setText(item.getCurName());
        holder.mCode.setText(item.getCurCode());
        // The icon resource is looked up from the currency code by CurrencyItem.getResIdIcon.
        holder.mIcon.setImageResource(item.getResIdIcon(getContext()));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused for every later query.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class Holder {
        TextView mName;
        TextView mCode;
        ImageView mIcon;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Each pass takes its snapshot from the items that the last addAll gave.
            synchronized (mLock) {
                mOriginalValues = new ArrayList<CurrencyItem>(mObjects);
            }

            // A null or empty query lets a copy of every snapshot item through.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    results.values = new ArrayList<CurrencyItem>(mOriginalValues);
                    results.count = mOriginalValues.size();
                }
            } else {
                // Matching ignores case because the query, name and code are all lower-cased: the
                // query "Dol" becomes "dol" and keeps an item named "US Dollar", and "usd" keeps
                // one whose code is "USD".
                String prefixString = prefix.toString().toLowerCase();

                final ArrayList<CurrencyItem> values = mOriginalValues;
                final int count = values.size();

                // Sized to the snapshot, which is the most matches one pass can hold.
                final ArrayList<Object> newValues = new ArrayList<Object>(count);

                for (int i = 0; i < count; i++) {
                    final CurrencyItem item = values.get(i);
                    final String currency_name = item.getCurName().toLowerCase();
                    final String currency_code = item.getCurCode().toLowerCase();

                    if (currency_name.contains(prefixString) || currency_code.contains(prefixString)) {
                        newValues.add(item);
                    } else {
                        final String[] words = currency_name.split(" ");

                        // Match any word of the name that starts with the prefix
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(item);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        /**
         * Runs with the result of performFiltering. Afterwards mObjects is the filtered list, so
         * the next pass searches within these matches until addAll supplies a new list.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked

            mObjects = (List<CurrencyItem>) results.values;
            // The shown items become the result, so no matches leave the list empty.
            notifyDataSetChanged();
            clear();
            final int l = mObjects.size();
            for (int i = 0; i < l; i++)
                add(mObjects.get(i));
            notifyDataSetInvalidated();
        }
    }
}
