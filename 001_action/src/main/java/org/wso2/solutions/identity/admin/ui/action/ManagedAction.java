package org.wso2.solutions.identity.admin.ui.action;

import java.util.ArrayList;
import java.util.List;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

/** Keeps messages in the HTTP session until a page loads them; as "index" it shows them. */
public class ManagedAction extends ActionSupport {

    private static final long serialVersionUID = 1L;

    protected void addInfoMessage(String message) {
        kept("identity.info").add(message);
    }

    protected void addErrorMessage(String message) {
        kept("identity.errors").add(message);
    }

    protected void loadMessages() {
        List<String> info = kept("identity.info"), errors = kept("identity.errors");
        info.forEach(this::addActionMessage);
        errors.forEach(this::addActionError);
        info.clear();
        errors.clear();
    }

    @SuppressWarnings("unchecked")
    private List<String> kept(String key) {
        return (List<String>) ActionContext.getContext().getSession().computeIfAbsent(key, k -> new ArrayList<String>());
    }

    public String execute() throws Exception {
        loadMessages();
        return SUCCESS;
    }
}
