package org.wso2.solutions.internal;

import javax.servlet.Servlet;

import org.eclipse.equinox.http.helper.ContextPathServletAdaptor;
import org.eclipse.equinox.jsp.jasper.JspServlet;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpContext;
import org.osgi.service.http.HttpService;
import org.wso2.carbon.component.ComponentEntryHttpContext;

public class Activator implements BundleActivator {

    public void start(BundleContext ctx) throws Exception {

        ServiceReference httpServiceRef = ctx.getServiceReference(
                HttpService.class.getName());
        if (httpServiceRef != null) {
            HttpService httpService = (HttpService) ctx.getService(
                    httpServiceRef);

            try {

                // Serve the JSP files in the bundle's /web directory under the /ds context path.
                HttpContext dsAdminHttpContxt = new ComponentEntryHttpContext(ctx.getBundle(), "/web");

                // Register the static resources of the bundle under /ds
                httpService.registerResources("/ds", "/", dsAdminHttpContxt);

                // The JSP servlet shares the HttpContext used for resources, so both resolve from
                // /web.
                Servlet dsAdminServlet = new ContextPathServletAdaptor(
                        new JspServlet(ctx.getBundle(), "/web"), "/ds");

                // Register the JSP servlet for requests that end with .jsp
                httpService.registerServlet("/ds/*.jsp",
                        dsAdminServlet, null, dsAdminHttpContxt);
            } catch (Exception e) {
                // Registration errors, such as an alias already taken, are only printed, so the
                // bundle still starts without /ds.
                e.printStackTrace();
            }

        } else {
            // Only an HttpService present at start is used; without one, the bundle fails to start
            // instead of waiting for one to appear.
            throw new Exception("HttpService is not found.");
        }
    }

    public void stop(BundleContext ctx) throws Exception {

    }
}
