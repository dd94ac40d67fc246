/*
 * Runs the named web service function in the background, parses the reply as a double and reports
 * it to delegate on the UI thread.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_SubsBalance extends AsyncTask<Void, Void, Double> {

	public Interfaces.IBalance delegate;

	String function_name;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_SubsBalance(ArrayList<PropertyInfo> inputs,
			String function_name) {
		this.inputs = inputs;
		this.function_name = function_name;
	}

	@Override
	protected Double doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String result = web_service.xmlFunction(inputs);
		try {
			return Double.parseDouble(result);
		} catch (Exception e) {
			// Null marks an unparsable reply: "150.5" gives 150.5, while "abc" gives null.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Double result) {
		super.onPostExecute(result);
		// On a null result the delegate is not called at all, so a caller hears nothing when the
		// reply cannot be parsed.
		if (delegate != null && result != null)
			delegate.balanceReady(result);
	}
}
