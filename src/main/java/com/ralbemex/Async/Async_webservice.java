/*
 * Calls any named web-service method in the background, logs the raw response, and hands the
 * method name and response string to a delegate. Passing the name lets one listener serve several
 * calls.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;
import android.util.Log;

import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_webservice extends AsyncTask<Void, Void, String> {

	private static final String TAG = "Async_webservice";

	String function_name;
	ArrayList<PropertyInfo> inputs;
	/**
	 * Required by the constructor; onPostExecute calls it without a null check.
	 */
	IWebService delegate;

	public Async_webservice(String webserviceMethod,
			ArrayList<PropertyInfo> inputs, IWebService delegate) {
		this.delegate = delegate;
		this.function_name = webserviceMethod;
		this.inputs = inputs;
	}

	@Override
	protected String doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(inputs);
		Log.d(TAG, "server_response: " + xml_response);
		return xml_response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The result may be null if the service returned nothing, so listeners must handle null.
		delegate.webserviceResultReady(function_name, result);
	}

	public interface IWebService {
		void webserviceResultReady(String name, String result);
	}
}
