/*
 * Holds a name, with a setter that returns the instance so calls can be chained.
 */
package com.welberia.wedding.data.model.video;

public class MddModel {
    public String name;

    public String getName() {
        return name;
    }

    public MddModel setName(String name) {
        this.name = name;
        return this;
    }
}
