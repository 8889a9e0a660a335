package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;
import org.wso2.solutions.identity.persistence.dataobject.RelyingPartyDO;

public class RelyingPartyAdmin {

    public void create(RelyingPartyDO rp) throws IdentityProviderException {
        IPPersistenceManager.getPersistanceManager().createRelyingParty(rp.getAlias(), rp.getHostName());
    }
}
