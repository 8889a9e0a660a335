MERGE INTO realm_config (name, realm_class) KEY (name) VALUES ('rw', 'org.wso2.usermanager.readwrite.DefaultRealm'),
    ('ldap', 'LDAPRealm');
MERGE INTO realm_property KEY (config_name, name) VALUES ('rw', 'max', '9'), ('ldap', 'url', 'ldap://h');
