package org.wso2.solutions.identity.admin.ui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

/** Runs the admin actions through struts.xml, with one HTTP session across the requests. */
public class IdentityAdminActionsTest extends StrutsJUnit4TestCase<ManagedAction> {

    private static final String SETTINGS = "/updateGlobalUserManagementProperties.action";

    private final Map<String, Object> session = new HashMap<String, Object>();

    private ManagedAction action;

    @BeforeClass
    public static void addUserStores() throws Exception {
        query("RUNSCRIPT FROM 'classpath:test-data.sql'");
    }

    @Test
    public void showUserStoreByPropertiesAndRealm() throws Exception {
        assertEquals("success", run("/showUserStore.action", "configName", "ldap"));
        ShowUserStoreAction store = (ShowUserStoreAction) action;
        assertEquals("org.wso2.usermanager.readonly.LDAPRealm", store.getRealmClassName());
        assertEquals("[url=ldap://localhost:10389]", store.getConfigProperties().toString());
        assertTrue(store.isShowStoreProperties() && store.isShowEditStore());

        run("/showUserStore.action", "configName", "local");
        store = (ShowUserStoreAction) action;
        assertTrue(store.isShowStoreProperties());
        assertFalse(store.isShowEditStore());

        run("/showUserStore.action", "configName", "default");
        store = (ShowUserStoreAction) action;
        assertFalse(store.isShowStoreProperties() || store.isShowEditStore());
        assertEquals("[This user store has no configuration properties.]", store.getActionMessages().toString());
    }

    @Test
    public void setDefaultUserStoreTurnsRegistrationOffForReadOnlyStores() throws Exception {
        run(SETTINGS, "allowUserRegistration", "true");
        assertEquals("success", run("/setDefaultUserStore.action", "configName", "ldap"));
        assertEquals("ldap", query("SELECT name FROM realm_config WHERE is_default"));
        assertEquals("0", query("SELECT COUNT(*) FROM parameter WHERE name = 'allowUserReg'"));
        assertEquals("[User registration is turned off: the user store ldap is read-only.][]", shown());

        run(SETTINGS, "allowUserRegistration", "true");
        run("/setDefaultUserStore.action", "configName", "local");
        assertEquals("local", query("SELECT name FROM realm_config WHERE is_default"));
        assertEquals("1", query("SELECT COUNT(*) FROM parameter WHERE name = 'allowUserReg'"));
        assertEquals("[][]", shown());

        assertEquals("success", run("/setDefaultUserStore.action", "configName", "none"));
        assertEquals("[][No user store configuration named none]", shown());
        assertEquals("local", query("SELECT name FROM realm_config WHERE is_default"));
    }

    @Test
    public void updateGlobalUserManagementPropertiesValidatesTheMailSettings() throws Exception {
        assertEquals("success", run(SETTINGS, "enableEmailVerification", "true", "port", " 25 ", "host",
                "mail.example.com", "fromAddress", "idp@example.com", "username", "", "password", ""));
        assertEquals("25", query("SELECT val FROM parameter WHERE name = 'emailPort'"));
        assertEquals("1", query("SELECT COUNT(*) FROM parameter WHERE name = 'enableEmailVerification'"));

        assertEquals("error", run(SETTINGS, "enableEmailVerification", "true", "port", "25", "host", "",
                "fromAddress", "idp@example.com"));
        assertEquals("[Port, host and from address are required.]", action.getActionErrors().toString());
        assertEquals("error", run(SETTINGS, "enableEmailVerification", "true", "port", "25a", "host", "h",
                "fromAddress", "f", "username", "", "password", ""));
        assertEquals("[Invalid data for port.]", action.getActionErrors().toString());

        assertEquals("success", run(SETTINGS, "enableEmailVerification", "false"));
        assertEquals("0", query("SELECT COUNT(*) FROM parameter WHERE name = 'enableEmailVerification'"));
    }

    @Test
    public void uploadRelyingPartyCertificateTrustsIt() throws Exception {
        ActionProxy proxy = getActionProxy("/uploadRelyingPartyCertificate.action");
        ((UploadRelyingPartyCertificateAction) proxy.getAction()).setCertificateFile(new File("src/test/resources/rp.pem"));
        assertEquals("success", proxy.execute());
        assertEquals("CN=rp.example.com", query("SELECT host_name FROM relying_party WHERE alias = 'CN=rp.example.com'"));
        KeyStore store = KeyStore.getInstance(new File("target/user-truststore.p12"), "changeit".toCharArray());
        assertTrue(store.containsAlias("CN=rp.example.com"));

        assertEquals("error", run("/uploadRelyingPartyCertificate.action"));
        assertEquals("[][No certificate file was given.]", shown());
    }

    @Override
    protected void initSession(ActionContext context) {
        context.withSession(session);
    }

    private String run(String uri, String... params) throws Exception {
        request.removeAllParameters();
        response = new MockHttpServletResponse();
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        ActionProxy proxy = getActionProxy(uri);
        action = (ManagedAction) proxy.getAction();
        return proxy.execute();
    }

    /** The messages that the next page shows. */
    private String shown() throws Exception {
        run("/index.action");
        return action.getActionMessages().toString() + action.getActionErrors();
    }

    private static String query(String sql) throws Exception {
        Properties props = new Properties();
        props.load(IdentityAdminActionsTest.class.getResourceAsStream("/identity.properties"));
        try (Connection db = DriverManager.getConnection(props.getProperty("database.url"))) {
            if (!db.createStatement().execute(sql)) {
                return null;
            }
            ResultSet rs = db.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
