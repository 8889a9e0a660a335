/*
 * Base Struts action that queues info and error messages in the action context's session so they
 * outlive the request that made them. loadMessages moves them into the action's own message lists,
 * and the default execute does only that.
 */
package org.wso2.solutions.identity.admin.ui.action;

import java.util.ArrayList;
import java.util.List;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

/** Keeps messages in the session until a page shows them, as "index" does. */
public class ManagedAction extends ActionSupport {

    protected void addInfoMessage(String message) {
        kept("info").add(message);
    }

    protected void addErrorMessage(String message) {
        kept("errors").add(message);
    }

    protected void loadMessages() {
        List<String> info = kept("info"), errors = kept("errors");
        info.forEach(this::addActionMessage);
        errors.forEach(this::addActionError);
        // The lists are cleared after copying, so each queued message is shown once.
        info.clear();
        errors.clear();
    }

    @SuppressWarnings("unchecked")
    private List<String> kept(String key) {
        // The list is created on first use and stored in the session, so later calls add to the
        // same list.
        return (List<String>) ActionContext.getContext().getSession().computeIfAbsent(key, k -> new ArrayList<>());
    }

    public String execute() throws Exception {
        loadMessages();
        return SUCCESS;
    }
}
