/*
 * Mutable bean pairing a force plate's integer id with its name; the fields keep Java defaults,
 * zero and null, until set.
 */
package com.peldania.sdk.model;

public class ForcePlateDescription {
    private int id;// 测力板ID
    private String name;// 测力板名称

    public ForcePlateDescription() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
