MERGE INTO realm_config (name, realm_class) KEY (name) VALUES ('local', 'org.wso2.usermanager.readwrite.DefaultRealm'),
    ('ldap', 'org.wso2.usermanager.readonly.LDAPRealm');
MERGE INTO realm_config_property KEY (config_name, name) VALUES ('local', 'maxUsers', '100'),
    ('ldap', 'url', 'ldap://localhost:10389');
DELETE FROM parameter;
DELETE FROM relying_party;
