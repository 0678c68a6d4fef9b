/*
 * Gson model of one best-car row as the server sends it. BestCarActivity turns each one into a
 * Top10Car row for display.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one row of the best-car list, ranked by horse power.
 */
public class BestCar{
	@SerializedName("number")
	private String number;
	/**
	 * Whole horse power, which the list shows with the suffix a.g.
	 */
	@SerializedName("horsePower")
	private int horsePower;
	@SerializedName("id")
	private int id;
	@SerializedName("image")
	private String image;

	public String getNumber(){
		return number;
	}
	public int getHorsePower(){
		return horsePower;
	}
	public int getId(){
		return id;
	}
	public String getImage(){
		return image;
	}
}
