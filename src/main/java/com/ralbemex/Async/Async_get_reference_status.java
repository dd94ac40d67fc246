/*
 * Calls a web-service method off the UI thread, reads the "PayCodes" array from the JSON response
 * into token records, and sorts them newest first by sequence id. The list is then passed on the
 * UI thread to the listener in the public delegate field. The delegate should be set before
 * execution starts, or the result is dropped.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

public class Async_get_reference_status extends
		AsyncTask<Void, Void, ArrayList<Holders.Token>> {

	public Interfaces.ITokens delegate;

	String function_name;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();
	/**
	 * Records are added here as they are parsed; this list is what gets sorted and returned.
	 */
	ArrayList<Holders.Token> tokens = new ArrayList<>();

	public Async_get_reference_status(ArrayList<PropertyInfo> inputs,
			String function_name) {
		this.inputs = inputs;
		this.function_name = function_name;
	}

	@Override
	protected ArrayList<Holders.Token> doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(inputs);
		// If any entry fails to parse, the loop stops, but the records already added are still
		// sorted and returned.
		try {
			JSONObject root = new JSONObject(xml_response);
			JSONArray array = root.getJSONArray("PayCodes");
			for (int i = 0; i < array.length(); i++) {
				JSONObject token = new JSONObject(array.get(i).toString());
				Holders.Token t = new Holders().new Token();
				t.sc = token.getString("DECNR");
				t.amount = token.getInt("AMOUNT");
				t.token = token.getString("GENRATED_CODE");
				t.date = token.getString("TRANSDATE");
				t.time = token.getString("TRANSTIME");
				t.expired = token.getInt("EXPIRED");
				t.fawry_processed = token.getInt("FAWRYPROCESS");
				t.cne_processed = token.getInt("CNEPROCESS");
				t.seq = token.getInt("SEQ_ID");
				// The card value is lowercased, so later comparisons against it must be lowercase.
				t.ccnr = token.getString("CC").toLowerCase();
				t.response = token.getString("ONLINEPAYDESC");
				t.isOnlinePayment = token.getInt("ISONLINEPAYMENT");
				t.authorizecode = token.getString("AUTHORIZEID");
				tokens.add(t);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sorting by descending seq puts the newest first: seq values 3, 7 and 5 come out as 7, 5,
		// 3.
		Collections.sort(tokens, new Comparator<Holders.Token>() {

			@Override
			public int compare(Holders.Token lhs, Holders.Token rhs) {
				return rhs.seq - lhs.seq;
			}
		});
		return tokens;
	}

	@Override
	protected void onPostExecute(ArrayList<Holders.Token> result) {
		super.onPostExecute(result);
		if (delegate != null)
			delegate.tokensReady(result);
	}
}
