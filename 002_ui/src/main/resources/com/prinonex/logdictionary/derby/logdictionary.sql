CREATE TABLE UNIT_CATEGORY (
    CATEGORY_NAME VARCHAR(64) NOT NULL PRIMARY KEY,
    UNIT_CLASS VARCHAR(64) NOT NULL
);
CREATE TABLE LOG_MNEMONIC (
    MNEMONIC VARCHAR(32) NOT NULL PRIMARY KEY,
    CATEGORY_NAME VARCHAR(64) NOT NULL REFERENCES UNIT_CATEGORY (CATEGORY_NAME),
    UNIT VARCHAR(32),
    DESCRIPTION VARCHAR(128)
);
INSERT INTO UNIT_CATEGORY VALUES
    ('Measured Depth', 'length'),
    ('Gamma Ray', 'gamma_ray'),
    ('Density', 'density'),
    ('Porosity', 'porosity'),
    ('Sonic', 'sonic'),
    ('Resistivity', 'resistivity'),
    ('Caliper', 'length'),
    ('Temperature', 'temperature');
INSERT INTO LOG_MNEMONIC VALUES
    ('DEPT', 'Measured Depth', 'm', 'Measured depth'),
    ('DEPTH', 'Measured Depth', 'm', 'Measured depth'),
    ('MD', 'Measured Depth', 'm', 'Measured depth'),
    ('GR', 'Gamma Ray', 'gAPI', 'Gamma ray'),
    ('SGR', 'Gamma Ray', 'gAPI', 'Spectral gamma ray'),
    ('CGR', 'Gamma Ray', 'gAPI', 'Computed gamma ray'),
    ('RHOB', 'Density', 'g/cm3', 'Bulk density'),
    ('RHOZ', 'Density', 'g/cm3', 'Bulk density'),
    ('NPHI', 'Porosity', 'v/v', 'Neutron porosity'),
    ('TNPH', 'Porosity', 'v/v', 'Thermal neutron porosity'),
    ('DPHI', 'Porosity', 'v/v', 'Density porosity'),
    ('PHIT', 'Porosity', 'v/v', 'Total porosity'),
    ('DT', 'Sonic', 'us/ft', 'Compressional slowness'),
    ('DTC', 'Sonic', 'us/ft', 'Compressional slowness'),
    ('DTCO', 'Sonic', 'us/ft', 'Compressional slowness'),
    ('DTS', 'Sonic', 'us/ft', 'Shear slowness'),
    ('AC', 'Sonic', 'us/ft', 'Acoustic slowness'),
    ('ILD', 'Resistivity', 'ohm.m', 'Deep induction resistivity'),
    ('ILM', 'Resistivity', 'ohm.m', 'Medium induction resistivity'),
    ('RT', 'Resistivity', 'ohm.m', 'True resistivity'),
    ('LLD', 'Resistivity', 'ohm.m', 'Deep laterolog resistivity'),
    ('LLS', 'Resistivity', 'ohm.m', 'Shallow laterolog resistivity'),
    ('MSFL', 'Resistivity', 'ohm.m', 'Micro-spherically focused resistivity'),
    ('CALI', 'Caliper', 'in', 'Caliper'),
    ('CAL', 'Caliper', 'in', 'Caliper'),
    ('HCAL', 'Caliper', 'in', 'Caliper'),
    ('TEMP', 'Temperature', 'degC', 'Temperature');
