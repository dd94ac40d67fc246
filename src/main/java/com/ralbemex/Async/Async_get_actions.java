/*
 * Runs the named web service function in the background and turns the JSON reply into Holders
 * objects: one Action for each entry of its Actions array, each with optional renewal, upgrade,
 * installment and offer data. Every object is built through the single Holders instance h, because
 * these classes are inner classes. The filled ActionsWithErrorMessage goes to delegate on the UI
 * thread, and on a parse failure its error field holds the raw reply.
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

public class Async_get_actions extends AsyncTask<Void, Void, Holders.ActionsWithErrorMessage> {

	String function_name;
	public Interfaces.IgetActions delegate;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_get_actions(String function_name,
			ArrayList<PropertyInfo> inputs) {
		this.function_name = function_name;
		this.inputs = inputs;
	}

	@Override
	protected Holders.ActionsWithErrorMessage doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		String xml_response = web_service.xmlFunction(inputs);
		Holders h = new Holders();
		Holders.ActionsWithErrorMessage result = h.new ActionsWithErrorMessage();
		try {
			JSONArray array = new JSONObject(xml_response).getJSONArray("Actions");
			for (int i = 0; i < array.length(); i++) {
				JSONObject a = array.getJSONObject(i);
				Holders.Action action = h.new Action();
				// CODE, NAME and IMAGE are required; if one is missing, getString throws and
				// parsing stops for this action and all later ones.
				action.action_code = a.getString("CODE");
				action.action_name_ar = a.getString("NAME");
				action.action_image = a.getString("IMAGE");
				// optJSONArray returns null for an absent key, and the loop condition counts that
				// as zero renewals; UPGRADE and INSTALLMENTS below work the same way.
				JSONArray renewals = a.optJSONArray("RENEWAL");
				for (int j = 0; renewals != null && j < renewals.length(); j++) {
					JSONObject r = renewals.getJSONObject(j);
					Holders.AllowedRenewalProduct product = h.new AllowedRenewalProduct();
					product.prodnr = r.getInt("PRODNR");
					JSONArray periods = r.getJSONArray("PERIODS");
					JSONArray prices = r.getJSONArray("PRICES");
					// PERIODS and PRICES are parallel, so index k of each gives one option, and
					// IsInCart gets a false at that index so all three lists keep the same length.
					// For example, periods [1, 3] with prices [100, 280] give two options. A
					// PRICES array shorter than PERIODS throws and stops parsing.
					for (int k = 0; k < periods.length(); k++) {
						product.Periods.add(periods.getInt(k));
						product.Prices.add(prices.getInt(k));
						product.IsInCart.add(false);
					}
					action.renewalProducts.add(product);
				}
				JSONArray upgrades = a.optJSONArray("UPGRADE");
				for (int j = 0; upgrades != null && j < upgrades.length(); j++) {
					JSONObject u = upgrades.getJSONObject(j);
					Holders.AllowedUpgradeProduct product = h.new AllowedUpgradeProduct();
					product.prodnr = u.getInt("PRODNR");
					product.prodName = u.getString("NAME");
					product.upgrade_price = u.getInt("PRICE");
					product.daily_rate = u.getDouble("DAILYRATE");
					action.upgradeProducts.add(product);
				}
				JSONArray installments = a.optJSONArray("INSTALLMENTS");
				for (int j = 0; installments != null && j < installments.length(); j++) {
					JSONObject ins = installments.getJSONObject(j);
					Holders.Installment installment = h.new Installment();
					installment.installment = ins.getString("NUMBER");
					installment.price = ins.getInt("PRICE");
					action.installments.add(installment);
				}
				JSONObject offer = a.optJSONObject("OFFER");
				// Without an OFFER object, worldCupProduct stays null, so readers must check it
				// before use.
				if (offer != null) {
					action.worldCupProduct = h.new WorldCupProduct();
					action.worldCupProduct.prodnr = offer.getInt("PRODNR");
					JSONArray prices = offer.getJSONArray("PRICES");
					for (int k = 0; k < prices.length(); k++)
						action.worldCupProduct.Prices.add(prices.getInt(k));
				}
				result.actions.add(action);
			}
		} catch (JSONException e) {
			// not the actions: the server's error code, or the exception of a failed call
			result.error = xml_response;
		}
		// Actions fully parsed before a failure stay in the list, so a caller can get both some
		// actions and an error.
		return result;
	}

	@Override
	protected void onPostExecute(Holders.ActionsWithErrorMessage result) {
		super.onPostExecute(result);
		if (delegate != null)
			delegate.actionsReady(result);
	}
}
