package org.wso2.solutions.identity.admin.ui.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

/**
 * Base of the admin actions. Messages are kept in the HTTP session until a page action loads
 * them, so they survive a redirect. As the action "index" it only shows the kept messages.
 */
public class ManagedAction extends ActionSupport {

    private static final long serialVersionUID = 1L;

    private static final String INFO = "identity.info.messages";

    private static final String ERRORS = "identity.error.messages";

    protected void addInfoMessage(String message) {
        kept(INFO).add(message);
    }

    protected void addErrorMessage(String message) {
        kept(ERRORS).add(message);
    }

    protected void loadMessages() {
        kept(INFO).forEach(this::addActionMessage);
        kept(ERRORS).forEach(this::addActionError);
        kept(INFO).clear();
        kept(ERRORS).clear();
    }

    @SuppressWarnings("unchecked")
    private List<String> kept(String key) {
        Map<String, Object> session = ActionContext.getContext().getSession();
        return (List<String>) session.computeIfAbsent(key, k -> new ArrayList<String>());
    }

    public String execute() throws Exception {
        loadMessages();
        return SUCCESS;
    }
}
