package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;

public class EmailActivatorAdmin {

    /** Turns email verification on, with the mail settings that it uses. */
    public void createParamsAndInstanciateEmailVerifier(String port, String host, String fromAddress,
            String username, String password) throws IdentityProviderException {
        ParameterAdmin admin = new ParameterAdmin();
        admin.createOrUpdatearameter("enableEmailVerification", null);
        admin.createOrUpdatearameter("emailPort", port);
        admin.createOrUpdatearameter("emailHost", host);
        admin.createOrUpdatearameter("emailFromAddress", fromAddress);
        admin.createOrUpdatearameter("emailUsername", username);
        admin.createOrUpdatearameter("emailPassword", password);
    }
}
