/*
 * Calls a web service function in the background and passes its raw string reply to the delegate's
 * paymentSaved on the UI thread. Nothing is parsed here, so the delegate decides what the reply
 * means.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_save_payment_verify extends AsyncTask<Void, Void, String> {

	String function_name;
	public Interfaces.IpaymentVerify delegate;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_save_payment_verify(String function_name,
			ArrayList<PropertyInfo> inputs) {
		this.function_name = function_name;
		this.inputs = inputs;
	}

	@Override
	protected String doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		// Runs off the UI thread; the string goes unchanged to onPostExecute.
		return web_service.xmlFunction(inputs);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The delegate receives whatever the call returned.
		if (delegate != null)
			delegate.paymentSaved(result);
	}
}
