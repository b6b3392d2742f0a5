/*
 * A ListView subclass with only the XML constructor; LayoutSearch uses it as the result list.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SearchListView extends ListView {

	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
