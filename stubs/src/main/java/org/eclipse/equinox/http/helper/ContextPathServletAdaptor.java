package org.eclipse.equinox.http.helper;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/** Stand-in for Equinox's http helper: runs servlet as if contextPath were in the context path. */
public class ContextPathServletAdaptor extends GenericServlet {

    private final Servlet servlet;

    private final String contextPath;

    public ContextPathServletAdaptor(Servlet servlet, String contextPath) {
        this.servlet = servlet;
        this.contextPath = contextPath;
    }

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        servlet.init(config);
    }

    public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
        servlet.service(new HttpServletRequestWrapper((HttpServletRequest) request) {
            public String getContextPath() {
                return super.getContextPath() + contextPath;
            }

            public String getServletPath() {
                return super.getServletPath().substring(contextPath.length());
            }
        }, response);
    }

    public void destroy() {
        servlet.destroy();
    }
}
