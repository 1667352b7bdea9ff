package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * Stands in for kSOAP2's SoapObject: a named element with ordered properties.
 * SoapObject(namespace, name), addProperty(name, value); toString() gives kSOAP's
 * "name{key=value; key=value; }".
 */
public class SoapObject {
    final String namespace;
    final String name;
    final ArrayList<String> keys = new ArrayList<String>();
    final ArrayList<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String key, Object value) {
        keys.add(key);
        values.add(value);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(name + "{");
        for (int n = 0; n < keys.size(); n++) {
            sb.append(keys.get(n)).append('=').append(values.get(n)).append("; ");
        }
        return sb.append('}').toString();
    }
}
