/*
 * Saves the global user management settings: email verification and whether users may register.
 * When verification is enabled, the port, host, from address, username and password are validated
 * and passed to EmailActivatorAdmin, which creates the parameters and instantiates the email
 * verifier. When verification is disabled, the enableEmailVerification parameter is removed
 * instead. The allowUserReg parameter is then created or removed to match the flag. Validation
 * failures and IdentityProviderException both add an error message, call loadMessages and return
 * ERROR.
 */
package org.wso2.solutions.identity.admin.ui.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.admin.EmailActivatorAdmin;
import org.wso2.solutions.identity.admin.ParameterAdmin;

/**
 * A class that can be used to update the global user management properties.
 */
public class UpdateGlobalUserManagementPropertiesAction extends ManagedAction {

    private static final long serialVersionUID = 6216903789893924781L;

    /**
     * Mail settings bound from the request; they are read only when email verification is enabled.
     */
    private String port = null;

    private String host = null;

    private String fromAddress = null;

    private String username = null;

    private String password = null;

    /**
     * If the request never sets these flags they stay false, so execute removes the matching
     * parameters.
     */
    private boolean allowUserRegistration;

    private boolean enableEmailVerification;

    private static Log log = LogFactory.getLog(UpdateGlobalUserManagementPropertiesAction.class);

    public String execute() throws Exception {
        try {
            ParameterAdmin admin = new ParameterAdmin();
            if (enableEmailVerification) {

                // Port, host and from address are required, but username and password may be
                // empty. The length check runs before trimming, so a value made only of spaces
                // passes here and is stored as an empty string.
                if (port.length() == 0 || host.length() == 0 || fromAddress.length() == 0) {
                    addErrorMessage(getText("required_feild_missing"));
                    loadMessages();
                    return ERROR;
                }

                host = host.trim();
                fromAddress = fromAddress.trim();
                username = username.trim();
                password = password.trim();
                port = port.trim();

                // The port only has to parse as an int, with no range check: "25" passes and "2 5"
                // fails. The trimmed string, not the parsed number, is what gets passed on.
                try{
                    Integer.parseInt(port);
                }catch(NumberFormatException e){
                    addErrorMessage(getText("invalid_data_for",new String[] {"port"}));
                    loadMessages();
                    return ERROR;
                }

                EmailActivatorAdmin eadmin = new EmailActivatorAdmin();
                eadmin.createParamsAndInstanciateEmailVerifier(port,host,fromAddress,username,password);
            } else {
                // Only the enableEmailVerification parameter is removed here; this method does not
                // touch the mail parameters.
                admin.removeParam("enableEmailVerification");
            }
            // Registration permission is stored as the presence of the allowUserReg parameter,
            // created with a null value, or as its absence.
            if (allowUserRegistration)
                admin.createOrUpdateParameter("allowUserReg", null);
            else
                admin.removeParam("allowUserReg");

            return SUCCESS;
        } catch (IdentityProviderException e) {
            addErrorMessage(getText("error_unexpected",new String[] { e.getMessage() }));
            log.error(e.getMessage(), e);
            loadMessages();
            return ERROR;
        }
    }

    public void setAllowUserRegistration(boolean allowUserRegistration) {
        this.allowUserRegistration = allowUserRegistration;
    }

    public void setEnableEmailVerification(boolean enableEmailVerification) {
        this.enableEmailVerification = enableEmailVerification;
    }

    public String getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAllowUserRegistration() {
        return allowUserRegistration;
    }

    public boolean isEnableEmailVerification() {
        return enableEmailVerification;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
