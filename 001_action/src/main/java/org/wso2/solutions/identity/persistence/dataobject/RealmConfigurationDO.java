package org.wso2.solutions.identity.persistence.dataobject;

import java.util.Map;
import java.util.Set;

public class RealmConfigurationDO {

    private final RealmDO realm;

    private final Set<Map.Entry<String, String>> configProperties;

    public RealmConfigurationDO(RealmDO realm, Set<Map.Entry<String, String>> configProperties) {
        this.realm = realm;
        this.configProperties = configProperties;
    }

    public RealmDO getRealm() {
        return realm;
    }

    /** The configuration's properties as name (key) and value pairs. */
    public Set<Map.Entry<String, String>> getConfigProperties() {
        return configProperties;
    }
}
