package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;

public class ParameterAdmin {

    /** A null value makes a presence flag. */
    public void createOrUpdatearameter(String name, String value) throws IdentityProviderException {
        IPPersistenceManager.getPersistanceManager().createOrUpdateParameter(name, value);
    }

    public void removeParam(String name) throws IdentityProviderException {
        IPPersistenceManager.getPersistanceManager().removeParameter(name);
    }
}
