/*
 * Tags notifications with a payload type; INFO and ERROR use Void.class, so they carry no payload
 * object, while DELIVERY_SERVICE_FAILURE carries a DeliveryServiceFailureDto.
 */
package com.briraren.mpos.dto.async;

import com.briraren.mpos.notification.DeliveryServiceFailureDto;

import java.lang.reflect.Type;

public enum NotificationType {
    INFO(Void.class),
    ERROR(Void.class),
    DELIVERY_SERVICE_FAILURE(DeliveryServiceFailureDto.class)
    ;

    private Type dataType;

    NotificationType(Type dataType) {
        this.dataType = dataType;
    }

    public Type getDataType() {
        return dataType;
    }

}
