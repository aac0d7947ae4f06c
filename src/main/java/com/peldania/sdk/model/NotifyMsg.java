/*
 * Mutable bean carrying one notification: its type and action, both enums from PeldaniaSDKTypes,
 * plus the name of the affected item. Nothing is validated, and every field stays null until its
 * setter runs.
 */
package com.peldania.sdk.model;

import com.peldania.sdk.PeldaniaSDKTypes;

/**
 * 通知消息类
 */
public class NotifyMsg {
    private PeldaniaSDKTypes.NotifyType type;// 通知类型
    private PeldaniaSDKTypes.NotifyAction action;// 通知动作
    private String name;// 通知所涉及的刚体、骨架或项目名称

    public NotifyMsg() {
    }

    public PeldaniaSDKTypes.NotifyType getType() {
        return type;
    }

    public void setType(PeldaniaSDKTypes.NotifyType type) {
        this.type = type;
    }

    public PeldaniaSDKTypes.NotifyAction getAction() {
        return action;
    }

    public void setAction(PeldaniaSDKTypes.NotifyAction action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
