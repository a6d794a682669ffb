/*
 * Room entity for the session_materials table, holding one material line per row with its
 * quantity, unit and amounts, tied to other records only through plain id columns. All fields are
 * boxed and nullable, and the accessors do no checking or conversion.
 */
package com.bribeza.worktracker.database.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "session_materials")
public class SessionMaterial {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "sessionId")
    private Long sessionId;

    @ColumnInfo(name = "materialId")
    private Integer materialId;

    @ColumnInfo(name = "categoryId")
    private Integer categoryId;

    /**
     * quantity is a Double paired with the free-text unitOfMeasurement, so 2.5 in one unit and 2.5
     * in another are stored alike and only the string tells them apart.
     */
    @ColumnInfo(name = "quantity")
    private Double quantity;

    @ColumnInfo(name = "unitOfMeasurement")
    private String unitOfMeasurement;

    @ColumnInfo(name = "cost")
    private Float cost;

    @ColumnInfo(name = "price")
    private Float price;

    /**
     * tagId is a String, unlike the Integer id columns above.
     */
    @ColumnInfo(name = "tagId")
    private String tagId;

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public Long getSessionId() {return sessionId;}

    public void setSessionId(Long sessionId) {this.sessionId = sessionId;}

    public Integer getMaterialId() {return materialId;}

    public void setMaterialId(Integer materialId) {this.materialId = materialId;}

    public Integer getCategoryId() {return categoryId;}

    public void setCategoryId(Integer categoryId) {this.categoryId = categoryId;}

    public Double getQuantity() {return quantity;}

    public void setQuantity(Double quantity) {this.quantity = quantity;}

    public String getUnitOfMeasurement() {return unitOfMeasurement;}

    public void setUnitOfMeasurement(String unitOfMeasurement) {this.unitOfMeasurement = unitOfMeasurement;}

    public Float getCost() {return cost;}

    public void setCost(Float cost) {this.cost = cost;}

    public Float getPrice() {return price;}

    public void setPrice(Float price) {this.price = price;}

    public String getTagId() {return tagId;}

    public void setTagId(String tagId) {this.tagId = tagId;}
}
