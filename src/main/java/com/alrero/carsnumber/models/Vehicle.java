/*
 * Gson model for one vehicle record; each field is filled from the PascalCase JSON key in its
 * @SerializedName. It implements Serializable so a whole instance can go into an Intent extra and
 * be read back on another screen. Apart from plain accessors and a toString that prints every
 * field, it adds nothing and does no validation.
 */
package com.alrero.carsnumber.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Vehicle implements Serializable {

	@SerializedName("ModelName")
	private String modelName;

	@SerializedName("VehicleTypeId")
	private int vehicleTypeId;

	/**
	 * Declared Object, so Gson accepts any JSON type here: a string stays a String, a number
	 * becomes a Double and an object becomes a map. Callers must check the type before casting.
	 */
	@SerializedName("OtherModelName")
	private Object otherModelName;

	@SerializedName("ModelImage")
	private String modelImage;

	@SerializedName("CountryName")
	private String countryName;

	@SerializedName("BrandId")
	private int brandId;

	@SerializedName("OtherBrandName")
	private Object otherBrandName;

	@SerializedName("BrandName")
	private String brandName;

	@SerializedName("ChassisNumber")
	private Object chassisNumber;

	/**
	 * Primitive int fields stay 0 when the key is missing or null, so a 0 cannot be told apart
	 * from an absent value.
	 */
	@SerializedName("ProductionYear")
	private int productionYear;

	@SerializedName("EngineNumber")
	private String engineNumber;

	@SerializedName("HorsePower")
	private int horsePower;

	@SerializedName("NumberOfSeats")
	private int numberOfSeats;

	@SerializedName("EngineVolume")
	private int engineVolume;

	@SerializedName("RegistrationNumber")
	private String registrationNumber;

	@SerializedName("Vin")
	private Object vin;

	@SerializedName("Id")
	private int id;

	@SerializedName("ModelId")
	private int modelId;

	@SerializedName("MaxPermissibleLoad")
	private int maxPermissibleLoad;

	@SerializedName("RegistrationCountryId")
	private int registrationCountryId;

	/**
	 * No photo key leaves this null, not empty, so callers must check it before iterating. Gson
	 * builds it as an ArrayList, which keeps the instance serializable.
	 */
	@SerializedName("Photos")
	private List<String> photos = null;


	public void setModelName(String modelName){
		this.modelName = modelName;
	}

	public String getModelName(){
		return modelName;
	}

	public void setVehicleTypeId(int vehicleTypeId){
		this.vehicleTypeId = vehicleTypeId;
	}

	public int getVehicleTypeId(){
		return vehicleTypeId;
	}

	public void setOtherModelName(Object otherModelName){
		this.otherModelName = otherModelName;
	}

	public Object getOtherModelName(){
		return otherModelName;
	}

	public void setCountryName(String countryName){
		this.countryName = countryName;
	}

	public String getCountryName(){
		return countryName;
	}

	public void setBrandId(int brandId){
		this.brandId = brandId;
	}

	public int getBrandId(){
		return brandId;
	}

	public void setOtherBrandName(Object otherBrandName){
		this.otherBrandName = otherBrandName;
	}

	public Object getOtherBrandName(){
		return otherBrandName;
	}

	public void setBrandName(String brandName){
		this.brandName = brandName;
	}

	public String getBrandName(){
		return brandName;
	}

	public void setChassisNumber(Object chassisNumber){
		this.chassisNumber = chassisNumber;
	}

	public Object getChassisNumber(){
		return chassisNumber;
	}

	public void setProductionYear(int productionYear){
		this.productionYear = productionYear;
	}

	public int getProductionYear(){
		return productionYear;
	}

	public void setEngineNumber(String engineNumber){
		this.engineNumber = engineNumber;
	}

	public String getEngineNumber(){
		return engineNumber;
	}

	public void setHorsePower(int horsePower){
		this.horsePower = horsePower;
	}

	public int getHorsePower(){
		return horsePower;
	}

	public void setNumberOfSeats(int numberOfSeats){
		this.numberOfSeats = numberOfSeats;
	}

	public int getNumberOfSeats(){
		return numberOfSeats;
	}

	public void setEngineVolume(int engineVolume){
		this.engineVolume = engineVolume;
	}

	public int getEngineVolume(){
		return engineVolume;
	}

	public void setRegistrationNumber(String registrationNumber){
		this.registrationNumber = registrationNumber;
	}

	public String getRegistrationNumber(){
		return registrationNumber;
	}

	public void setVin(Object vin){
		this.vin = vin;
	}

	public Object getVin(){
		return vin;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setModelId(int modelId){
		this.modelId = modelId;
	}

	public int getModelId(){
		return modelId;
	}

	public void setMaxPermissibleLoad(int maxPermissibleLoad){
		this.maxPermissibleLoad = maxPermissibleLoad;
	}

	public int getMaxPermissibleLoad(){
		return maxPermissibleLoad;
	}

	public void setRegistrationCountryId(int registrationCountryId){
		this.registrationCountryId = registrationCountryId;
	}

	public int getRegistrationCountryId(){
		return registrationCountryId;
	}

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getModelImage() {
        return modelImage;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    /**
     * Object fields print through their own toString, so a number parsed as a Double shows as e.g.
     * 5.0; modelImage is printed last.
     */
    @Override
	public String toString(){
		return 
			"Vehicle{" + 
			"modelName='" + modelName + '\'' +
			", vehicleTypeId=" + vehicleTypeId +
			", otherModelName=" + otherModelName +
			", countryName='" + countryName + '\'' +
			", brandId=" + brandId +
			", otherBrandName=" + otherBrandName +
			", brandName='" + brandName + '\'' +
			", chassisNumber=" + chassisNumber +
			", productionYear=" + productionYear +
			", engineNumber='" + engineNumber + '\'' +
			", horsePower=" + horsePower +
			", numberOfSeats=" + numberOfSeats +
			", engineVolume=" + engineVolume +
			", registrationNumber='" + registrationNumber + '\'' +
			", vin=" + vin +
			", id=" + id +
			", modelId=" + modelId +
			", maxPermissibleLoad=" + maxPermissibleLoad +
			", registrationCountryId=" + registrationCountryId +
			", photos=" + photos +
                ", modelImage='" + modelImage + '\'' +
			'}';
		}
}
