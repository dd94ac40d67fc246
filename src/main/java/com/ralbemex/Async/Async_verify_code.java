/*
 * Calls a web service function in the background and passes its raw string reply to the delegate's
 * verificationResultReady on the UI thread. Deciding whether verification passed is left to the
 * delegate.
 */
package com.ralbemex.Async;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_verify_code extends AsyncTask<Void, Void, String> {

	String function_name;
	ArrayList<PropertyInfo> inputs;
	Activity context;
	public Interfaces.IverifyApp delegate;

	/**
	 * Parameter order is activity, function name, then the inputs.
	 */
	public Async_verify_code(Activity ctx, String function_name, ArrayList<PropertyInfo> p){
		context = ctx;
		inputs = p;
		this.function_name = function_name;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		// Runs on a background thread; the reply is not inspected here.
		return web_service.xmlFunction(inputs);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The delegate is called with any reply, even an empty one.
		if(delegate!=null)
			delegate.verificationResultReady(result);
	}
}
