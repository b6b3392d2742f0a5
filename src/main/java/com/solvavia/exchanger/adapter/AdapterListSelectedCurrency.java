/*
 * Shows the selected currencies as rows with a flag icon, a code and a formatted amount. Each row
 * is twice the screen width, with its front and back panes one screen wide each, and that width is
 * measured once in the constructor. updateRate replaces the whole list, and getAllItem copies it
 * back out in display order. setTypeface must be called before rows are built, because the
 * typeface is applied only when a row is first created.
 */
package com.solvavia.exchanger.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavia.exchanger.R;
import com.solvavia.exchanger.item.CurrencyItem;

import java.util.ArrayList;

import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.MoneyFormatter;

public class AdapterListSelectedCurrency extends ArrayAdapter<CurrencyItem> {

	private static final String TAG = "Adapter";

	private Context context;

	private int mWidthScreen;
	private Typeface mTypeface;

	public interface OnChangeItemInListView {
		public void onChanged(CurrencyItem item);

		public void onHeaderClicked();
	}

	public AdapterListSelectedCurrency(Context context) {
		super(context, -1, new ArrayList<CurrencyItem>());
		this.context = context;
		WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Read once, so rows keep this width until a new adapter is made.
		mWidthScreen = display.getWidth();
	}

	@Override
	public long getItemId(int position) {
		CurrencyItem item = getItem(position);
		// CurrencyItem does not override hashCode, so the id is tied to the item object rather
		// than to its currency code.
		return item.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CurrencyItem item = getItem(position);
		ViewHolder holder;
		Log.e(TAG, "DrawItem " + position + " item =" + item.getCurCode());
		if (convertView == null) {

			convertView = AndroidUtils.getView(context, R.layout.item_currency);

			holder = new ViewHolder();

			// The row is twice the screen width, and the front and back panes below each take one
			// full width.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(mWidthScreen * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			ViewGroup itemFront = (ViewGroup) convertView.findViewById(R.id.front);
			LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(mWidthScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemFront.setLayoutParams(itemLayoutParam);

			LinearLayout.LayoutParams delLayoutParam = new LinearLayout.LayoutParams(mWidthScreen, ViewGroup.LayoutParams.MATCH_PARENT);
			ViewGroup itemDel = (ViewGroup) convertView.findViewById(R.id.back);
			itemDel.setLayoutParams(delLayoutParam);

			holder.mImgIcon = (ImageView) convertView.findViewById(R.id.ic_flag);
			holder.mTxtAmount = (TextView) convertView.findViewById(R.id.value);
			holder.mTxtAmount.setTypeface(mTypeface);
			holder.mTxtCode = (TextView) convertView.findViewById(R.id.code);

			// New rows carry false under the btn_delete_item key, kept apart from the holder in
			// the default tag.
			convertView.setTag(R.id.btn_delete_item, false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row drops its previous icon before the current one is set.
			holder.mImgIcon.setImageResource(android.R.color.transparent);
		}
		holder.mImgIcon.setImageResource(item.getResIdIcon(context));

		holder.mTxtCode.setText(item.getCurCode());

		// If formatting throws NullPointerException, the amount falls back to zero formatted with
		// the one-argument overload.
		try {
			holder.mTxtAmount.setText(MoneyFormatter.decimal(item.getValue(), true, false));
		} catch (NullPointerException e) {
			holder.mTxtAmount.setText(MoneyFormatter.decimal(0.0));
		}

		return convertView;
	}

	public void updateRate(ArrayList<CurrencyItem> listItem) {
		clear();
		for (CurrencyItem item : listItem) {
			add(item);
		}
		notifyDataSetChanged();
	}

	public void setTypeface(Typeface mTypeface) {
		this.mTypeface = mTypeface;
	}

	private class ViewHolder {
		private ImageView mImgIcon;
		private TextView mTxtCode;
		private TextView mTxtAmount;
	}

	/**
	 * Builds a new list of the current items in display order; changing that list does not change
	 * the adapter.
	 */
	public ArrayList<CurrencyItem> getAllItem() {
		ArrayList<CurrencyItem> list = new ArrayList<CurrencyItem>();
		int n = getCount();
		for (int i = 0; i < n; i++) {
			list.add(getItem(i));
		}
		return list;
	}
}
