CREATE TABLE IF NOT EXISTS realm_config (name VARCHAR PRIMARY KEY, realm_class VARCHAR,
    is_default BOOLEAN DEFAULT FALSE);
CREATE TABLE IF NOT EXISTS realm_property (config_name VARCHAR REFERENCES realm_config, name VARCHAR,
    val VARCHAR, PRIMARY KEY (config_name, name));
CREATE TABLE IF NOT EXISTS parameter (name VARCHAR PRIMARY KEY, val VARCHAR);
CREATE TABLE IF NOT EXISTS relying_party (alias VARCHAR PRIMARY KEY, host_name VARCHAR);
INSERT INTO realm_config SELECT 'default', 'org.wso2.usermanager.readwrite.DefaultRealm', TRUE
    WHERE NOT EXISTS (SELECT 1 FROM realm_config WHERE name = 'default');
