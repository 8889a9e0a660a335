package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;
import org.wso2.solutions.identity.persistence.dataobject.RealmConfigurationDO;
import org.wso2.usermanager.readwrite.DefaultRealm;

public class RealmConfigAdmin {

    /**
     * Makes configName the default. Users register only in the read-write DefaultRealm, so for
     * another realm an allowed registration is turned off, and true returned.
     */
    public boolean setDefaultRealmConfiguration(String configName) throws IdentityProviderException {
        IPPersistenceManager db = IPPersistenceManager.getPersistanceManager();
        RealmConfigurationDO config = db.getRealmConfiguration(configName);
        if (config == null) {
            throw new IdentityProviderException("No user store configuration named " + configName);
        }
        db.setDefaultRealmConfiguration(configName);
        return !DefaultRealm.class.getName().equals(config.getRealm().getClassName())
                && db.removeParameter("allowUserReg");
    }
}
