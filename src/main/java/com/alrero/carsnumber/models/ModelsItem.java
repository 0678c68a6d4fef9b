/*
 * Gson model holding an int id and a list of strings, read from the JSON keys modelId and
 * modelList. A missing key leaves the id at 0 and the list null.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelsItem{

	@SerializedName("modelList")
	private List<String> modelList;

	@SerializedName("modelId")
	private int modelId;

	public void setModelList(List<String> modelList){
		this.modelList = modelList;
	}

	public List<String> getModelList(){
		return modelList;
	}

	public void setModelId(int modelId){
		this.modelId = modelId;
	}

	public int getModelId(){
		return modelId;
	}

	@Override
 	public String toString(){
		return 
			"ModelsItem{" + 
			"modelList = '" + modelList + '\'' + 
			",modelId = '" + modelId + '\'' + 
			"}";
		}
}
