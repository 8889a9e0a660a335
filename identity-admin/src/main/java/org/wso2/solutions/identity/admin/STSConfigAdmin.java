/*
 * Declares an admin type with no fields or methods.
 */
package org.wso2.solutions.identity.admin;

public class STSConfigAdmin {
}
