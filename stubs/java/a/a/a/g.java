package a.a.a;

import java.util.ArrayList;

/**
 * Stands in for kSOAP2's SoapObject (obfuscated a.a.a.g): a named element with ordered
 * properties. g(namespace, name), a(name, value) = addProperty; toString() gives kSOAP's
 * "name{key=value; key=value; }".
 */
public class g {
    final String namespace;
    final String name;
    final ArrayList<String> keys = new ArrayList<String>();
    final ArrayList<Object> values = new ArrayList<Object>();

    public g(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public g a(String key, Object value) {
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
