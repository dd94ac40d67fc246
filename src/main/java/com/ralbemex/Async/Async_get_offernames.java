/*
 * Calls the named web service function with no input list, parses the id and name pairs from its
 * OfferNames array, and stores them in ApplicationDelegate.offernames when the task finishes.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Holders;
import com.ralbemex.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Async_get_offernames extends AsyncTask<Void, Void, ArrayList<Holders.OfferName>> {

	String function_name;

	public Async_get_offernames(String function_name) {
		this.function_name = function_name;
	}

	@Override
	protected ArrayList<Holders.OfferName> doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(null);
		ArrayList<Holders.OfferName> offers = new ArrayList<>();
		try {
			JSONArray array = new JSONObject(xml_response).getJSONArray("OfferNames");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Holders.OfferName offer = new Holders().new OfferName();
				offer.id = o.getInt("ID");
				offer.name = o.getString("NAME");
				offers.add(offer);
			}
		} catch (JSONException e) {
			// On a parse failure the partial or empty list is still returned, not null.
			e.printStackTrace();
		}
		return offers;
	}

	@Override
	protected void onPostExecute(ArrayList<Holders.OfferName> result) {
		super.onPostExecute(result);
		// The list is set on the UI thread and replaces any earlier one, so a failed reply can
		// overwrite a good list with an empty one.
		ApplicationDelegate.offernames = result;
	}
}
