/*
 * Stand-in for ksoap2-android's PropertyInfo (ksoap2-android is not served by the registry):
 * one parameter of a SOAP call, with only the members that the app calls and WebService reads.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    private String name;
    private Object value;
    private Object type;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
