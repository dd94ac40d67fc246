/*
 * Runs the named web service function in the background and turns each entry of the reply's Events
 * array into a Holders.EPG, with a formatted date and time. The list goes to delegate on the UI
 * thread.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

public class Async_get_epg extends AsyncTask<Void, Void, ArrayList<Holders.EPG>> {

	String function_name;
	public Interfaces.IEpg delegate;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_get_epg(String function_name,
			ArrayList<PropertyInfo> inputs) {
		this.function_name = function_name;
		this.inputs = inputs;
	}

	@Override
	protected ArrayList<Holders.EPG> doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(inputs);
		ArrayList<Holders.EPG> events = new ArrayList<>();
		try {
			JSONArray array = new JSONObject(xml_response).getJSONArray("Events");
			for (int i = 0; i < array.length(); i++) {
				JSONObject e = array.getJSONObject(i);
				// EPG is an inner class of Holders, so each event needs an enclosing Holders
				// instance, and one is made for each event here.
				Holders.EPG epg = new Holders().new EPG();
				epg.event_name = e.getString("EVENTNAME");
				epg.event_type = e.getString("EVENTTYPE");
				epg.channel = e.getString("CHANNEL");
				// EVENTDATE counts days from 1 January 0001, EVENTTIME seconds from midnight
				epg.time = Operations.tur_number_to_date(e.getInt("EVENTDATE")) + " "
						+ Operations.format_time(e.getInt("EVENTTIME"));
				events.add(epg);
			}
		} catch (JSONException e) {
			// A bad reply or missing field is only logged. Events parsed so far are kept, and the
			// delegate still gets a list, possibly empty, never null.
			e.printStackTrace();
		}
		return events;
	}

	@Override
	protected void onPostExecute(ArrayList<Holders.EPG> result) {
		super.onPostExecute(result);
		if (delegate != null)
			delegate.epgReady(result);
	}
}
