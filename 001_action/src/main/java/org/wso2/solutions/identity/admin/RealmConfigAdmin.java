package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;
import org.wso2.solutions.identity.persistence.dataobject.RealmConfigurationDO;
import org.wso2.usermanager.readwrite.DefaultRealm;

public class RealmConfigAdmin {

    /**
     * Makes configName the one default realm configuration. Users can only register in the
     * read-write DefaultRealm, so for any other realm an allowed user registration is turned off.
     *
     * @return true when user registration was turned off
     */
    public boolean setDefaultRealmConfiguration(String configName) throws IdentityProviderException {
        IPPersistenceManager db = IPPersistenceManager.getPersistanceManager();
        RealmConfigurationDO config = db.getRealmConfiguration(configName);
        if (config == null) {
            throw new IdentityProviderException("No user store configuration named " + configName);
        }
        db.setDefaultRealmConfiguration(configName);
        if (!DefaultRealm.class.getName().equals(config.getRealm().getClassName())
                && db.hasParameter("allowUserReg")) {
            db.removeParameter("allowUserReg");
            return true;
        }
        return false;
    }
}
