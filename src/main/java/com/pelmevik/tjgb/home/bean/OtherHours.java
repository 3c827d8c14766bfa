/*
 * Four hour totals that HomeModel.getOtherHours maps with Jackson from the data of
 * phone/archive/getOtherUserHours for one year. Boxed Double lets a missing or JSON null value
 * stay null rather than 0.0. Unboxing such a value throws NullPointerException, so check it first.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

public class OtherHours implements Serializable {
    private Double oneHours;

    private Double twoHours ;

    private Double threeHours;

    private Double fourHours;

    public Double getOneHours() {
        return oneHours;
    }

    public void setOneHours(Double oneHours) {
        this.oneHours = oneHours;
    }

    public Double getTwoHours() {
        return twoHours;
    }

    public void setTwoHours(Double twoHours) {
        this.twoHours = twoHours;
    }

    public Double getThreeHours() {
        return threeHours;
    }

    public void setThreeHours(Double threeHours) {
        this.threeHours = threeHours;
    }

    public Double getFourHours() {
        return fourHours;
    }

    public void setFourHours(Double fourHours) {
        this.fourHours = fourHours;
    }
}
