/*
 * Writes and deletes rows of the name/value parameter table through the shared persistence
 * manager.
 */
package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;

public class ParameterAdmin {

    public void createOrUpdateParameter(String name, String value) throws IdentityProviderException {
        // H2's MERGE with KEY (name) updates the row with that name, or inserts one when no such
        // row exists.
        IPPersistenceManager.getPersistanceManager().update("MERGE INTO parameter KEY (name) VALUES (?, ?)", name, value);
    }

    public boolean removeParam(String name) throws IdentityProviderException {
        // Returns true only when a row was deleted, and false when the name was absent.
        return IPPersistenceManager.getPersistanceManager().update("DELETE FROM parameter WHERE name = ?", name) > 0;
    }
}
