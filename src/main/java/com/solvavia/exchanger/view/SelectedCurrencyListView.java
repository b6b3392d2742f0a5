/*
 * A DragSortListView that pads its bottom with a blank, non-selectable footer sized to fill the
 * height the items leave unused. The footer is recalculated on every size change, or when
 * calculateFooterView is called directly. After the first calculation, an optional listener is
 * notified once.
 */
package com.solvavia.exchanger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.mobeta.android.dslv.DragSortListView;
import com.solvavia.exchanger.R;

public class SelectedCurrencyListView extends DragSortListView {
    private OnUpdateListView onUpdateListView;
    private float heightItemView;
    private View footerView;
    private boolean isFirst;

    public SelectedCurrencyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables();
    }

    private void initVariables() {
        heightItemView = getResources().getDimension(R.dimen.height_item_view);
        isFirst = true;
    }

    public void setOnUpdateListViewListener(OnUpdateListView onUpdateListView){
        this.onUpdateListView = onUpdateListView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateFooterView();
    }

    public void calculateFooterView() {
        // Headers and footers are subtracted so that the padding footer itself is not counted as
        // an item.
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (count < 0) count = 0;
        // Example: height 1000, 3 items of 150 gives ceil(1000 − 450) + 6 = 556; with 8 items the
        // result is −194, which is clamped to 0 below.
        int newHeightFooterView = (int) (Math.ceil(getHeight() - count * heightItemView)) + 6;
        if (newHeightFooterView < 0) newHeightFooterView = 0;
        // The first call creates the footer at the current width; later calls resize it, then
        // remove and re-add it so the list lays it out at the new height.
        if (getFooterViewsCount() == 0) {
            footerView = new View(getContext());
            AbsListView.LayoutParams params = new LayoutParams(getWidth(), newHeightFooterView);
            footerView.setLayoutParams(params);
            addFooterView(footerView, null, false);
        } else {
            footerView.getLayoutParams().height = newHeightFooterView;
            removeFooterView(footerView);
            addFooterView(footerView, null, false);
        }
        // The notification fires only on the first calculation; a listener set after that is never
        // called.
        if(isFirst){
            isFirst = false;
            if(onUpdateListView != null){
                onUpdateListView.onUpdateListView();
            }
        }
    }

    public interface OnUpdateListView{
        public void onUpdateListView();
    }
}
