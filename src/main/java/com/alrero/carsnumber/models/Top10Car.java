/*
 * One row of a ranked car list. Gson can fill it from the server, and BestCarActivity builds it
 * directly with the constructor, putting the horse power text into count.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one row of the top-10 list: id is the rank and count the view count as text.
 */
public class Top10Car{
	@SerializedName("number")
	private String number;
	@SerializedName("count")
	private String count;
	@SerializedName("id")
	private int id;
	@SerializedName("image")
	private String image;

	/**
	 * Lets a list be filled without Gson. All four values are stored exactly as given.
	 */
	public Top10Car(String number, String count, int id, String image){
		this.number = number;
		this.count = count;
		this.id = id;
		this.image = image;
	}
	public String getNumber(){
		return number;
	}
	public String getCount(){
		return count;
	}
	public int getId(){
		return id;
	}
	/**
	 * Returns id as text, so 3 gives "3", for places that need a String.
	 */
	public String getIdbyString(){
		return String.valueOf(id);
	}
	public String getImage(){
		return image;
	}

	@Override
 	public String toString(){
		return 
			"Top10Car{" + 
			"number = '" + number + '\'' + 
			",count = '" + count + '\'' + 
			",id = '" + id + '\'' + 
			",image = '" + image + '\'' + 
			"}";
		}
}
