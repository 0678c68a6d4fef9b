/*
 * Gson model holding the photo URLs of one car. The list is null when the answer has no photos
 * key.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model: the photo URLs of one car.
 */
public class CarPhotos{
	@SerializedName("photos")
	private List<String> photos;

	public List<String> getPhotos(){
		return photos;
	}
}
