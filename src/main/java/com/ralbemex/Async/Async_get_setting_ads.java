/*
 * Asks a web-service method, with no inputs, for an ad setting as an integer and passes it to the
 * listener on the UI thread.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

public class Async_get_setting_ads extends AsyncTask<Void, Void, Integer> {

	public Interfaces.ISettingAds delegate;

	String function_name;

	public Async_get_setting_ads(String function_name) {
		this.function_name = function_name;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(null);
		// -1 is returned when the response is not a parseable integer, including a null response.
		int ad = -1;
		try {
			ad = Integer.parseInt(xml_response);
		} catch (Exception e) {
			ad = -1;
		}
		return ad;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null)
			delegate.adSettingReady(result);
	}

}
