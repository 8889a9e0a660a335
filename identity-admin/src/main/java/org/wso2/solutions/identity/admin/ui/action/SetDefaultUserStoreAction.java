/*
 * Makes the realm configuration named by configName the default user store. The request sets
 * configName through the setter before execute runs. A blank name ends with ERROR. Otherwise the
 * outcome is reported as info or error messages and the result is SUCCESS, even when the change
 * itself fails.
 */
package org.wso2.solutions.identity.admin.ui.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.admin.RealmConfigAdmin;
import org.wso2.solutions.identity.admin.STSConfigAdmin;
import org.wso2.solutions.identity.i18n.Messages;

public class SetDefaultUserStoreAction extends ManagedAction {

    private static final long serialVersionUID = 5197582050072207667L;

    private static Log log = LogFactory.getLog(STSConfigAdmin.class);

    private static final Messages messages = Messages.getInstance("org.wso2.solutions.identity.resources");

    private String configName;

    public String execute() throws Exception {
        // Rejects null and whitespace-only names before any configuration call; for example "  "
        // trims to length 0.
        if (configName == null || configName.trim().length() <= 0) {
            return ERROR;
        }
        try {
            RealmConfigAdmin admin = new RealmConfigAdmin();
            boolean userRegDisabled = admin.setDefaultRealmConfiguration(configName);
            // A true result from the change adds the user_reg_disabled info message, naming the
            // configuration.
            if (userRegDisabled) {
                addInfoMessage(getText("user_reg_disabled",new String[] { configName }));
            }
            log.info(messages.getMessage("changedDefaultUserStore", new String[] { configName }));
        } catch (IdentityProviderException e) {
            // A failed change is shown to the user as an error message, but control still falls
            // through to return SUCCESS.
            addErrorMessage(e.getMessage());
        }
        return SUCCESS;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

}
