/*
 * Envelope subclass that fixes the generic payload type to ConfigData.
 */
package io.prirerel.kds_schema.config;

import io.prirerel.kds_schema.BaseKDS;

public class ConfigBase extends BaseKDS<ConfigData> {
}
