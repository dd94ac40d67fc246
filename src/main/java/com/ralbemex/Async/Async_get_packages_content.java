/*
 * Calls a web service function in the background and reads its reply as a JSON object whose values
 * are each one package. It builds a Package holder with three prices, a hardware value and a
 * product list for each one, then hands the list to the delegate on the UI thread. Products are
 * ordered by category and packages by yearly price. A malformed reply stops the parsing, and the
 * packages already built are still delivered.
 */
package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.WebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

public class Async_get_packages_content extends AsyncTask<Object, Object, ArrayList<Holders.Package>> {

	String function_name;
	/**
	 * Receives the list in onPostExecute; when it is null, the result is simply dropped.
	 */
	public Interfaces.IpackageContents delegate;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_get_packages_content(String function_name,
			ArrayList<PropertyInfo> inputs) {
		this.function_name = function_name;
		this.inputs = inputs;
	}

	@Override
	protected ArrayList<Holders.Package> doInBackground(Object... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(inputs);
		ArrayList<Holders.Package> packages = new ArrayList<>();
		try {
			// The reply is parsed as JSON even though the variable is called xml_response; each
			// key of the root object leads to one package object.
			JSONObject products = new JSONObject(xml_response);
			Iterator<String> keys = products.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Converting the value to a string and parsing it again gives a standalone
				// JSONObject for this package.
				JSONObject p = new JSONObject(products.get(key).toString());
				String name = p.getString("description");
				Double price_year = p.getDouble("prodprice");
				Double price_bi = p.getDouble("prodprice6");
				Double price_q = p.getDouble("prodprice3");
				int hardware = p.getInt("hardware");
				ArrayList<Holders.Product> list_prods = new ArrayList<>();
				JSONArray array = p.getJSONArray("elements");
				for (int i = 0; i < array.length(); i++) {
					Holders.Product product = new Holders().new Product();
					JSONObject pro = new JSONObject(array.get(i).toString());
					product.name = pro.getString("CONTENTNAME");
					product.frequency = pro.getString("FREQUENCY");
					product.category = pro.getString("PRODCAT");
					list_prods.add(product);
				}
				Holders.Package pack = new Holders().new Package();
				pack.name = name;
				pack.year_price = price_year;
				pack.bi_price = price_bi;
				pack.q_price = price_q;
				pack.hardware = hardware;
				// Orders products by category string, e.g. "A" before "B". Collections.sort is
				// stable, so products with equal categories keep their order from the reply.
				Collections.sort(list_prods, new Comparator<Holders.Product>() {

					@Override
					public int compare(Holders.Product lhs, Holders.Product rhs) {
						return lhs.category.compareTo(rhs.category);
					}
				});
				pack.products = list_prods;
				packages.add(pack);
				// Re-sorting after each add keeps the list ordered by yearly price, lowest first.
				Collections.sort(packages, new Comparator<Holders.Package>() {

					@Override
					public int compare(Holders.Package lhs, Holders.Package rhs) {
						return Double.compare(lhs.year_price, rhs.year_price);
					}
				});
			}
		} catch (JSONException e) {
			// A JSON error ends the loop, and the packages parsed before it are returned as they
			// are.
			e.printStackTrace();
		}
		return packages;
	}

	@Override
	protected void onPostExecute(ArrayList<Holders.Package> result) {
		super.onPostExecute(result);
		if (delegate != null)
			delegate.packagesReady(result);
	}

}
