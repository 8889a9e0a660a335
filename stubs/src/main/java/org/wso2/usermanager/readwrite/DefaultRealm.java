package org.wso2.usermanager.readwrite;

/** Stand-in for the user manager's read-write realm: only its class name is used. */
public class DefaultRealm {
}
