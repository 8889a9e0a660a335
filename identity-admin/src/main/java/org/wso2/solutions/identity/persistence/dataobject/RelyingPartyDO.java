/*
 * Mutable bean for a relying party's alias and host name; both stay null until set.
 */
package org.wso2.solutions.identity.persistence.dataobject;

public class RelyingPartyDO {

    private String alias;

    private String hostName;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
