/*
 * Loads a stored realm configuration by name and exposes its realm class name and property set to
 * the view. It also exposes two flags that decide whether the view shows the properties and an
 * edit option. setConfigName must be called before execute; until execute runs, realmClassName and
 * configProperties stay null. The flags depend on whether the property set is empty and on whether
 * the realm class is DefaultRealm.
 */
package org.wso2.solutions.identity.admin.ui.action;

import java.util.Set;

import org.wso2.solutions.identity.persistence.IPPersistenceManager;
import org.wso2.solutions.identity.persistence.dataobject.RealmConfigurationDO;
import org.wso2.usermanager.readwrite.DefaultRealm;

/**
 * A class to show a user store and its properties.
 * @see IPPersistenceManager
 */
public class ShowUserStoreAction extends ManagedAction {

    private static final long serialVersionUID = 8265273506039256750L;

    private String realmClassName;

    private Set configProperties;

    private String configName;

    private boolean showEditStore = false;

    private boolean showStoreProperties = false;

    public String getRealmClassName() {
        return realmClassName;
    }

    public String execute() throws Exception {
        // Only a null name is rejected here; any other name, including an empty one, is passed
        // straight to the persistence lookup.
        if (configName == null)
            return ERROR;

        IPPersistenceManager db = IPPersistenceManager.getPersistanceManager();
        RealmConfigurationDO config = db.getRealmConfiguration(configName);
        realmClassName = config.getRealm().getClassName();
        configProperties = config.getConfigProperties();

        // An empty property set hides both sections and adds an info message. With properties
        // present, a DefaultRealm configuration shows its properties without the edit option,
        // while any other realm class gets both.
        if (configProperties.size() == 0) {
            addInfoMessage(getText("no_user_store_config"));
            showEditStore = false;
            showStoreProperties = false;
        } else {
            if (realmClassName.equals(DefaultRealm.class.getName())) {
                showEditStore = false;
                showStoreProperties = true;
            } else {
                showEditStore = true;
                showStoreProperties = true;
            }
        }

        loadMessages();

        return SUCCESS;
    }

    public Set getConfigProperties() {
        return configProperties;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public boolean isShowEditStore() {
        return showEditStore;
    }

    public boolean isShowStoreProperties() {
        return showStoreProperties;
    }

    public void setShowStoreProperties(boolean showStoreProperties) {
        this.showStoreProperties = showStoreProperties;
    }
}
