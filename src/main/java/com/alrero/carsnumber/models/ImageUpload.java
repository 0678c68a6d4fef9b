/*
 * Gson model of the upload answer. AddNewCarActivity shows its message as a toast after a
 * successful send.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to a photo upload: the server's message and the photo's URL.
 */
public class ImageUpload{
	@SerializedName("message")
	private String message;
	@SerializedName("url")
	private String url;

	public String getMessage(){
		return message;
	}
	public String getUrl(){
		return url;
	}
}
