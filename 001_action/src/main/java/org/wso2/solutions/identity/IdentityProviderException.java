package org.wso2.solutions.identity;

public class IdentityProviderException extends Exception {

    private static final long serialVersionUID = 1L;

    public IdentityProviderException(String message) {
        super(message);
    }

    public IdentityProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
