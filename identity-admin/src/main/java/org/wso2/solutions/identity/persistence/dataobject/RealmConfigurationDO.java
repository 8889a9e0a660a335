/*
 * Holds a realm together with its configuration properties, exactly as they are passed in.
 * IPPersistenceManager passes a map's entry set here.
 */
package org.wso2.solutions.identity.persistence.dataobject;

import java.util.Set;

public class RealmConfigurationDO {

    private final RealmDO realm;

    private final Set configProperties;

    public RealmConfigurationDO(RealmDO realm, Set configProperties) {
        this.realm = realm;
        this.configProperties = configProperties;
    }

    public RealmDO getRealm() {
        return realm;
    }

    public Set getConfigProperties() {
        return configProperties;
    }
}
