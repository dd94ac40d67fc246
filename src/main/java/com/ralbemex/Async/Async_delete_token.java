package com.ralbemex.Async;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

// Sends the call and ignores the answer, as Async_save_analytics does
public class Async_delete_token extends Async_save_analytics {

	public Async_delete_token(String function_name,
			ArrayList<PropertyInfo> inputs) {
		super(function_name, inputs);
	}
}
