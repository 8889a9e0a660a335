/*
 * Shares one JDBC connection, opened from database.url in identity.properties, through a lazily
 * created singleton. Every instance method synchronises on that singleton, so statements on the
 * shared connection run one at a time. getRealmConfiguration reads a store's realm class together
 * with its properties, and update runs any statement with string parameters and returns the
 * affected row count.
 */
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
            // If the constructor throws, manager stays null, so the next call tries to connect
            // again.
            return manager == null ? manager = new IPPersistenceManager() : manager;
        } catch (Exception e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    public synchronized RealmConfigurationDO getRealmConfiguration(String name) throws IdentityProviderException {
        // The LEFT JOIN gives one row per property, or a single row with a null property name when
        // the store has none. A store with no properties therefore still returns a configuration.
        try (PreparedStatement st = connection.prepareStatement("SELECT realm_class, p.name, val FROM realm_config c"
                + " LEFT JOIN realm_property p ON config_name = c.name WHERE c.name = ?")) {
            st.setString(1, name);
            ResultSet rs = st.executeQuery();
            Map<String, String> props = new LinkedHashMap<>();
            RealmDO realm = null;
            while (rs.next()) {
                // Every joined row carries the same realm_class, so overwriting realm on each pass
                // is harmless. realm stays null only when no row matched, and the method then
                // returns null.
                realm = new RealmDO(rs.getString(1));
                if (rs.getString(2) != null) {
                    // A LinkedHashMap keeps the properties in row order, and a repeated name keeps
                    // its last value.
                    props.put(rs.getString(2), rs.getString(3));
                }
            }
            return realm == null ? null : new RealmConfigurationDO(realm, props.entrySet());
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }

    public synchronized int update(String sql, String... values) throws IdentityProviderException {
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters count from one, so values[0] fills the first ? placeholder.
                st.setString(i + 1, values[i]);
            }
            return st.executeUpdate();
        } catch (SQLException e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }
}
