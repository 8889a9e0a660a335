CREATE TABLE IF NOT EXISTS realm_config (name VARCHAR(255) PRIMARY KEY, realm_class VARCHAR(255) NOT NULL,
    is_default BOOLEAN DEFAULT FALSE NOT NULL);
CREATE TABLE IF NOT EXISTS realm_config_property (config_name VARCHAR(255) REFERENCES realm_config (name),
    name VARCHAR(255), val VARCHAR(1024), PRIMARY KEY (config_name, name));
CREATE TABLE IF NOT EXISTS parameter (name VARCHAR(255) PRIMARY KEY, val VARCHAR(1024));
CREATE TABLE IF NOT EXISTS relying_party (alias VARCHAR(1024) PRIMARY KEY, host_name VARCHAR(1024));
INSERT INTO realm_config SELECT 'default', 'org.wso2.usermanager.readwrite.DefaultRealm', TRUE
    WHERE NOT EXISTS (SELECT 1 FROM realm_config WHERE name = 'default');
