package org.wso2.solutions.identity.persistence;

import java.io.InputStream;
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

/**
 * Keeps the identity provider's data in the database named by identity.properties; the schema
 * and seed rows come from identity.sql on the first connection.
 */
public class IPPersistenceManager {

    private static IPPersistenceManager manager;

    private final Connection connection;

    private IPPersistenceManager() throws IdentityProviderException {
        try (InputStream in = IPPersistenceManager.class.getResourceAsStream("/identity.properties")) {
            Properties props = new Properties();
            props.load(in);
            connection = DriverManager.getConnection(props.getProperty("database.url"));
        } catch (Exception e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    public static synchronized IPPersistenceManager getPersistanceManager()
            throws IdentityProviderException {
        if (manager == null) {
            manager = new IPPersistenceManager();
        }
        return manager;
    }

    /**
     * Returns the named configuration with its realm and properties, or null when there is none.
     */
    public synchronized RealmConfigurationDO getRealmConfiguration(String name)
            throws IdentityProviderException {
        try (PreparedStatement st = connection.prepareStatement(
                "SELECT c.realm_class, p.name, p.val FROM realm_config c LEFT JOIN realm_config_property p"
                        + " ON p.config_name = c.name WHERE c.name = ? ORDER BY p.name")) {
            st.setString(1, name);
            ResultSet rs = st.executeQuery();
            if (!rs.next()) {
                return null;
            }
            RealmDO realm = new RealmDO(rs.getString(1));
            Map<String, String> props = new LinkedHashMap<String, String>();
            do {
                if (rs.getString(2) != null) {
                    props.put(rs.getString(2), rs.getString(3));
                }
            } while (rs.next());
            return new RealmConfigurationDO(realm, props.entrySet());
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    public void setDefaultRealmConfiguration(String name) throws IdentityProviderException {
        update("UPDATE realm_config SET is_default = (name = ?)", name);
    }

    public synchronized boolean hasParameter(String name) throws IdentityProviderException {
        try (PreparedStatement st = connection.prepareStatement("SELECT 1 FROM parameter WHERE name = ?")) {
            st.setString(1, name);
            return st.executeQuery().next();
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    public void createOrUpdateParameter(String name, String value) throws IdentityProviderException {
        update("MERGE INTO parameter (name, val) KEY (name) VALUES (?, ?)", name, value);
    }

    public void removeParameter(String name) throws IdentityProviderException {
        update("DELETE FROM parameter WHERE name = ?", name);
    }

    public void createRelyingParty(String alias, String hostName) throws IdentityProviderException {
        update("INSERT INTO relying_party (alias, host_name) VALUES (?, ?)", alias, hostName);
    }

    private synchronized void update(String sql, String... values) throws IdentityProviderException {
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            st.executeUpdate();
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }
}
