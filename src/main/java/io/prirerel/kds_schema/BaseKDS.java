/*
 * Generic serializable envelope pairing a DataTypeKDS tag with a payload of any type; nothing
 * checks that the tag matches the payload, and the no-argument constructor leaves both null.
 */
package io.prirerel.kds_schema;

import java.io.Serializable;

public class BaseKDS<DataType> implements Serializable {
    private DataTypeKDS type;
    private DataType data;

    public BaseKDS(DataTypeKDS type, DataType data) {
        this.type = type;
        this.data = data;
    }

    public BaseKDS() {
    }

    public DataTypeKDS getType() {
        return type;
    }

    public void setType(DataTypeKDS type) {
        this.type = type;
    }

    public DataType getData() {
        return data;
    }

    public void setData(DataType data) {
        this.data = data;
    }
}
