/*
 * Struts integration tests that run the admin actions through action proxies against the H2
 * database at target/identity, which test-data.sql fills once before the tests. The run helper
 * resets the request parameters and the response, then returns the result code followed by the
 * action's messages and errors, so each assertion compares a single string. One session map is
 * reused across the runs of a test, so a message queued by one action shows up when index runs
 * next. query opens its own connection to read what the actions wrote.
 */
package org.wso2.solutions.identity.admin.ui.action;

import static org.junit.Assert.*;

import java.io.File;
import java.security.KeyStore;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.wso2.solutions.identity.persistence.IPPersistenceManager;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

public class IdentityAdminActionsTest extends StrutsJUnit4TestCase<ManagedAction> {

    private static final String SETTINGS = "/updateGlobalUserManagementProperties.action";

    private static final String INDEX = "/index.action";

    /**
     * JUnit builds a new instance for each test, so queued messages carry from one run to the next
     * within a test but never into another test.
     */
    private final HashMap<String, Object> session = new HashMap<>();

    private ManagedAction action;

    @BeforeClass
    public static void addUserStores() throws Exception {
        IPPersistenceManager.getPersistanceManager();
        query("RUNSCRIPT FROM 'classpath:test-data.sql'");
    }

    @Test
    public void showUserStore() throws Exception {
        assertEquals("success[][][url=ldap://h]truetrue", show("ldap"));
        assertEquals("success[][][max=9]truefalse", show("rw"));
        assertEquals("success[This user store has no properties.][][]falsefalse", show("default"));
    }

    @Test
    public void setDefaultUserStore() throws Exception {
        // Joins the default store's name to the number of allowUserReg rows. For example, ldap0
        // means ldap is the default and the parameter is gone.
        String defaultAndUserReg = "SELECT name || (SELECT COUNT(*) FROM parameter WHERE name = 'allowUserReg')"
                + " FROM realm_config WHERE is_default";
        // Turning registration on first makes allowUserReg exist before each switch, so its
        // removal or survival can be seen.
        run(SETTINGS, "allowUserRegistration", "true");
        assertEquals("success[][]", run("/setDefaultUserStore.action", "configName", "ldap"));
        assertEquals("ldap0", query(defaultAndUserReg));
        // The read-only notice is queued by setDefaultUserStore and appears only when index loads
        // the session messages.
        assertEquals("success[User registration is off: ldap is read-only.][]", run(INDEX));

        run(SETTINGS, "allowUserRegistration", "true");
        run("/setDefaultUserStore.action", "configName", "rw");
        // rw keeps the parameter (count 1), so no notice is queued and the following index run is
        // empty.
        assertEquals("rw1", query(defaultAndUserReg));
        assertEquals("success[][]", run(INDEX));

        run("/setDefaultUserStore.action", "configName", "none");
        // The unknown-store error is queued rather than returned, so it surfaces on the next index
        // run.
        assertEquals("success[][No user store named none]", run(INDEX));
    }

    @Test
    public void updateGlobalUserManagementProperties() throws Exception {
        // A port padded with spaces is accepted and stored trimmed as 25, and an empty username
        // and password are allowed.
        assertEquals("success[][]", run(SETTINGS, "enableEmailVerification", "true", "port", " 25 ", "host", "h",
                "fromAddress", "f", "username", "", "password", ""));
        assertEquals("25", query("SELECT val FROM parameter WHERE name = 'emailPort'"));
        // Validation failures come back on the same run with an error result, unlike the queued
        // messages.
        assertEquals("error[][Port, host and from address are required.]",
                run(SETTINGS, "enableEmailVerification", "true", "port", "25", "host", "", "fromAddress", "f"));
        assertEquals("error[][Invalid data for port.]", run(SETTINGS, "enableEmailVerification", "true", "port", "2a",
                "host", "h", "fromAddress", "f", "username", "", "password", ""));
    }

    @Test
    public void uploadRelyingPartyCertificate() throws Exception {
        // The certificate's subject name becomes both the stored host name and the trust store
        // alias.
        assertEquals("success", upload("src/test/resources/rp.der"));
        assertEquals("CN=rp.example.com", query("SELECT host_name FROM relying_party"));
        assertTrue(KeyStore.getInstance(new File("target/user-truststore.p12"), "changeit".toCharArray())
                .containsAlias("CN=rp.example.com"));
        // Running without a file only queues an error, which the next index run shows.
        run("/uploadRelyingPartyCertificate.action");
        assertEquals("success[][No certificate file was given.]", run(INDEX));
        // A file that is not a certificate gives the error result and queues the
        // invalid-certificate message.
        assertEquals("error", upload("pom.xml"));
        assertEquals("success[][The certificate is not valid.]", run(INDEX));
    }

    private String upload(String file) throws Exception {
        ActionProxy proxy = getActionProxy("/uploadRelyingPartyCertificate.action");
        ((UploadRelyingPartyCertificateAction) proxy.getAction()).setCertificateFile(new File(file));
        return proxy.execute();
    }

    @Override
    protected void initSession(ActionContext context) {
        // Every action gets this test's session map, which lets queued messages persist between
        // runs.
        context.withSession(session);
    }

    private String run(String uri, String... params) throws Exception {
        // Parameters from the previous run are cleared, or they would leak into this request.
        request.removeAllParameters();
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        response = new MockHttpServletResponse();
        ActionProxy proxy = getActionProxy(uri);
        action = (ManagedAction) proxy.getAction();
        // An empty list prints as [], so success[][] means no messages and no errors.
        return proxy.execute() + action.getActionMessages() + action.getActionErrors();
    }

    private String show(String configName) throws Exception {
        String result = run("/showUserStore.action", "configName", configName);
        // This works because run stored the last executed action in the field.
        ShowUserStoreAction store = (ShowUserStoreAction) action;
        return result + store.getConfigProperties() + store.isShowStoreProperties() + store.isShowEditStore();
    }

    private static String query(String sql) throws Exception {
        Statement st = DriverManager.getConnection("jdbc:h2:./target/identity").createStatement();
        // Returns the first column of the first row, or null when the statement returns no result
        // set or no rows.
        return st.execute(sql) && st.getResultSet().next() ? st.getResultSet().getString(1) : null;
    }
}
