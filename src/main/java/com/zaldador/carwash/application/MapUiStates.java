/*
 * Seven named states, SelectPoint through ConfirmOrder; nothing here orders or checks them.
 */
package com.zaldador.carwash.application;

public enum MapUiStates {
    SelectPoint,
    AddressComplete,
    ChooseCarType,
    ChooseService,
    ChooseTime,
    BookOrder,
    ConfirmOrder
}
