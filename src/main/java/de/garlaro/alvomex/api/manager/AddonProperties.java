/*
 * Wraps a Properties object and copies its entries into a map of string descriptions.
 */
package de.garlaro.alvomex.api.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AddonProperties {

    private Properties properties;
    private Map<String, String> descriptions = new HashMap<>();

    public AddonProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Must run before getDescriptions returns anything. Each key and value is cast to String, so a
     * non-string entry throws ClassCastException. Running it again overwrites existing keys.
     */
    public void readProperties() {
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            descriptions.put(key, value);
        }
    }

    public Properties getProperties() {
        return properties;
    }

    public Map<String, String> getDescriptions() {
        return descriptions;
    }

}
