package com.ralbemex.Async;

import android.os.AsyncTask;

import com.ralbemex.WebService;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Async_delete_token extends AsyncTask<Void, Void, Void> {

	String function_name;
	ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();

	public Async_delete_token(String function_name,
			ArrayList<PropertyInfo> inputs) {
		this.function_name = function_name;
		this.inputs = inputs;
	}

	@Override
	protected Void doInBackground(Void... params) {
		WebService web_service = new WebService(function_name);
		web_service.xmlFunction(inputs);
		return null;
	}
}
