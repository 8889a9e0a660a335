package org.wso2.solutions.identity.admin.ui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

/** Runs the actions through struts.xml, with one HTTP session across the requests. */
public class IdentityAdminActionsTest extends StrutsJUnit4TestCase<ManagedAction> {

    private static final String SETTINGS = "/updateGlobalUserManagementProperties.action";

    private static final String USER_REG = "SELECT COUNT(*) FROM parameter WHERE name = 'allowUserReg'";

    private final Map<String, Object> session = new HashMap<String, Object>();

    private ManagedAction action;

    @BeforeClass
    public static void addUserStores() throws Exception {
        query("RUNSCRIPT FROM 'classpath:test-data.sql'");
    }

    @Test
    public void showUserStore() throws Exception {
        assertEquals("success", run("/showUserStore.action", "configName", "ldap"));
        ShowUserStoreAction store = (ShowUserStoreAction) action;
        assertEquals("[url=ldap://localhost:10389] true true", store.getConfigProperties() + " "
                + store.isShowStoreProperties() + " " + store.isShowEditStore());
        run("/showUserStore.action", "configName", "local");
        store = (ShowUserStoreAction) action;
        assertEquals("true false", store.isShowStoreProperties() + " " + store.isShowEditStore());
        run("/showUserStore.action", "configName", "default");
        store = (ShowUserStoreAction) action;
        assertEquals("false false", store.isShowStoreProperties() + " " + store.isShowEditStore());
        assertEquals("[This user store has no configuration properties.]", store.getActionMessages().toString());
    }

    @Test
    public void setDefaultUserStore() throws Exception {
        run(SETTINGS, "allowUserRegistration", "true");
        assertEquals("success", run("/setDefaultUserStore.action", "configName", "ldap"));
        assertEquals("ldap 0", query("SELECT name FROM realm_config WHERE is_default") + " " + query(USER_REG));
        assertEquals("[User registration is turned off: the user store ldap is read-only.][]", shown());

        run(SETTINGS, "allowUserRegistration", "true");
        run("/setDefaultUserStore.action", "configName", "local");
        assertEquals("local 1", query("SELECT name FROM realm_config WHERE is_default") + " " + query(USER_REG));
        assertEquals("[][]", shown());

        run("/setDefaultUserStore.action", "configName", "none");
        assertEquals("[][No user store configuration named none]", shown());
    }

    @Test
    public void updateGlobalUserManagementProperties() throws Exception {
        assertEquals("success", run(SETTINGS, "enableEmailVerification", "true", "port", " 25 ", "host", "mail",
                "fromAddress", "idp@example.com", "username", "", "password", ""));
        assertEquals("25", query("SELECT val FROM parameter WHERE name = 'emailPort'"));

        assertEquals("error", run(SETTINGS, "enableEmailVerification", "true", "port", "25", "host", "",
                "fromAddress", "idp@example.com"));
        assertEquals("[Port, host and from address are required.]", action.getActionErrors().toString());
        run(SETTINGS, "enableEmailVerification", "true", "port", "25a", "host", "mail", "fromAddress", "idp@example.com",
                "username", "", "password", "");
        assertEquals("[Invalid data for port.]", action.getActionErrors().toString());
    }

    @Test
    public void uploadRelyingPartyCertificate() throws Exception {
        ActionProxy proxy = getActionProxy("/uploadRelyingPartyCertificate.action");
        ((UploadRelyingPartyCertificateAction) proxy.getAction()).setCertificateFile(new File("src/test/resources/rp.der"));
        assertEquals("success", proxy.execute());
        assertEquals("CN=rp.example.com", query("SELECT host_name FROM relying_party"));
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
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        response = new MockHttpServletResponse();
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
            Statement st = db.createStatement();
            return st.execute(sql) && st.getResultSet().next() ? st.getResultSet().getString(1) : null;
        }
    }
}
