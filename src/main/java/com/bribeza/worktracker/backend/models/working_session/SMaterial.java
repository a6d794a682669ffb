/*
 * Describes one material used in a session, as Gson binds it to JSON. It holds session, material
 * and category ids, the category and material names, a quantity with its unit, and cost and price.
 * The name fields repeat what the ids point to, so the record stands on its own.
 */
package com.bribeza.worktracker.backend.models.working_session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SMaterial {

    @SerializedName("sessionId")
    @Expose
    private Long sessionId;

    @SerializedName("materialId")
    @Expose
    private Integer materialId;

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * A Double, unlike the Float cost and price, so fractional amounts such as 2.5 are kept. The
     * unit that gives it meaning is free text in unitOfMeasurement.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;

    @SerializedName("unitOfMeasurement")
    @Expose
    private String unitOfMeasurement;

    /**
     * Nothing here multiplies these by quantity; whether they are per unit or totals is left to
     * the code that fills them.
     */
    @SerializedName("cost")
    @Expose
    private Float cost;

    @SerializedName("price")
    @Expose
    private Float price;

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    public Float getCost() {
        return cost;
    }

    public void setCost(Float cost) {
        this.cost = cost;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
