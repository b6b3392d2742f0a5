/*
 * Main screen of a currency converter, with one base currency and a drag-sortable list of target
 * currencies. The amount comes from a custom keypad and is shown in mTxtAmount. Every change of
 * amount, base or list order reruns getRateForListSelect, which sends the base, the adapter's
 * items and the parsed amount to GetRateFromServer.getRateForArray and hands the result back to
 * the adapter. The base (mCurrencyItem) and the target list (mAdapter) are shared by every
 * handler; list edits go through saveListExchange into CurrencyUtils and then broadcast a widget
 * refresh. onCreate must run initVariables before initControls, because the adapter and typeface
 * it builds are used there, and the list only receives its adapter and drag listeners once
 * SelectedCurrencyListView calls onUpdateListView.
 */
package com.solvavia.exchanger.ui;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortListView;
import com.solvavia.exchanger.R;
import com.solvavia.exchanger.adapter.AdapterListSelectedCurrency;
import com.solvavia.exchanger.item.CurrencyItem;
import com.solvavia.exchanger.network.UpdateRateController;
import com.solvavia.exchanger.utils.CurrencyUtils;
import com.solvavia.exchanger.utils.ExchangeRateUtils;
import com.solvavia.exchanger.utils.GetRateFromServer;
import com.solvavia.exchanger.view.AnimTextView;
import com.solvavia.exchanger.view.ExchangeTextView;
import com.solvavia.exchanger.view.KeyboardView;
import com.solvavia.exchanger.view.LayoutHeader;
import com.solvavia.exchanger.view.LayoutSearch;
import com.solvavia.exchanger.view.SelectedCurrencyListView;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.MoneyFormatter;

