/*
 * Handles an uploaded certificate file by parsing it as an X.509 certificate, importing it into
 * the user trust store, and recording a relying party for it. Both the relying party's alias and
 * host name are set to the alias the import returns. execute returns "success", or "error" with a
 * message when no file is set, the certificate cannot be parsed, or import or create throws
 * IdentityProviderException.
 */
package org.wso2.solutions.identity.admin.ui.action;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.wso2.solutions.identity.IdentityProviderException;
import org.wso2.solutions.identity.admin.KeystoreUtilAdmin;
import org.wso2.solutions.identity.admin.RelyingPartyAdmin;
import org.wso2.solutions.identity.persistence.dataobject.RelyingPartyDO;

public class UploadRelyingPartyCertificateAction extends ManagedAction {

    private static final long serialVersionUID = -2143108113462435214L;
    private static Log log = LogFactory.getLog(UploadRelyingPartyCertificateAction.class);
    private File certificateFile;
    private String certificateFileType;
    private String certificateFileName;

    public String execute() throws Exception {
        KeystoreUtilAdmin ksAdmin = new KeystoreUtilAdmin();

        // A null file skips all parsing and storage and yields the no-cert-file error.
        if (certificateFile != null) {
            X509Certificate cert = null;

            try {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                FileInputStream in = new FileInputStream(certificateFile);
                try {
                    // A CertificateException becomes cert-invalid; I/O exceptions propagate.
                    cert = (X509Certificate) factory.generateCertificate(in);
                } finally {
                    // Closing in finally releases the stream even when parsing throws.
                    in.close();
                }
            }catch (CertificateException e) {
                addErrorMessage(getText("cert-invalid"));
                return "error";
            }

            try {
                // The certificate is imported before the relying party is created, and nothing
                // here reverses the import if create then fails.
                String alias = ksAdmin.importCertToUserTrustStore(cert);
                RelyingPartyDO rp = new RelyingPartyDO();
                rp.setAlias(alias); // TODO resolve the hostname from X500 Principal of the certificate subject
                rp.setHostName(alias);

                RelyingPartyAdmin admin = new RelyingPartyAdmin();
                admin.create(rp);

                return "success";
            } catch (IdentityProviderException e) {
                addErrorMessage(e.getMessage());
                log.error(e.getMessage(), e);
                return "error";
            }
        } else {
            addErrorMessage(getText("no-cert-file"));
            return "error";
        }
    }

    public File getCertificateFile() {
        return certificateFile;
    }

    public void setCertificateFile(File certificateFile) {
        this.certificateFile = certificateFile;
    }

    /**
     * Content type and file name are only stored; execute reads neither.
     */
    public String getCertificateFileContentType() {
        return certificateFileType;
    }

    public void setCertificateFileContentType(String certificateFileType) {
        this.certificateFileType = certificateFileType;
    }

    public String getCertificateFileFileName() {
        return certificateFileName;
    }

    public void setCertificateFileFileName(String certificateFileName) {
        this.certificateFileName = certificateFileName;
    }
}
