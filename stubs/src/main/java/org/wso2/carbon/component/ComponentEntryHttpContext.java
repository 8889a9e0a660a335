package org.wso2.carbon.component;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.osgi.framework.Bundle;
import org.osgi.service.http.HttpContext;

/** Stand-in for the platform's HttpContext that serves a bundle's entries under base. */
public class ComponentEntryHttpContext implements HttpContext {

    private final Bundle bundle;

    private final String base;

    public ComponentEntryHttpContext(Bundle bundle, String base) {
        this.bundle = bundle;
        this.base = base;
    }

    public boolean handleSecurity(HttpServletRequest request, HttpServletResponse response) {
        return true;
    }

    public URL getResource(String name) {
        return bundle.getEntry(base + name);
    }

    public String getMimeType(String name) {
        return null;
    }
}