public class ActivityHome extends FragmentActivity implements
        KeyboardView.OnClickNumListener,
        LayoutSearch.OnSelectedItemCurrency,
        ExchangeTextView.OnActionListener,
        AdapterListSelectedCurrency.OnChangeItemInListView,
        AnimTextView.OnAnimFinishListener,
        SelectedCurrencyListView.OnUpdateListView,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        View.OnClickListener {
    private static final String TAG = "ActivityHome";
    /**
     * Default-preferences key for whether the guide animation should still play; it defaults to
     * true, so it is true only before its first write.
     */
    private static final String KEY_ANIM_GUIDE = "KEY_ANIM_GUIDE";
    /**
     * Broadcast action that triggers a rebuild of the ExchangeRateUtils instance; the receiver for
     * it lives from initVariables until onDestroy.
     */
    public static final String ACTION_UPDATE_INTENT_FILTER = "com.solvavia.exchanger.UPDATE_EXCHANGE";

    private CurrencyItem mCurrencyItem;

    private ExchangeTextView mTxtAmount;
    private TextView mTxtCode;
    private ImageView mImgIcon, mImgGuide;
    private RelativeLayout mRoot,mLayoutEmpty;

    private KeyboardView mKeyBoard;
    private LayoutSearch mLayoutSearch;
    Typeface mNumberTypeface;
    private Animation mAnimGuide;
    private AdapterListSelectedCurrency mAdapter;

    private ArrayList<CurrencyItem> listDisplayNow;
    private double mLastValue;

    /**
     * Queue of deleted-digit views waiting to play their fade animation over mRoot;
     * onNumberDeleteListener fills it and onAnimFinish drains it.
     */
    private LinkedList<AnimTextView> linkedList;
    private TextView mEmptyView;
    private Handler handler;
    private SelectedCurrencyListView mListSelectedItem;
    /**
     * True only on a run where KEY_ANIM_GUIDE was still unset; onResume uses it once to start the
     * guide animation.
     */
    private boolean isFirst;
    private BroadcastReceiver broadUpdate;


    /**
     * Handles a drag-and-drop inside the list by removing the row and inserting it at the drop
     * index. For example, drop(0, 2) on [A, B, C] gives [B, C] and then [B, C, A]. It then saves
     * the list and refreshes widgets.
     */
    private DragSortListView.DropListener onDrop =new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            CurrencyItem item = mAdapter.getItem(from);
            onAdapterRemoveItem(item);
            onAdapterInsertItem(item, to);
            mAdapter.notifyDataSetChanged();
            saveListExchange();
	        updateWidget(getApplicationContext());
            showOrHideEmptyView();
        }
    };
    /**
     * Handles a row dismissed from the list. remove and edit do the same work: drop the item,
     * save, refresh widgets, recompute the footer and update the empty view.
     */
    private DragSortListView.RemoveListener onRemove =new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            onAdapterRemoveItem(mAdapter.getItem(which));
            mAdapter.notifyDataSetChanged();
            saveListExchange();
	        updateWidget(getApplicationContext());
	        mListSelectedItem.calculateFooterView();
            showOrHideEmptyView();
        }

        public void edit(int which) {
            onAdapterRemoveItem(mAdapter.getItem(which));
            mAdapter.notifyDataSetChanged();
            saveListExchange();
	        updateWidget(getApplicationContext());
	        mListSelectedItem.calculateFooterView();
            showOrHideEmptyView();
        }
    };


	/**
	 * Sends ACTION_APPWIDGET_UPDATE straight to ExchangeWidget, carrying the ids of all its placed
	 * instances so each one redraws with the saved list.
	 */
	private void updateWidget(Context context) {

		Intent intent = new Intent(this, ExchangeWidget.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, ExchangeWidget.class);

		int[] ids = appWidgetManager.getAppWidgetIds(cn);

		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		sendBroadcast(intent);
	}

    /**
     * Stores a rate entered by hand under the key "manual" + base + target, for example
     * "manualUSDEUR", in the "currency_exchange" preferences. putFloat narrows the double to float
     * precision.
     */
    public static void saveRateManualToCache(Context ctx, String base, String curCode, double amount) {
        String key = "manual" + base + curCode;
        SharedPreferences.Editor editor =
                ctx.getSharedPreferences("currency_exchange", Context.MODE_PRIVATE).edit();
        editor.putFloat(key, (float) amount);
        editor.apply();
    }


    private void onAdapterInsertItem(CurrencyItem item, int to) {
        mAdapter.insert(item, to);
    }

    /**
     * Besides removing the item, this reacts to the list becoming empty by hiding the keypad and
     * its overlay and showing the empty message. This also happens when a caller removes the only
     * item briefly to re-insert it.
     */
    private void onAdapterRemoveItem(CurrencyItem item) {
        mAdapter.remove(item);
        if (mAdapter.getCount() == 0){
            mKeyBoard.hideKeyboard();
            mLayoutEmpty.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    protected String getSimpleName() {
        return TAG;
    }

    /**
     * The three init steps run in this order: initVariables creates the adapter, typeface and
     * receiver, initControls binds the views using them, and initTasks starts the rate file
     * update.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        initVariables();
        initControls();
        initTasks();

    }

    protected int getLayoutId() {
        return R.layout.activity_exchanger;
    }


    protected void initVariables() {
        Log.e(TAG, "initVariables: ");
        ExchangeRateUtils.getInstance(getApplicationContext());
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag is read here and then written as false at once below, so the guide shows only
        // on the first launch after install or data clear.
        isFirst = s.getBoolean(KEY_ANIM_GUIDE, true);
        Log.e(TAG, "initVariables: after" );
        mNumberTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/DINNextRoundedLTPro-Regular.otf");
        mAnimGuide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_guild);
	    SharedPreferences.Editor editor = s.edit();
	    editor.putBoolean(KEY_ANIM_GUIDE, false);
	    editor.apply();
        mAdapter = new AdapterListSelectedCurrency(this);
        mAdapter.setTypeface(mNumberTypeface);

        handler = new Handler();
        mLastValue = 0;



        linkedList = new LinkedList<>();
         // On the update broadcast, non-empty extras cause the ExchangeRateUtils instance to be
         // cleared and built again from the application context, and a toast is shown; an intent
         // without extras is ignored.
         broadUpdate = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle  = intent.getExtras();
                if (bundle != null && !bundle.isEmpty()){
                    ExchangeRateUtils.setNull();
                    ExchangeRateUtils.getInstance(getApplicationContext());
                    Toast.makeText(getApplicationContext(), "Update completed", Toast.LENGTH_SHORT).show();

                }
            }
        };

        registerReceiver(broadUpdate,new IntentFilter(ACTION_UPDATE_INTENT_FILTER));
    }



    protected void initControls() {

        mImgGuide = (ImageView) findViewById(R.id.imgGuild);
        mRoot = (RelativeLayout) findViewById(R.id.current_currency_wrapper);

        // Tapping the base-currency area toggles the keypad, and the mLayoutEmpty overlay follows
        // its visibility. onToggleClick and onClickExchangeListener repeat this same pairing.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyBoard.keyboardToggle();
                if (mKeyBoard.isShown()) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLayoutEmpty.setVisibility(View.GONE);
                }
            }
        });

        // The base currency and its last amount come from CurrencyUtils, so the screen reopens
        // with the previous base and figure.
        mCurrencyItem = CurrencyUtils.getInstance(this).getBaseCurrency();
        mCurrencyItem.setValue(CurrencyUtils.getInstance(this).getAmount());
        mImgIcon = (ImageView) findViewById(R.id.ic_flag);
        mImgIcon.setImageResource(mCurrencyItem.getResIdIcon(getApplicationContext()));

        mTxtCode = (TextView) findViewById(R.id.code);
        mTxtCode.setText(mCurrencyItem.getCurCode());

        mKeyBoard = (KeyboardView) findViewById(R.id.keyboard);
        mKeyBoard.setOnClickNumListener(this);

        mTxtAmount = (ExchangeTextView) findViewById(R.id.exchange_text_view);
        mTxtAmount.setOnNumberDelete(this);

        mLayoutSearch = (LayoutSearch) findViewById(R.id.layout_search);
        mLayoutSearch.setOnSelectedItemCurrency(this);

        mListSelectedItem = (SelectedCurrencyListView) findViewById(android.R.id.list);
        // The adapter is filled with the saved target list here, before the list view has an
        // adapter; onUpdateListView attaches it later.
        mAdapter.updateRate(CurrencyUtils.getInstance(this).getExchangeList());
        initControlsForList();

        // The saved amount is typed into the amount field through MoneyFormatter.clear, and the
        // targets are then recomputed from that text.
        mTxtAmount.appendCharacter(MoneyFormatter.clear(mCurrencyItem.getValue()));
        getRateForListSelect();

        mTxtAmount.setTypeface(mNumberTypeface);

        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mEmptyView.setTypeface(mNumberTypeface);
        // The overlay is made visible through a direct lookup because the mLayoutEmpty field is
        // only assigned a few lines below.
        findViewById(R.id.relaEmpty).setVisibility(View.VISIBLE);
        showOrHideEmptyView();

        mLayoutEmpty = (RelativeLayout) findViewById(R.id.relaEmpty);
        mLayoutEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyBoard.hideKeyboard();
                mLayoutEmpty.setVisibility(View.GONE);
            }
        });

    }

	@Override
	protected void onResume() {
		super.onResume();
        Log.e(TAG, "onResume: ");
		// isFirst is cleared before the animation starts, so a later onResume in the same activity
		// instance does not replay it; onReleaseMoving stops and hides it.
		if (isFirst){
			isFirst = false;
			mAnimGuide.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
			mImgGuide.startAnimation(mAnimGuide);
		}

	}

	private void initControlsForList() {
        // Inflates the search header, tags it, and wires its settings and add icons to onClick and
        // its search box to onHeaderClicked. Adding it as a header shifts every list position by
        // one.
        LayoutHeader headerView = (LayoutHeader) AndroidUtils.getView(getApplicationContext(), R.layout.view_selected_list_header_search);
        headerView.setTag(getApplicationContext().getString(R.string.TAG_HEADER));
        View view =  headerView.findViewById(R.id.search);
        headerView.findViewById(R.id.icon_setting).setOnClickListener(this);
        headerView.findViewById(R.id.icon_add).setOnClickListener(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onHeaderClicked();
            }
        });

        mListSelectedItem.addHeaderView(headerView);
        mListSelectedItem.setOnUpdateListViewListener(this);




    }

    /**
     * Starts the rate file update in UpdateRateController; its error callback is empty, so
     * failures bring no visible reaction here.
     */
    protected void initTasks() {

        UpdateRateController controller = new UpdateRateController(getApplicationContext(),
                new UpdateRateController.IOnUpdateRateSuccess() {
                    @Override
                    public void onUpdateError() {
                    }
                });
        controller.updateFile();


    }


    /**
     * Each keypad digit is appended and all targets are recomputed straight away, so the list
     * follows every keystroke.
     */
    @Override
    public void onNumClick(String num) {
        mTxtAmount.appendCharacter(num);
        getRateForListSelect();
    }

    /**
     * Deleting from an empty field is skipped, but the targets are still recomputed.
     */
    @Override
    public void onDelClick() {
        if (mTxtAmount.getText().length() > 0) {
            mTxtAmount.deleteLastCharacter();
        }
        getRateForListSelect();
    }

    /**
     * A decimal point on an empty field becomes "0" plus the point, for example "0."; otherwise it
     * is added only if the text does not already contain num_point, so at most one point is
     * present.
     */
    @Override
    public void onPointClick(String point) {
        String amount = mTxtAmount.getText();
        if (mTxtAmount.getText().length() <= 0) {
            mTxtAmount.appendCharacter(getString(R.string.num_0) + point);
        } else {
            if (checkPointInAmount(amount)) {
                mTxtAmount.appendCharacter(point);
            }
        }
    }

    @Override
    public void onToggleClick() {
        mKeyBoard.keyboardToggle();
        if (mKeyBoard.isShown()) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    private boolean checkPointInAmount(String amount) {
        return !amount.contains(getString(R.string.num_point));
    }

    /**
     * Choosing the current base from search does nothing. Any other currency is put at the top of
     * the list, valued, saved, and the empty message is hidden.
     */
    @Override
    public void onSelectedCurrency(CurrencyItem item) {
        if (!mCurrencyItem.getCurCode().equals(item.getCurCode())) {
           insertFirstArray(item);
            getRateForCurrencySelect(item);
            saveListExchange();
	        updateWidget(getApplicationContext());
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the item at adapter index 0, moving it if its code is already listed, then scrolls to
     * list position 1, the first row below the header.
     */
    public void insertFirstArray(CurrencyItem item) {
        if(!moveToFirst(item)) {
            onAdapterInsertItem(item, 0);
        }
        mListSelectedItem.setSelection(1);
        saveListExchange();
	    updateWidget(getApplicationContext());
        mListSelectedItem.calculateFooterView();
    }

    /**
     * Matches by currency code rather than object identity; the old entry is removed and the
     * passed item takes index 0. Returns false when no code matches, so the caller inserts it
     * instead.
     */
    private boolean moveToFirst(CurrencyItem item) {
        boolean isMoveToFirst = false;
        for (int i = 0, n = mAdapter.getCount(); i < n; i++) {
            if (mAdapter.getItem(i).getCurCode().equals(item.getCurCode())) {
                onAdapterRemoveItem(mAdapter.getItem(i));
                onAdapterInsertItem(item, 0);
                isMoveToFirst = true;
                break;
            }
        }
        return isMoveToFirst;
    }

    /**
     * Values a single currency. If the amount text cannot be parsed, for example when it is empty,
     * the value stays 0. The first result is written into adapter item 0, which relies on
     * insertFirstArray having just put the item there.
     */
    private void getRateForCurrencySelect(CurrencyItem item) {
        double value = 0;
        try {
            value = Double.valueOf(mTxtAmount.getText());
        } catch (NumberFormatException e) {
            // pass
        }
        ArrayList<CurrencyItem> data = new ArrayList<>();

        data.add(item);

        ArrayList<CurrencyItem> temp = GetRateFromServer.getRateForArray(this, mCurrencyItem,
                data, value);

        updateCurrency(temp.get(0));
    }


    public void updateCurrency(CurrencyItem currencyItem) {
        mAdapter.getItem(0).setValue(currencyItem.getValue());
    }

    /**
     * Shows the deleted character as an AnimTextView pinned to the right, top and bottom edges of
     * the amount field. A view starts at once when it is the only one queued; onAnimFinish starts
     * any that remain.
     */
    @Override
    public void onNumberDeleteListener(String number) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.exchange_text_view);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.exchange_text_view);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.exchange_text_view);

        AnimTextView animTextView = new AnimTextView(getApplicationContext(),mTxtAmount.getTextSize(),
                Color.WHITE,(int)mTxtAmount.getWidthCharacter());
        animTextView.setOnAnimFinishListener(this);
        animTextView.setText(number);
        animTextView.setTypeFace(mNumberTypeface);

        linkedList.add(animTextView);
        if(linkedList.size() == 1) {
            AnimTextView item = linkedList.removeFirst();
            mRoot.addView(item, params);
            item.startAnim();
        }
    }

    @Override
    public void onClickExchangeListener() {
        mKeyBoard.keyboardToggle();
        if (mKeyBoard.isShown()) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    // ==============================ListSelectedCurrencyAdapter===============================//

    @Override
    public void onChanged(CurrencyItem item) {
        mCurrencyItem = item;
        mImgIcon.setImageResource(item.getResIdIcon(getApplicationContext()));
        mTxtCode.setText(item.getCurCode());
        CurrencyUtils.getInstance(this).saveBaseCurrency(mCurrencyItem.getCurCode());
        getRateForListSelect();
    }

    // ==============================Search Layout==========================================//



    @Override
    public void onHeaderClicked() {
        mLayoutSearch.setListRemove(getListSelected());
        mLayoutSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Collects the adapter items plus the base currency, which is why the capacity is count + 1.
     */
    private ArrayList<CurrencyItem> getListSelected() {
        int count = mAdapter.getCount();
        ArrayList<CurrencyItem> listSelected = new ArrayList<>(count + 1);

        for (int i = 0; i < count; i++) {
            listSelected.add(mAdapter.getItem(i));
        }

        listSelected.add(mCurrencyItem);
        return listSelected;
    }

    // =============================== List View ==========================================//


    private void getRateForListSelect() {
        // Empty or unparsable text leaves the value at 0; for example "12.5" gives 12.5 and ""
        // gives 0.
        double value = 0;
        try {
            value = Double.valueOf(mTxtAmount.getText());
            if (value != mLastValue){
                mLastValue = value;
            }
        } catch (NumberFormatException e) {
            // pass
        }


        int capacity = mAdapter.getCount();
        ArrayList<CurrencyItem> data = new ArrayList<>(capacity);
        int heightListEmpty = 0;
        // Null slots in the adapter are left out of the rate request, and each one scrolls the
        // list up by the header height.
        for (int i = 0, n = capacity; i < n; i++) {
            CurrencyItem currencyItem = mAdapter.getItem(i);
            if (currencyItem == null) {
                heightListEmpty = (int) getResources().getDimension(R.dimen.height_header_view);
                mListSelectedItem.scrollBy(0,-heightListEmpty);

            } else {
                data.add(currencyItem);
            }
        }

        mAdapter.updateRate(GetRateFromServer.getRateForArray(this, mCurrencyItem,
                data,value));

        // The parsed amount is stored so the next launch restores it in initControls.
        CurrencyUtils.getInstance(this).setAmount(value);
    }

    /**
     * Removes the finished view after 30 ms, then adds and starts the next queued view, if any.
     * That view is added without the layout rules used in onNumberDeleteListener.
     */
    @Override
    public void onAnimFinish(final View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRoot.removeView(view);
                if(!linkedList.isEmpty()) {
                    AnimTextView item = linkedList.removeFirst();
                    mRoot.addView(item);
                    item.startAnim();
                }
            }


        }, 30);

    }

    @Override
    public void onUpdateListView() {
        // Posted through runOnUiThread so the list setup runs on the UI thread whichever thread
        // raises the callback. Here the adapter, click handlers and drag listeners are attached,
        // and the view scrolls to the first row below the header.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListSelectedItem.setOnItemClickListener(ActivityHome.this);
                mListSelectedItem.setOnItemLongClickListener(ActivityHome.this);
                mListSelectedItem.setAdapter(mAdapter);
                mListSelectedItem.setDropListener(onDrop);
                mListSelectedItem.setRemoveListener(onRemove);
                mListSelectedItem.calculateFooterView();
                mListSelectedItem.setSelection(1);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Position 0 of the list is the header added in initControlsForList, so adapter indices
        // are list positions minus one, and a tap on the header itself changes nothing.
        if (position == 0) {
            return;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.click_drag_item_message, mAdapter.getItem(position-1).getCurCode()), Toast.LENGTH_LONG).show();

        // The first visible position and its top offset are saved before the adapter is replaced,
        // so the scroll position can be restored afterwards.
        int index = mListSelectedItem.getFirstVisiblePosition();
        View v = mListSelectedItem.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();

        CurrencyItem temp = mAdapter.getItem(position-1);
        onAdapterRemoveItem(mAdapter.getItem(position-1));
        onAdapterInsertItem(mCurrencyItem, position-1);
        // The list is copied after the swap but before onChanged, which recomputes rates with the
        // new base, and is then loaded into a fresh adapter.
        ArrayList<CurrencyItem> newList = new ArrayList<>();
        for (int i = 0, n = mAdapter.getCount(); i < n; i++) {
            newList.add(mAdapter.getItem(i));
        }
        onChanged(temp);
        mAdapter = new AdapterListSelectedCurrency(this);
        mAdapter.setTypeface(mNumberTypeface);
        for (CurrencyItem item : newList){
            mAdapter.add(item);
        }
        mListSelectedItem.setAdapter(mAdapter);
        // The scroll position is restored only when the SDK level is above 20; on older levels the
        // list keeps the position the new adapter gives it.
        if ( Build.VERSION.SDK_INT > 20) {
            mListSelectedItem.setSelectionFromTop(index, top);
        }

        mKeyBoard.hideKeyboard();
        mLayoutEmpty.setVisibility(View.GONE);
    }

    /**
     * A long press opens the manual rate dialog for the row, showing the rate from the base to
     * it. As in onItemClick, adapter indices are list positions minus one, and the header is left
     * alone.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return false;
        }
        CurrencyItem item = mAdapter.getItem(position - 1);
        // If getRate throws JSONException, only a log line results and no dialog opens, but true
        // is still returned so the long press counts as handled.
        try {
            double rate = GetRateFromServer.getRate(this, mCurrencyItem.getCurCode(), item.getCurCode());
            DialogEditCurrency.newInstance(mCurrencyItem.getCurCode() + " / " + item.getCurCode(),
                    rate, item.getCurCode()).show(getSupportFragmentManager(), TAG);
        } catch (JSONException e) {
            Log.e(TAG, "onItemLongClick: no rate", e);
        }
        return true;
    }

    /**
     * Called when a dragged row is released: the guide image stops and disappears, the flag is
     * written false again, and targets are recomputed for the new order.
     */
    @Override
    public void onReleaseMoving() {
        if (mImgGuide.getVisibility() != View.GONE) {
            mImgGuide.clearAnimation();
	        mImgGuide.setVisibility(View.GONE);
            SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = s.edit();
            editor.putBoolean(KEY_ANIM_GUIDE, false);
            editor.apply();
        }
        getRateForListSelect();
    }

    /**
     * Back closes one layer at a time: first the search panel, then the keypad with its overlay,
     * and only then the activity.
     */
    @Override
    public void onBackPressed() {
        if (mLayoutSearch.isShown()){
            mLayoutSearch.setVisibility(View.GONE);
        }else {
            if (mKeyBoard.isShown()){
                mKeyBoard.hideKeyboard();
                mLayoutEmpty.setVisibility(View.GONE);
            }else {
                finish();
            }
        }
    }

    /**
     * Saving on pause stores the base and order even when no list handler saved them beforehand.
     */
    @Override
    protected void onPause() {
        saveListExchange();
        super.onPause();
    }

    private void showOrHideEmptyView() {
        if (mAdapter.getCount() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Persists both the base code and the full ordered target list, so the widget broadcasts that
     * follow see the current state.
     */
    private void saveListExchange() {
        CurrencyUtils.getInstance(this).saveBaseCurrency(mCurrencyItem.getCurCode());
        CurrencyUtils.getInstance(getApplicationContext()).saveExchangeList(mAdapter.getAllItem());
    }

    /**
     * Receives a manual rate for target code to, stores it against the current base, and
     * recomputes the list.
     */
    public void onResultManualExchanger(String to, double value) {
        saveRateManualToCache(getApplicationContext(), mCurrencyItem.getCurCode(),to, value);
        reloadData();

    }

    private void reloadData() {
        getRateForListSelect();
    }

    /**
     * Unregisters the receiver registered in initVariables, so every onCreate is matched by one
     * onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadUpdate);
    }

    private void gotoAdd() {
        onHeaderClicked();
    }

    private void gotoSetting() {
        Intent intent = new Intent(this,ActivitySetting.class);
        startActivity(intent);
    }

	/**
	 * Handles the header icons only: add opens search, settings starts ActivitySetting, and other
	 * ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.icon_add:
				gotoAdd();
				break;
			case R.id.icon_setting:
				gotoSetting();
				break;
			default:
				break;
		}
	}
}
