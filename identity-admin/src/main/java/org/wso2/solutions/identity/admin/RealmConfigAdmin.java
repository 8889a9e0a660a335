/*
 * Makes a named user store the default and turns off user registration for stores whose realm is
 * not DefaultRealm.
 */
package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;
import org.wso2.solutions.identity.persistence.dataobject.RealmConfigurationDO;
import org.wso2.usermanager.readwrite.DefaultRealm;

public class RealmConfigAdmin {

    /** @return whether user registration was turned off */
    public boolean setDefaultRealmConfiguration(String configName) throws IdentityProviderException {
        IPPersistenceManager db = IPPersistenceManager.getPersistanceManager();
        RealmConfigurationDO config = db.getRealmConfiguration(configName);
        // An unknown name is rejected before anything is written.
        if (config == null) {
            throw new IdentityProviderException("No user store named " + configName);
        }
        // The comparison gives true for the named row and false for every other row, so exactly
        // one store stays marked default.
        db.update("UPDATE realm_config SET is_default = (name = ?)", configName);
        // The && short-circuits, so allowUserReg is removed only for realms other than
        // DefaultRealm. The result is true only when a row was actually deleted.
        return !DefaultRealm.class.getName().equals(config.getRealm().getClassName())
                && new ParameterAdmin().removeParam("allowUserReg");
    }
}
