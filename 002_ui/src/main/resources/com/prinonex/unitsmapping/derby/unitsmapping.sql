CREATE TABLE UNITS_MAPPING (
    FILE_UNIT VARCHAR(64) NOT NULL PRIMARY KEY,
    SYSTEM_UNIT VARCHAR(64) NOT NULL
);
INSERT INTO UNITS_MAPPING VALUES
    ('M', 'm'),
    ('F', 'ft'),
    ('FT', 'ft'),
    ('IN', 'in'),
    ('GAPI', 'gAPI'),
    ('API', 'gAPI'),
    ('G/C3', 'g/cm3'),
    ('G/CC', 'g/cm3'),
    ('V/V', 'v/v'),
    ('PU', '%'),
    ('US/F', 'us/ft'),
    ('US/FT', 'us/ft'),
    ('OHMM', 'ohm.m'),
    ('DEGC', 'degC'),
    ('DEGF', 'degF');
