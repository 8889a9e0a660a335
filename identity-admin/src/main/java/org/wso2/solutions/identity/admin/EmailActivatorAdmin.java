/*
 * Saves the email verification settings as named parameters, with one create-or-update call per
 * name.
 */
package org.wso2.solutions.identity.admin;

import org.wso2.solutions.identity.IdentityProviderException;

public class EmailActivatorAdmin {

    public void createParamsAndInstanciateEmailVerifier(String port, String host, String fromAddress,
            String username, String password) throws IdentityProviderException {
        // Names and values alternate, so the array length must stay even. The
        // enableEmailVerification entry is stored with a null value.
        String[] params = { "enableEmailVerification", null, "emailPort", port, "emailHost", host, "emailFromAddress",
                fromAddress, "emailUsername", username, "emailPassword", password };
        for (int i = 0; i < params.length; i += 2) {
            // Each pair is written as its own statement, so a failure partway through leaves the
            // earlier pairs already saved.
            new ParameterAdmin().createOrUpdateParameter(params[i], params[i + 1]);
        }
    }
}
