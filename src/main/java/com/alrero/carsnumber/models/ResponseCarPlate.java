/*
 * Gson model of a plate search answer, holding the vehicle and its view count.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a plate search. vehicle is null when the server does not know the plate.
 */
public class ResponseCarPlate{
	@SerializedName("vehicle")
	private Vehicle vehicle;
	/**
	 * View count that the server reports for the plate.
	 */
	@SerializedName("pageView")
	private int pageView;

	public Vehicle getVehicle(){
		return vehicle;
	}
	public int getPageView(){
		return pageView;
	}

	@Override
 	public String toString(){
		return 
			"ResponseCarPlate{" + 
			"vehicle = '" + vehicle + '\'' + 
			",pageView = '" + pageView + '\'' + 
			"}";
		}
}
