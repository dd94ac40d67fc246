/*
 * Asks a web service function for a price in the background and passes it to the delegate as an
 * Integer, or as null when the reply is not a whole number.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_get_payment extends AsyncTask<Void, Void, Integer> {

	String function_name;
	public Interfaces.Iprice delegate;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_get_payment(String function_name,
			ArrayList<PropertyInfo> inputs) {
		this.function_name = function_name;
		this.inputs = inputs;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String result = web_service.xmlFunction(inputs);
		try {
			// For example "350" gives 350, while "35.5", plain text or a null reply throw
			// NumberFormatException.
			return Integer.parseInt(result);
		} catch (NumberFormatException e) {
			return null;// no price: the exception of a failed call
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// The delegate is called even when the result is null, so it must handle a missing price.
		if (delegate != null)
			delegate.priceReady(result);
	}

}
