/*
 * Fetches a subscriber's products from a web service function in the background. On the UI thread
 * it turns the "UserProd" array of the JSON reply into Product holders, orders them by PSNR from
 * highest to lowest and passes them to the delegate. A reply that fails to parse gives the
 * delegate null instead.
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

public class Async_get_products extends AsyncTask<Void, Void, String> {

	public Interfaces.Iproducts delegate;

	String function_name;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	/**
	 * Takes the inputs first and the function name second.
	 */
	public Async_get_products(ArrayList<PropertyInfo> inputs,
			String function_name) {
		this.inputs = inputs;
		this.function_name = function_name;
	}

	@Override
	protected String doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		// The raw reply is returned unparsed; all JSON work happens on the UI thread in
		// onPostExecute.
		return web_service.xmlFunction(inputs);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ArrayList<Holders.Product> products = new ArrayList<>();
		try {
			JSONObject root = new JSONObject(result);
			JSONArray array = root.getJSONArray("UserProd");
			for (int i = 0; i < array.length(); i++) {
				JSONObject pro = new JSONObject(array.get(i).toString());
				Holders.Product product = new Holders().new Product();
				product.psnr = pro.getLong("PSNR");
				product.name = pro.getString("LINKED_PROD");
				product.status = pro.getString("PSSTATUS");
				product.type = pro.getString("TYPE");
				product.ced = pro.getInt("CED");
				product.prodnr = pro.getInt("PRODNR");
				// A HASACTION of 1 becomes true, and any other number becomes false.
				product.hasactions = pro.getInt("HASACTION") == 1 ? true : false;
				products.add(product);
			}
			Collections.sort(products, new Comparator<Holders.Product>() {

				@Override
				public int compare(Holders.Product lhs, Holders.Product rhs) {
					// The arguments are swapped to give descending order, so a psnr of 20 comes
					// before 7.
					return Long.compare(rhs.psnr, lhs.psnr);
				}
			});
			delegate.productsReady(products);
		} catch (JSONException e) {
			// Any JSON error throws away the products parsed so far and reports null.
			e.printStackTrace();
			if (delegate != null)
				delegate.productsReady(null);
		}
	}
}
