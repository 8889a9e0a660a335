/*
 * Stores a relying party's alias and host name as a new row.
 */
package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;
import org.wso2.solutions.identity.persistence.dataobject.RelyingPartyDO;

public class RelyingPartyAdmin {

    public void create(RelyingPartyDO rp) throws IdentityProviderException {
        // This is a positional insert with no column list, so the relying_party columns must be
        // alias first and then host name.
        IPPersistenceManager.getPersistanceManager().update("INSERT INTO relying_party VALUES (?, ?)", rp.getAlias(),
                rp.getHostName());
    }
}
