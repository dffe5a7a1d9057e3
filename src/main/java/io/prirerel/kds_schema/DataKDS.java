/*
 * Marker interface adding no members beyond Serializable; ConfigData and OrderData implement it.
 */
package io.prirerel.kds_schema;

import java.io.Serializable;

public interface DataKDS extends Serializable {
}
