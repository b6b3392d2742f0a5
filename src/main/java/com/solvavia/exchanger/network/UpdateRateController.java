/*
 * Fetches exchange-rate JSON from a server, saves it with a fetch timestamp to a file under the
 * app's files directory, and tells the widgets, the settings screen and the home screen that rates
 * changed. updateFile fetches only when the last rate time is six hours old or more and the device
 * is online. updateDirectFromServer always fetches and reports to its own listener.
 * getStringRateFromFileSdcard reads the saved file back as one string. Write failures go to the
 * constructor's listener, while parse and connection failures go to the per-call listener.
 */
package com.solvavia.exchanger.network;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvavia.exchanger.ui.ActivityHome;
import com.solvavia.exchanger.ui.ActivitySetting;
import com.solvavia.exchanger.ui.ExchangeWidget;
import com.solvavia.exchanger.utils.ExchangeRateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.solvavia.fw.helper.DeviceUtils;
import org.solvavia.fw.network.GetFileJSONFromUrlTask;

public class UpdateRateController {

	/**
	 * Serves both as the preferences key and as the field added to the saved JSON.
	 */
	public static String TIME_STAMP_KEY = "timestamp";
	public static final String FOLDER_EXCHANGER = "/exchanger";
	public static final String EXCHANGER_RATE_FILE_NAME = "lastest.json";

	private IOnUpdateRateSuccess mListener;
	private final Context mContext;

	public UpdateRateController(Context context, IOnUpdateRateSuccess listener) {
		mContext = context;
		mListener = listener;
	}

	private boolean isTimeStampeOld(Context context) {
		// 6 × 3600 × 1000 = 21,600,000 ms, or six hours; a stored time of 0 therefore always
		// counts as old.
		final long TIME_RATE_OVER = 6 * 3600 * 1000;
		long timeStamp = ExchangeRateUtils.getInstance(context).getTimeStamp();
		if (Calendar.getInstance().getTimeInMillis() - timeStamp >= TIME_RATE_OVER)
			return true;
		return false;
	}

	public void updateFile() {
		if (isTimeStampeOld(mContext) == false)
			return;
		
		if (DeviceUtils.checkInternetConnection(mContext) == false)
			return;

		// With no listener, a success records the rate time through setDateTimeRate instead of a
		// callback.
		updateFromServer(null);
	}
	
	public void updateDirectFromServer(IOnUpdateServerSuccess listener) {
		updateFromServer(listener);
	}

