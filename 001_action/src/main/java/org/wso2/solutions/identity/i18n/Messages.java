package org.wso2.solutions.identity.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Messages {

    private final ResourceBundle bundle;

    private Messages(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public static Messages getInstance(String bundleName) {
        return new Messages(ResourceBundle.getBundle(bundleName));
    }

    public String getMessage(String key, String[] args) {
        return MessageFormat.format(bundle.getString(key), (Object[]) args);
    }
}
