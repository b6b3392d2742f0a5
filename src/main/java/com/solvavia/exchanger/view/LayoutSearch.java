/*
 * Hosts a currency search panel inflated from layout_search, with a text field, a result list and
 * a close button. Each edit of the field reloads the adapter from CurrencyDefault.getCurrencyData
 * using the stored listRemove, and applies the adapter filter when the text is non-empty. Tapping
 * a row passes that item to the optional OnSelectedItemCurrency listener and hides the panel; the
 * close button also hides it. Making the panel visible clears the query, which routes back through
 * the same watcher.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.solvavia.exchanger.R;
import com.solvavia.exchanger.adapter.AdapterCurrency;
import com.solvavia.exchanger.item.CurrencyItem;
import com.solvavia.exchanger.utils.CurrencyDefault;

import java.util.ArrayList;

public class LayoutSearch extends LinearLayout implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, View.OnClickListener {

    public EditText mSearch;
    private SearchListView mListView;
    private ImageButton mBtnClose;
    private OnSelectedItemCurrency mOnSelectedItemCurrency;
    private AdapterCurrency mAdapter;
    private TextWatcher mTextWatcher;
    private ArrayList<CurrencyItem> listRemove;

    public LayoutSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_search, this);

        // Order matters: initVariables creates the adapter and watcher, and initViews finds the
        // inflated children, before initActions attaches them.
        initVariables();
        initViews();
        initActions();
    }

    private void initVariables() {
        mAdapter = new AdapterCurrency(getContext());
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches reload the data; only non-empty text also filters it, and
                // Android's Filter applies the result asynchronously.
                if (s != null && s.toString().equals("")) {
                    mAdapter.addAll(CurrencyDefault.getCurrencyData(listRemove));
                } else {
                    mAdapter.addAll(CurrencyDefault.getCurrencyData(listRemove));
                    LayoutSearch.this.mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // During construction listRemove is still null, because setListRemove can only be called
        // on a finished instance.
        mAdapter.addAll(CurrencyDefault.getCurrencyData(listRemove));
        mAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        mSearch = (EditText) findViewById(R.id.search);
        mListView = (SearchListView) findViewById(R.id.list_search);
        mBtnClose = (ImageButton) findViewById(R.id.imageButton1);
    }

    private void initActions() {
        mSearch.addTextChangedListener(mTextWatcher);
        mSearch.setOnFocusChangeListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // setText("") fires onTextChanged, so each reopening reloads the list with an empty query
        // instead of keeping the last filter.
        if (visibility == View.VISIBLE) {
            mSearch.setText("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides the soft keyboard once the field loses focus, using the field's own window token.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnSelectedItemCurrency != null) {
            // The position indexes the adapter's current, possibly filtered, contents; the panel
            // hides whether or not a listener is set.
            mOnSelectedItemCurrency.onSelectedCurrency(this.mAdapter.getItem(position));
        }
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnClose) {
            setVisibility(GONE);
        }
    }

    public void setListRemove(ArrayList<CurrencyItem> listRemove) {
        this.listRemove = listRemove;
        // The stored list is reused by every later text change, so the exclusion input persists
        // until replaced.
        mAdapter.addAll(CurrencyDefault.getCurrencyData(listRemove));
    }

    public void setOnSelectedItemCurrency(OnSelectedItemCurrency listener) {
        this.mOnSelectedItemCurrency = listener;
    }

    public interface OnSelectedItemCurrency {
        public void onSelectedCurrency(CurrencyItem item);
    }
}
