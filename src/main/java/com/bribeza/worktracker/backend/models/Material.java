/*
 * Describes one material by id, name, cost and price for Gson JSON binding, with each key pinned
 * by @SerializedName and marked with @Expose. Values that are unset or missing from the JSON read
 * back as null, so unbox cost and price only after a null check.
 */
package com.bribeza.worktracker.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Material {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("cost")
    @Expose
    private Float cost;

    @SerializedName("price")
    @Expose
    private Float price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
