/*
 * Tests Activator.start against a mocked bundle context. With an HttpService available, it must
 * register the bundle's resources and a JSP servlet under /ds, both using one HttpContext. Without
 * a service, it must fail with a fixed message.
 */
package org.wso2.solutions.internal;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.eclipse.equinox.jsp.jasper.JspServlet;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpContext;
import org.osgi.service.http.HttpService;

public class ActivatorTest {

    private final BundleContext ctx = mock(BundleContext.class);

    @Test
    public void startServesWebUnderDs() throws Exception {
        HttpService http = mock(HttpService.class);
        // Each lookup gets a new mock reference, and getService returns the mock HttpService for
        // any reference.
        when(ctx.getServiceReference(HttpService.class.getName())).thenAnswer(i -> mock(ServiceReference.class));
        when(ctx.getService(any())).thenReturn(http);
        // JspServlet construction is intercepted, so no real Jasper servlet is built during start.
        try (MockedConstruction<JspServlet> jsp = mockConstruction(JspServlet.class)) {
            new Activator().start(ctx);
        }
        ArgumentCaptor<HttpContext> context = ArgumentCaptor.forClass(HttpContext.class);
        verify(http).registerResources(eq("/ds"), eq("/"), context.capture());
        // The servlet must be registered with the very HttpContext captured from
        // registerResources, and with null init parameters.
        verify(http).registerServlet(eq("/ds/*.jsp"), any(), eq(null), eq(context.getValue()));
    }

    @Test
    public void startFailsWithoutHttpService() {
        // ctx has no stubbing in this test, so getServiceReference returns null and start has to
        // report the missing service.
        assertEquals("HttpService is not found.", assertThrows(Exception.class, () -> new Activator().start(ctx)).getMessage());
    }
}
