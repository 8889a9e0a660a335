/*
 * Looks up a pattern by key in a resource bundle and fills its {0}-style placeholders with the
 * given arguments.
 */
package org.wso2.solutions.identity.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Messages {

    private final ResourceBundle bundle;

    private Messages(String bundleName) {
        bundle = ResourceBundle.getBundle(bundleName);
    }

    public static Messages getInstance(String bundleName) {
        // Every call builds a new Messages wrapper around the bundle.
        return new Messages(bundleName);
    }

    public String getMessage(String key, String[] args) {
        // A key that is not in the bundle makes getString throw MissingResourceException.
        return MessageFormat.format(bundle.getString(key), (Object[]) args);
    }
}
