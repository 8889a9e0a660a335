/*
 * Checked exception the admin and persistence code throws, carrying a message and an optional
 * underlying cause.
 */
package org.wso2.solutions.identity;

public class IdentityProviderException extends Exception {

    public IdentityProviderException(String message) {
        super(message);
    }

    public IdentityProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
