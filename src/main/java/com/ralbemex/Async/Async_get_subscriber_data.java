/*
 * Fetches subscriber details from a web service function in the background. On the UI thread it
 * reads the first entry of the "UserData" array in the JSON reply into a Subscriber holder and
 * passes it to the delegate, or passes null if parsing fails.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

public class Async_get_subscriber_data extends AsyncTask<Void, Void, String> {

	public Interfaces.Isubscriberdata delegate;

	String function_name;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	/**
	 * Takes the inputs first and the function name second.
	 */
	public Async_get_subscriber_data(ArrayList<PropertyInfo> inputs,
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
		try {
			JSONObject array = new JSONObject(result);
			JSONArray data = array.getJSONArray("UserData");
			// Only the first element is read and any further entries are ignored. An empty array
			// makes get(0) throw JSONException, which ends in a null result below.
			JSONObject my_data = (JSONObject) data.get(0);
			Holders.Subscriber subscriber = new Holders().new Subscriber();
			// Every field is read with getString, which throws when its key is missing. One absent
			// field therefore turns the whole result into null.
			subscriber.addrfirstname = my_data.getString("ADDRFIRSTNAME");
			subscriber.addrsurname = my_data.getString("ADDRSURNAME");
			subscriber.subsnr = my_data.getString("PSSUBSCRIBERNR");
			subscriber.depotname = my_data.getString("DEPOTNAME");
			subscriber.hometel = my_data.getString("ADDRPHONEH");
			subscriber.worktel = my_data.getString("ADDRPHONEW");
			subscriber.fax1 = my_data.getString("ADDRFAX1");
			subscriber.fax2 = my_data.getString("ADDRFAX2");
			subscriber.smallcity = my_data.getString("ADDRSMALLCITY");
			subscriber.bigcity = my_data.getString("ADDRBIGCITY");
			subscriber.email = my_data.getString("EMAIL");
			if (delegate != null)
				delegate.subscriberdataReady(subscriber);
		} catch (JSONException e) {
			// Any parse error reaches the delegate as null and never as a partly filled
			// subscriber.
			e.printStackTrace();
			if (delegate != null)
				delegate.subscriberdataReady(null);
		}
	}
}
