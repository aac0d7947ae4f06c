/*
 * Mutable bean describing a rigid body by name, its own id and a parent id, all stored as given.
 */
package com.peldania.sdk.model;

public class RigidBodyDescription {
    private String name;// 刚体名称
    private int id;// 刚体ID
    private int parentId;// 父刚体ID

    public RigidBodyDescription() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns zero if never set, since the int field keeps its default.
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
