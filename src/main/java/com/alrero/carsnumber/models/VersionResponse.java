/*
 * Gson model holding two doubles read from the JSON keys normal and critic; a missing key leaves
 * 0.0. toString prints both values in quotes.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

public class VersionResponse{
   	@SerializedName("normal")
	private double normal;
   	@SerializedName("critic")
	private double critic;

 	public void setNormal(double normal){
		this.normal = normal;
	}
	public double getNormal(){
		return normal;
	}
	public void setCritic(double critic){
		this.critic = critic;
	}
	public double getCritic(){
		return critic;
	}

 	@Override
 	public String toString(){
		return 
			"VersionResponse{" + 
			"normal = '" + normal + '\'' + 
			",critic = '" + critic + '\'' + 
			"}";
		}
}
