/*
 * Stand-in for Weex's BasicComponentData (Weex is not served by a registry): the reference, type
 * and parent of a component.
 */
package com.taobao.weex.ui.action;

public class BasicComponentData {
    public String mRef;
    public String mComponentType;
    public String mParentRef;

    public BasicComponentData(String ref, String componentType, String parentRef) {
        this.mRef = ref;
        this.mComponentType = componentType;
        this.mParentRef = parentRef;
    }
}
