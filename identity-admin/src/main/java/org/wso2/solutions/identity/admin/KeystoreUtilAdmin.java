/*
 * Adds a certificate to the user trust store whose path, password and type come from
 * identity.properties, creating the store when its file is absent, and returns the alias it used.
 */
package org.wso2.solutions.identity.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Properties;

import org.wso2.solutions.identity.IdentityProviderException;

public class KeystoreUtilAdmin {

    public String importCertToUserTrustStore(X509Certificate cert) throws IdentityProviderException {
        try {
            Properties props = new Properties();
            props.load(KeystoreUtilAdmin.class.getResourceAsStream("/identity.properties"));
            File file = new File(props.getProperty("trustStore.path"));
            char[] password = props.getProperty("trustStore.password").toCharArray();
            KeyStore store = KeyStore.getInstance(props.getProperty("trustStore.type"));
            // KeyStore.load with a null stream starts an empty store, so a missing file gives a
            // new trust store rather than an error.
            try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
                store.load(in, password);
            }
            // The parent folders must exist before FileOutputStream can create the file.
            file.getAbsoluteFile().getParentFile().mkdirs();
            // The subject's distinguished name is the alias, so a second certificate with the same
            // subject replaces the first.
            String alias = cert.getSubjectX500Principal().getName();
            store.setCertificateEntry(alias, cert);
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, password);
            }
            return alias;
        } catch (Exception e) {
            throw new IdentityProviderException(e.getMessage(), e);
        }
    }
}
