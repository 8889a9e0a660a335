/*
 * Immutable holder for a realm's class name, read from the realm_class column.
 */
package org.wso2.solutions.identity.persistence.dataobject;

public class RealmDO {

    private final String className;

    public RealmDO(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
