package org.wso2.usermanager.readwrite;

/**
 * Stand-in for the user manager's read-write realm, which is not to be had here. The admin
 * classes only use its class name to tell the read-write user store from the others.
 */
public class DefaultRealm {
}