	private void updateFromServer(final IOnUpdateServerSuccess listener) {

		Log.e("UpdateRateController", "" + System.currentTimeMillis());
		GetFileJSONFromUrlTask task = new GetFileJSONFromUrlTask() {

			@Override
			protected void getSuccess(String data) {
				Log.e("UpdateRateController", "" + System.currentTimeMillis());

				JSONObject result;
				try {
					// If the data is not valid JSON, nothing is saved or broadcast and the listener
					// hears of an error.
					result = new JSONObject(data);

					// The fetch time is taken once and used for the preference, the JSON field and
					// the callback alike.
					Calendar cal = Calendar.getInstance();
					long timeStamp = cal.getTimeInMillis();

					SharedPreferences pref = mContext.getSharedPreferences(
							SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putLong(TIME_STAMP_KEY, timeStamp);
					edit.apply();

					Intent intent = new Intent(mContext, ExchangeWidget.class);
					intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
					AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
					ComponentName componentName = new ComponentName(mContext,
							ExchangeWidget.class);
					int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
					mContext.sendBroadcast(intent);

					// The timestamp is also stored inside the written JSON, so the file records
					// when it was fetched.
					result.put(TIME_STAMP_KEY, timeStamp);
					writeFile(result.toString());
					// The rates in memory are read again from the new file, so the redrawn widgets
					// show them.
					ExchangeRateUtils.setNull();

					Log.e(TAG, "getSuccess: result" + result.toString());
					mContext.sendBroadcast(new Intent(ActivitySetting.ACTION_UPDATE_EXCHANGE));

					Intent i = new Intent();
					i.putExtra("a", 10);
					i.setAction(ActivityHome.ACTION_UPDATE_INTENT_FILTER);
					mContext.sendBroadcast(i);

					mContext.sendBroadcast(new Intent(ExchangeWidget.ACTION_UPDATE_WIDGET));

					// Only one branch runs: background updates set the rate time here, and direct
					// updates leave it to their listener.
					if (listener == null) {
						ExchangeRateUtils.getInstance(mContext).setDateTimeRate(
								timeStamp);
					} else {
						listener.onUpdateSuccess(timeStamp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener != null)
						listener.onUpdateError();
				}
			}

			@Override
			protected void connectError(Exception e) {
				// Without a listener, as when called from updateFile, a connection error reaches
				// no callback.
				if (listener != null)
					listener.onUpdateError();
			}
		};

		// The system property "exchanger.rates.url" points the app at another rate server.
		task.execute(System.getProperty("exchanger.rates.url",
				"https://static.exchanger.example/data/exchanger.json"));
	}

	private void writeFile(String data) {
		File file = getFileRate(mContext);
		try {
			// getFileRate creates an empty file when none exists, so the old or empty file is
			// removed and then made again before writing.
			if (file.exists() == true) {
				boolean success = file.delete();
				if (success == false) {
					Log.e(TAG, "Cannot delete old file");
				}
			}

			if (file.createNewFile() == true) {
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					// The string is encoded with the platform's default charset.
					fileOutputStream.write(data.getBytes());
				} finally {
					fileOutputStream.close();
				}
			} else {
				// This case is only logged; mListener is not told.
				Log.e(TAG, "Cannot create exchange rate file");
			}
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}
	}

	private void finish() {
		if (mListener != null) {
			mListener.onUpdateError();
		}
	}

	private static final String TAG = "UpdateRateController";
	private static final String FILE_EXCHANGE_ASSETS = "lastest.json";

	public interface IOnUpdateRateSuccess {
		public void onUpdateError();
	}

	public interface IOnUpdateServerSuccess {
		public void onUpdateError();

		public void onUpdateSuccess(long timeStamp);
	}

	public String getStringRateFromFileSdcard() throws IOException {
		File file;
		// Checked first, so a missing file returns null instead of being created empty by
		// getFileRate.
		if (!this.existFileRate()) {
			Log.e(TAG, "getStringRateFromFileSdcard: No file");
			return null;
		}

		file = getFileRate(mContext);
		if (file != null) {
			Log.e(TAG, "getStringRateFromFileSdcard: File not null");
			StringBuilder text = new StringBuilder();
			BufferedReader br = new BufferedReader(new FileReader(file));

			String line;

			// Lines are joined without separators, and an empty file gives null.
			while ((line = br.readLine()) != null) {
				text.append(line);
			}
			br.close();
			return text.toString().isEmpty() ? null : text.toString();
		}
		return null;
	}

	private boolean existFileRate() {

		File file = new File(mContext.getFilesDir() + FOLDER_EXCHANGER, EXCHANGER_RATE_FILE_NAME);
		return file.exists();
	}

	/**
	 * Creates the folder and an empty file when they are missing, and returns null if the file
	 * cannot be created.
	 */
	public static File getFileRate(Context context) {
		File file = null;
		File directory;

		directory = new File(context.getFilesDir() + FOLDER_EXCHANGER);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		file = new File(context.getFilesDir() + FOLDER_EXCHANGER,
				EXCHANGER_RATE_FILE_NAME);

		if (!file.exists()) {
			try {
				if (!file.createNewFile()) file=null;
			} catch (IOException e) {
				e.printStackTrace();
				file = null;
			}
		}
		return file;
	}

	public static final String SHARE_PREFERENCE_NAME = "pref_exchange";
}
