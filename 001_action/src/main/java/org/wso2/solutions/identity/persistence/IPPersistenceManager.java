package org.wso2.solutions.identity.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.persistence.dataobject.RealmConfigurationDO;
import org.wso2.solutions.identity.persistence.dataobject.RealmDO;

/** Keeps the data in the database that identity.properties names, made by identity.sql. */
public class IPPersistenceManager {

    private static IPPersistenceManager manager;

    private final Connection connection;

    private IPPersistenceManager() throws Exception {
        Properties props = new Properties();
        props.load(IPPersistenceManager.class.getResourceAsStream("/identity.properties"));
        connection = DriverManager.getConnection(props.getProperty("database.url"));
    }

    public static synchronized IPPersistenceManager getPersistanceManager() throws IdentityProviderException {
        try {
            return manager == null ? manager = new IPPersistenceManager() : manager;
        } catch (Exception e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    /** The named configuration with its realm and properties, or null when there is none. */
    public synchronized RealmConfigurationDO getRealmConfiguration(String name) throws IdentityProviderException {
        try (PreparedStatement st = connection.prepareStatement("SELECT c.realm_class, p.name, p.val FROM realm_config c"
                + " LEFT JOIN realm_config_property p ON p.config_name = c.name WHERE c.name = ?")) {
            st.setString(1, name);
            ResultSet rs = st.executeQuery();
            Map<String, String> props = new LinkedHashMap<String, String>();
            RealmDO realm = null;
            while (rs.next()) {
                realm = new RealmDO(rs.getString(1));
                if (rs.getString(2) != null) {
                    props.put(rs.getString(2), rs.getString(3));
                }
            }
            return realm == null ? null : new RealmConfigurationDO(realm, props.entrySet());
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    public void setDefaultRealmConfiguration(String name) throws IdentityProviderException {
        update("UPDATE realm_config SET is_default = (name = ?)", name);
    }

    public void createOrUpdateParameter(String name, String value) throws IdentityProviderException {
        update("MERGE INTO parameter (name, val) KEY (name) VALUES (?, ?)", name, value);
    }

    /** @return whether the parameter was there */
    public boolean removeParameter(String name) throws IdentityProviderException {
        return update("DELETE FROM parameter WHERE name = ?", name) > 0;
    }

    public void createRelyingParty(String alias, String hostName) throws IdentityProviderException {
        update("INSERT INTO relying_party (alias, host_name) VALUES (?, ?)", alias, hostName);
    }

    private synchronized int update(String sql, String... values) throws IdentityProviderException {
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            return st.executeUpdate();
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }
}
