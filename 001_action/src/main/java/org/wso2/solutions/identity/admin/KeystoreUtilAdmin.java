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

    /**
     * Adds the certificate to the user trust store named in identity.properties, under its
     * subject's name, and writes the store back. A missing store is made anew.
     *
     * @return the alias
     */
    public String importCertToUserTrustStore(X509Certificate cert) throws IdentityProviderException {
        try (InputStream in = KeystoreUtilAdmin.class.getResourceAsStream("/identity.properties")) {
            Properties props = new Properties();
            props.load(in);
            File file = new File(props.getProperty("userTrustStore.path"));
            char[] password = props.getProperty("userTrustStore.password").toCharArray();
            KeyStore store = KeyStore.getInstance(props.getProperty("userTrustStore.type"));
            if (file.exists()) {
                try (InputStream storeIn = new FileInputStream(file)) {
                    store.load(storeIn, password);
                }
            } else {
                store.load(null, password);
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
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
