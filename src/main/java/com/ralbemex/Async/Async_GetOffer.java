/*
 * Runs the named web service function off the UI thread, reads the reply as a whole number and
 * passes it to delegate on the UI thread.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_GetOffer extends AsyncTask<Void, Void, Integer> {

	public Interfaces.IOffer delegate;

	String function_name;
	ArrayList<PropertyInfo> inputs;

	public Async_GetOffer(ArrayList<PropertyInfo> inputs,
			String function_name) {
		this.inputs = inputs;
		this.function_name = function_name;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(inputs);
		try {
			// A reply of "12" gives 12, but null, blank or non-integer text gives 0, so the
			// delegate cannot tell a failed call from a real 0.
			return Integer.parseInt(xml_response);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null)
			delegate.offerReady(result);
	}
}
