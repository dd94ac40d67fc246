/*
 * Runs the named web service function in the background and passes the reply text, unchanged, to
 * delegate on the UI thread.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_get_app_version extends AsyncTask<Void, Void, String> {

	public Interfaces.IAppVersion delegate;

	String function_name;
	ArrayList<PropertyInfo> inputs;

	public Async_get_app_version(ArrayList<PropertyInfo> inputs,
			String function_name) {
		this.inputs = inputs;
		this.function_name = function_name;
	}

	@Override
	protected String doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		return web_service.xmlFunction(inputs);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Nothing is parsed here, so the delegate gets whatever text the call returned and must
		// check it itself.
		if (delegate != null)
			delegate.versionReady(result);
	}
}
